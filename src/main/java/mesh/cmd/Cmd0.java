/*
 * Models one command-0 exchange: either an empty request or a 23-byte response. The response
 * carries device type, revision levels, flags, a 3-byte device ID, counters and profile. The
 * constructor fixes the req flag and the declared length, and toString and toPurePayloadString
 * then pick the request or response generators from that flag. GenerateRspPayload writes the
 * response fields in a fixed order, and ParseRspPayload reads them back at matching byte offsets,
 * so the two must change together. GetUniqueID combines the device type and device ID into a
 * 5-byte NodeUniqueID.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.NodeUniqueID;
import mesh.util.Converter;

public class Cmd0 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd0.class.getName());
	private byte rspCode;
	private byte identifier = (byte)0xFE;
	private char expandedDevType;
	private byte minReqPreambles;
	private byte majorRevNum;
	private byte devRevLevel;
	private byte softRevLevel;
	private byte hdwRevLevelAndPsc;
	private byte flags;
	private byte[] devId = new byte[]{(byte)0x00, (byte)0x00, (byte)0x00};
	private byte minRspPreambles;
	private byte maxDevVar;
	private char ccCounter;
	private byte efDevStatus;
	private char mic;
	private char pldc;
	private byte devProfile;
	
	public void SetRspCode(byte code) {
		this.rspCode = code;
	}
	public byte GetRspCode() {
		return this.rspCode;
	}
	public void SetIdentifier(byte uid) {
		this.identifier = uid;
	}
	public byte GetIdentifier() {
		return this.identifier;
	}
	public void SetExpandedDevType(char type) {
		this.expandedDevType = type;
	}
	public char GetExpandedDevType() {
		return this.expandedDevType;
	}
	public void SetMinReqPreambles(byte min) {
		this.minReqPreambles = min;
	}
	public byte GetMinReqPreambles() {
		return this.minReqPreambles;
	}
	public void SetMajorRevNum(byte major) {
		this.majorRevNum = major;
	}
	public byte GetMajorRevNum() {
		return this.majorRevNum;
	}
	public void SetDevRevLevel(byte level) {
		this.devRevLevel = level;
	}
	public byte GetDevRevLevel() {
		return this.devRevLevel;
	}
	public void SetSoftRevLevel(byte level) {
		this.softRevLevel = level;
	}
	public byte GetSoftRevLevel() {
		return this.softRevLevel;
	}
	public void SetHdwRevLevelandPSC(byte level) {
		this.hdwRevLevelAndPsc = level;
	}
	public byte GetHdwRevLevelandPSC() {
		return this.hdwRevLevelAndPsc;
	}
	public void SetFlags(byte flag) {
		this.flags = flag;
	}
	public byte GetFlags() {
		return this.flags;
	}
	/**
	 * Only an array of exactly three bytes is copied in; any other length, such as a 2-byte array,
	 * leaves the current ID unchanged.
	 */
	public void SetDevID(byte[] id) {
		if(id.length == 3) {
			this.devId[0] = id[0];this.devId[1] = id[1];this.devId[2] = id[2];
		}
	}
	/**
	 * Returns the internal array itself, so a caller writing into it changes the ID that this
	 * command serializes and that GetUniqueID uses.
	 */
	public byte[] GetDevID() {
		return this.devId;
	}
	public void SetMinRspPreambles(byte min) {
		this.minRspPreambles = min;
	}
	public byte GetMinRspPreambles() {
		return this.minRspPreambles;
	}
	public void SetMaxDevVar(byte max) {
		this.maxDevVar = max;
	}
	public byte GetMaxDevVar() {
		return this.maxDevVar;
	}
	public void SetCCCounter(char c) {
		this.ccCounter = c;
	}
	public char GetCCCounter() {
		return this.ccCounter;
	}
	public void SetEFDevStatus(byte status) {
		this.efDevStatus = status;
	}
	public byte GetEFDevStatus() {
		return this.efDevStatus;
	}
	public void SetMIC(char mic) {
		this.mic = mic;
	}
	public char GetMIC() {
		return this.mic;
	}
	public void SetPLDC(char p) {
		this.pldc = p;
	}
	public char GetPLDC() {
		return this.pldc;
	}
	public void SetDevProfile(byte p) {
		this.devProfile = p;
	}
	public byte GetDevProfile() {
		return this.devProfile;
	}
	
	/**
	 * A request carries no payload, so its length is 0. The response length 23 is the byte count
	 * that ParseRspPayload reads, offsets 0 through 22.
	 */
	public Cmd0(boolean req) {
		this.req = req;
		cmdId = 0;
		if(req){
			this.cmdLength = 0;
		} else {
			this.cmdLength = 23;
		}
	}
	
	/**
	 * Returns null for a request. For a response, the two bytes of expandedDevType come first and
	 * the three devId bytes follow, giving five bytes in all.
	 */
	public NodeUniqueID GetUniqueID() {
		if(IsReq()){
			return null;
		} else {
			NodeUniqueID id = new NodeUniqueID();
			byte[] uidBytes = new byte[5];
			byte[] charBytes = Converter.CharToByteArray(this.expandedDevType);
			uidBytes[0] = charBytes[0];uidBytes[1] = charBytes[1];
			uidBytes[2] = this.devId[0];uidBytes[3] = this.devId[1];uidBytes[4] = this.devId[2];
			id.Set5ByteUniqueID(uidBytes);
			return id;
		}
	}
	
	@Override
	public String GenerateReqPayload() {
		String payload = "";
		return payload;
	}
	/**
	 * Builds the hex frame as the command ID, then the one-byte length, then the payload; the
	 * request payload is empty, so only this header remains.
	 */
	@Override
	public String GenerateReqCmd() {
		String cmd = "";
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(this.cmdLength);
		cmd += GenerateReqPayload();
		return cmd;
	}
	@Override
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}
	
	/**
	 * The field order here must match the offsets in ParseRspPayload, where each char field takes
	 * two bytes, at offsets 2, 15, 18 and 20.
	 */
	@Override
	public String GenerateRspPayload() {
		String payload = "";
		payload += Converter.ByteToHexString(this.rspCode);
		payload += Converter.ByteToHexString(this.identifier);
		payload += Converter.CharToHexString(this.expandedDevType);
		payload += Converter.ByteToHexString(this.minReqPreambles);
		payload += Converter.ByteToHexString(this.majorRevNum);
		payload += Converter.ByteToHexString(this.devRevLevel);
		payload += Converter.ByteToHexString(this.softRevLevel);
		payload += Converter.ByteToHexString(this.hdwRevLevelAndPsc);
		payload += Converter.ByteToHexString(this.flags);
		payload += Converter.ByteArrayToHexString(this.devId);
		payload += Converter.ByteToHexString(this.minRspPreambles);
		payload += Converter.ByteToHexString(this.maxDevVar);
		payload += Converter.CharToHexString(this.ccCounter);
		payload += Converter.ByteToHexString(this.efDevStatus);
		payload += Converter.CharToHexString(this.mic);
		payload += Converter.CharToHexString(this.pldc);
		payload += Converter.ByteToHexString(this.devProfile);
		return payload;
	}
	@Override
	public String GenerateRspCmd() {
		String cmd = "";
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(this.cmdLength);
		cmd += GenerateRspPayload();
		return cmd;
	}
	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}
	
	@Override
	public void ParseReqPayload(String data) {
	}
	@Override
	public void ParseRspPayload(String data) {
		try{
			// The whole hex string is decoded first, then each field is read from a fixed offset.
			byte[] payload = Converter.HexStringToByte(data);
			this.rspCode = payload[0];
			this.identifier = payload[1];
			this.expandedDevType = Converter.ByteArrayToChar(payload, 2);
			this.minReqPreambles = payload[4];
			this.majorRevNum = payload[5];
			this.devRevLevel = payload[6];
			this.softRevLevel = payload[7];
			this.hdwRevLevelAndPsc  = payload[8];
			this.flags = payload[9];
			this.devId[0] = payload[10];this.devId[1] = payload[11];this.devId[2] = payload[12];
			this.minRspPreambles = payload[13];
			this.maxDevVar = payload[14];
			this.ccCounter = Converter.ByteArrayToChar(payload, 15);
			this.efDevStatus = payload[17];
			this.mic = Converter.ByteArrayToChar(payload, 18);
			this.pldc = Converter.ByteArrayToChar(payload, 20);
			this.devProfile = payload[22];
		}	catch(ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	@Override
	public String toString() {
		// The frame returned depends on the req flag that the constructor set.
		if(req) {
			return GenerateReqCmd();
		} else {
			return GenerateRspCmd();
		}
	}
	@Override
	public String toPurePayloadString() {
		if(req) {
			return GenerateReqPayload();
		} else {
			return GenerateRspPayload();
		}
	}
}
