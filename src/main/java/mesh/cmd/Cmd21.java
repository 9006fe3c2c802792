/*
 * Models command 21, whose request carries a 32-byte tag and whose response is a 23-byte record of
 * device fields. Each response field has a getter and a setter. GenerateRspPayload writes the
 * fields as hex in a fixed order, and ParseRspPayload reads them back from matching byte offsets,
 * so the two must change together. GetUniqueID turns the expanded device type and the device id
 * into a NodeUniqueID, but only for response objects. The constructor's flag decides whether
 * toString and toPurePayloadString render the request form or the response form.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.NodeUniqueID;
import mesh.util.Converter;

public class Cmd21 extends CmdInfo {

	private static final Logger logger = Logger.getLogger(Cmd21.class.getName());

	private byte[] longTag = new byte[32];

	private byte rspCode;
	/**
	 * Starts as 0xFE until it is set or parsed.
	 */
	private byte identifier =(byte)0xFE;
	private char expandedDevType;
	private byte minReqPreambles;
	private byte majorRevNum;
	private byte devRevLevel;
	private byte softRevLevel;
	private byte hdwRevLevelandPSC;
	private byte flags;
	/**
	 * Always three bytes, because SetDevID and ParseRspPayload write into it in place.
	 */
	private byte[] devId = { 0, 0, 0 };
	private byte minRspPreambles;
	private byte maxDevVar;
	private char ccCounter;
	private byte efDevStatus;
	private char mic;
	private char pldc;
	private byte devProfile;
	
	public byte[] GetLongTag() {
		return longTag;
	}

	/**
	 * Needs at least 32 bytes, so shorter arrays are ignored and longer ones are cut to their
	 * first 32.
	 */
	public void SetLongTag(byte[] value) {
		if (value.length >= longTag.length)
			System.arraycopy(value, 0, longTag, 0, longTag.length);
	}

	public void SetRspCode(byte code) {
		rspCode = code;
	}

	public byte GetRspCode() {
		return rspCode;
	}

	public void SetIdentifier(byte code) {
		identifier = code;
	}

	public byte GetIdentifier() {
		return identifier;
	}

	public void SetExpandedDevType(char c) {
		expandedDevType = c;
	}

	public char GetExpandedDevType() {
		return expandedDevType;
	}

	public void SetMinReqPreambles(byte value) {
		minReqPreambles = value;
	}

	public byte GetMinReqPreambles() {
		return minReqPreambles;
	}

	public void SetMajorRevNum(byte value) {
		majorRevNum = value;
	}

	public byte GetMajorRevNum() {
		return majorRevNum;
	}

	public void SetDevRevLevel(byte value) {
		devRevLevel = value;
	}

	public byte GetDevRevLevel() {
		return devRevLevel;
	}

	public void SetSoftRevLevel(byte value) {
		softRevLevel = value;
	}

	public byte GetSoftRevLevel() {
		return softRevLevel;
	}

	public void SetHdwRevLevelandPSC(byte value) {
		hdwRevLevelandPSC = value;
	}

	public byte GetHdwRevLevelandPSC() {
		return hdwRevLevelandPSC;
	}

	public void SetFlags(byte value) {
		flags = value;
	}

	public byte GetFlags() {
		return flags;
	}

	/**
	 * Accepts only an array of exactly 3 bytes; any other length is silently ignored.
	 */
	public void SetDevID(byte[] data) {
		if (data.length == 3) {
			devId[0] = data[0];
			devId[1] = data[1];
			devId[2] = data[2];
		}
	}

	/**
	 * Returns the field array itself, so a caller writing into it changes this object's id.
	 */
	public byte[] GetDevID() {
		return devId;
	}

	public void SetMinRspPreambles(byte value) {
		minRspPreambles = value;
	}

	public byte GetMinRspPreambles() {
		return minRspPreambles;
	}

	public void SetMaxDevVar(byte value) {
		maxDevVar = value;
	}

	public byte GetMaxDevVar() {
		return maxDevVar;
	}

	public void SetCCCounter(char value) {
		ccCounter = value;
	}

	public char GetCCCounter() {
		return ccCounter;
	}

	public void SetEFDevStatus(byte value) {
		efDevStatus = value;
	}

	public byte GetEFDevStatus() {
		return efDevStatus;
	}

	public void SetMIC(char value) {
		mic = value;
	}

	public char GetMIC() {
		return mic;
	}

	public void SetPLDC(char value) {
		pldc = value;
	}

	public char GetPLDC() {
		return pldc;
	}

	public void SetDevProfile(byte value) {
		devProfile = value;
	}

	public byte GetDevProfile() {
		return devProfile;
	}

	public Cmd21(boolean req) {
		this.req = req;
		cmdId = 21;

		// 23 is the sum of the response fields: 12 single bytes, four 2-byte chars and the 3-byte
		// devId.
		if (this.req == true)
			cmdLength = 32;
		else
			cmdLength = 23;
	}

	/**
	 * Request objects hold no device data, so they yield null.
	 */
	public NodeUniqueID GetUniqueID() {
		if (IsReq() == true)
			return null;

		NodeUniqueID uid = new NodeUniqueID();
		// The five bytes are the two bytes of expandedDevType, in the order CharToByteArray gives
		// them, followed by the three devId bytes.
		byte[] data = new byte[5];
		byte[] temp = Converter.CharToByteArray(expandedDevType);
		data[0] = temp[0];
		data[1] = temp[1];
		data[2] = devId[0];
		data[3] = devId[1];
		data[4] = devId[2];
		uid.Set5ByteUniqueID(data);
		return uid;
	}

	@Override
	public String GenerateReqPayload() {
		String cmd = "";
		cmd += Converter.ByteArrayToHexString(longTag);
		return cmd;
	}

	@Override
	public String GenerateReqCmd() {
		String cmd = "";

		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateReqPayload();
		return cmd;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	@Override
	public String GenerateRspPayload() {
		String cmd = "";
		// The order here must match the offsets read in ParseRspPayload, with each char field
		// taking two bytes.
		cmd += Converter.ByteToHexString(rspCode);
		cmd += Converter.ByteToHexString(identifier);
		cmd += Converter.CharToHexString(expandedDevType);
		cmd += Converter.ByteToHexString(minReqPreambles);
		cmd += Converter.ByteToHexString(majorRevNum);
		cmd += Converter.ByteToHexString(devRevLevel);
		cmd += Converter.ByteToHexString(softRevLevel);
		cmd += Converter.ByteToHexString(hdwRevLevelandPSC);
		cmd += Converter.ByteToHexString(flags);
		cmd += Converter.ByteArrayToHexString(devId);
		cmd += Converter.ByteToHexString(minRspPreambles);
		cmd += Converter.ByteToHexString(maxDevVar);
		cmd += Converter.CharToHexString(ccCounter);
		cmd += Converter.ByteToHexString(efDevStatus);
		cmd += Converter.CharToHexString(mic);
		cmd += Converter.CharToHexString(pldc);
		cmd += Converter.ByteToHexString(devProfile);
		return cmd;
	}

	@Override
	public String GenerateRspCmd() {
		String cmd = "";
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateRspPayload();
		return cmd;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	@Override
	public void ParseReqPayload(String payload) {
		try {
			byte[] data = Converter.HexStringToByte(payload);
			// Copies exactly 32 bytes, and extra payload bytes are ignored. A shorter payload
			// makes arraycopy reject the range before writing, so longTag keeps its old contents.
			System.arraycopy(data, 0, longTag, 0, longTag.length);
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public void ParseRspPayload(String payload) {
		try {
			// Each char takes two bytes, so expandedDevType spans offsets 2–3, ccCounter 15–16,
			// mic 18–19 and pldc 20–21, which leaves devProfile at 22. If an index exception stops
			// a short payload, the fields assigned before it keep their new values.
			byte[] data = Converter.HexStringToByte(payload);
			rspCode = data[0];
			identifier = data[1];
			expandedDevType = Converter.ByteArrayToChar(data, 2);
			minReqPreambles = data[4];
			majorRevNum = data[5];
			devRevLevel = data[6];
			softRevLevel = data[7];
			hdwRevLevelandPSC = data[8];
			flags = data[9];
			devId[0] = data[10];
			devId[1] = data[11];
			devId[2] = data[12];
			minRspPreambles = data[13];
			maxDevVar = data[14];
			ccCounter = Converter.ByteArrayToChar(data, 15);
			efDevStatus = data[17];
			mic = Converter.ByteArrayToChar(data, 18);
			pldc = Converter.ByteArrayToChar(data, 20);
			devProfile = data[22];

		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public String toString() {
		if (req == true)
			return GenerateReqCmd();
		else
			return GenerateRspCmd();
	}

	@Override
	public String toPurePayloadString() {
		if (req == true)
			return GenerateReqPayload();
		else
			return GenerateRspPayload();
	}
}
