/*
 * Holds command 11 in either its request form (a 6-byte tag) or its response form (23 bytes of
 * device identity data), chosen once by the constructor flag. Setters and
 * ParseReqPayload/ParseRspPayload fill the fields. The Generate methods write them in a fixed
 * order behind the command id and a length byte, and the ByteArray variants convert that string to
 * bytes. The parse methods read a payload back at fixed byte offsets that mirror the Generate
 * order, so the two must change together. GetUniqueID combines the expanded device type and device
 * ID of a response into a 5-byte NodeUniqueID.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.NodeUniqueID;
import mesh.util.Converter;

/**
 * HART Command 11 class definition
 * 
 * @see mesh.cmd.CmdInfo
 */
public class Cmd11 extends CmdInfo {

	/**
	 * Used only by the parse methods, to report index failures that are otherwise swallowed.
	 */
	private static final Logger LOGGER = Logger.getLogger(Cmd11.class.getName());

	// fields specific to Cmd 11

	// REQ specific fields
	private byte tag[] = new byte[6];

	// RSP specific fields
	private byte rspCode;
	/**
	 * Defaults to 0xFE until a setter or ParseRspPayload replaces it; GenerateRspPayload emits it
	 * as payload byte 1.
	 */
	private byte identifier = (byte) 0xFE;
	/**
	 * Two-byte field: written with CharToHexString and read back from payload offsets 2 and 3.
	 */
	private char expandedDevType;
	private byte minReqPreambles;
	private byte majorRevNum;
	private byte devRevLevel;
	private byte softRevLevel;
	private byte hdwRevLevelandPSC;
	private byte flags;
	/**
	 * Fixed three-byte array that SetDevID and ParseRspPayload write element by element and never
	 * replace, so an array obtained from GetDevID keeps tracking later updates.
	 */
	private byte[] devID = new byte[] { 0x00, 0x00, 0x00 };
	private byte minRspPreambles;
	private byte maxDevVar;
	/**
	 * Two-byte field at payload offsets 15 and 16.
	 */
	private char ccCounter;
	private byte efDevStatus;
	/**
	 * mic and pldc are two-byte fields at offsets 18–19 and 20–21.
	 */
	private char mic;
	private char pldc;
	private byte devProfile;

	// getters and setters

	// REQ specific functions
	public byte[] GetTag() {
		// Returns the internal array itself, so writes by the caller change what
		// GenerateReqPayload emits.
		return this.tag;
	}

	public void SetTag(byte aip[]) {
		// Arrays shorter than 6 bytes are ignored and leave the tag as it was. Longer arrays
		// contribute only their first 6 bytes; for example, an 8-byte array copies indices 0 to 5.
		if (aip.length >= this.tag.length) {
			System.arraycopy(aip, 0, this.tag, 0, this.tag.length);
		}
	}
	// REQ specific functions END

	// RSP specific functions
	public void SetRspCode(byte aip) {
		this.rspCode = aip;
	}

	public byte GetRspCode() {
		return this.rspCode;
	}

	public void SetIdentifier(byte aip) {
		this.identifier = aip;
	}

	public byte GetIdentifier() {
		return this.identifier;
	}

	public void SetExpandedDevType(char aip) {
		this.expandedDevType = aip;
	}

	public char GetExpandedDevType() {
		return this.expandedDevType;
	}

	public void SetMinReqPreambles(byte aip) {
		this.minReqPreambles = aip;
	}

	public byte GetMinReqPreambles() {
		return this.minReqPreambles;
	}

	public void SetMajorRevNum(byte aip) {
		this.majorRevNum = aip;
	}

	public byte GetMajorRevNum() {
		return this.majorRevNum;
	}

	public void SetDevRevLevel(byte aip) {
		this.devRevLevel = aip;
	}

	public byte GetDevRevLevel() {
		return this.devRevLevel;
	}

	public void SetSoftRevLevel(byte aip) {
		this.softRevLevel = aip;
	}

	public byte GetSoftRevLevel() {
		return this.softRevLevel;
	}

	public void SetHdwRevLevelandPSC(byte aip) {
		this.hdwRevLevelandPSC = aip;
	} 

	public byte GetHdwRevLevelandPSC() {
		return this.hdwRevLevelandPSC;
	}

	public void SetFlags(byte aip) {
		this.flags = aip;
	}

	public byte GetFlags() {
		return this.flags;
	}

	public void SetDevID(byte aip[]) {
		// Only an array of exactly 3 bytes is accepted; any other length leaves devID unchanged
		// without any error.
		if (aip.length == 3) {
			this.devID[0] = aip[0];
			this.devID[1] = aip[1];
			this.devID[2] = aip[2];
		}
	}

	public byte[] GetDevID() {
		return this.devID;
	}

	public void SetMinRspPreambles(byte aip) {
		this.minRspPreambles = aip;
	}

	public byte GetMinRspPreambles() {
		return this.minRspPreambles;
	}

	public void SetMaxDevVar(byte aip) {
		this.maxDevVar = aip;
	}

	public byte GetMaxDevVar() {
		return this.maxDevVar;
	}

	public void SetCCCounter(char aip) {
		this.ccCounter = aip;
	}

	public char GetCCCounter() {
		return this.ccCounter;
	}
	
	public void SetEFDevStatus(byte aip) {
		this.efDevStatus = aip;
	}

	public byte GetEFDevStatus() {
		return this.efDevStatus;
	}	

	public void SetMIC(char aip) {
		this.mic = aip;
	}

	public char GetMIC() {
		return this.mic;
	}

	public void SetPLDC(char aip) {
		this.pldc = aip;
	}

	public char GetPLDC() {
		return this.pldc;
	}

	public void SetDevProfile(byte aip) {
		this.devProfile = aip;
	}

	public byte GetDevProfile() {
		return this.devProfile;
	}

	// RSP specific functions END

	// constructors
	/**
	 * HART Command 11 constructor
	 */
	public Cmd11(boolean isREQ) {
		// cmdLength is the payload byte count: 6 for the tag, or 23 for the response (offsets 0 to
		// 22 in ParseRspPayload).
		this.req = isREQ;
		this.cmdId = 11;
		if (isREQ) {
			this.cmdLength = 6;
		} else {
			this.cmdLength = 23;
		}
	}

	// get unique ID from RSP (expanded device type + device ID)
	/**
	 * Return NodeUniqueID data when the command is a response
	 * 
	 * @return NodeUniqueID class, or null for a request
	 */
	public NodeUniqueID GetUniqueID() {
		// A request carries no identity fields, so null is returned and callers must check for it.
		if (this.IsReq())
			return null;
		else {
			NodeUniqueID result = new NodeUniqueID();
			// Bytes 0–1 come from expandedDevType in the order CharToByteArray returns them, and
			// bytes 2–4 come from devID.
			byte[] tempByteArray = new byte[5];

			byte[] expandedDevTypeByteArray = Converter.CharToByteArray(this.expandedDevType);

			tempByteArray[0] = (byte) expandedDevTypeByteArray[0];
			tempByteArray[1] = (byte) expandedDevTypeByteArray[1];
			tempByteArray[2] = (byte) devID[0];
			tempByteArray[3] = (byte) devID[1];
			tempByteArray[4] = (byte) devID[2];

			result.Set5ByteUniqueID(tempByteArray);

			return result;
		}
	}
	// get unique ID from RSP END

	// data to command conversion
	@Override
	public String GenerateReqPayload() {
		// The payload is just the 6 tag bytes, matching cmdLength 6.
		return Converter.ByteArrayToHexString(this.tag);
	}

	@Override
	public String GenerateReqCmd() {
		// The frame is the command id, then cmdLength as one byte, then the payload. cmdLength is
		// taken as stored and not recomputed from the payload.
		String result = "";
		result += Converter.CharToHexString(this.cmdId);
		result += Converter.ByteToHexString(this.cmdLength);
		result += this.GenerateReqPayload();
		return result;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		// Built from the string form, so the bytes always match what GenerateReqCmd and toString
		// show.
		String reqCmdStr = this.GenerateReqCmd();

		return Converter.HexStringToByte(reqCmdStr);
	}

	@Override
	public String GenerateRspPayload() {
		// This order defines the response layout and must stay in step with the offsets in
		// ParseRspPayload: 1+1+2+1+1+1+1+1+1+3+1+1+2+1+2+2+1 gives the 23 bytes of cmdLength.
		String result = "";
		result += Converter.ByteToHexString(this.rspCode);
		result += Converter.ByteToHexString(this.identifier);
		result += Converter.CharToHexString(this.expandedDevType);
		result += Converter.ByteToHexString(this.minReqPreambles);
		result += Converter.ByteToHexString(this.majorRevNum);
		result += Converter.ByteToHexString(this.devRevLevel);
		result += Converter.ByteToHexString(this.softRevLevel);
		result += Converter.ByteToHexString(this.hdwRevLevelandPSC);
		result += Converter.ByteToHexString(this.flags);
		result += Converter.ByteArrayToHexString(this.devID);
		result += Converter.ByteToHexString(this.minRspPreambles);
		result += Converter.ByteToHexString(this.maxDevVar);
		result += Converter.CharToHexString(this.ccCounter);
		result += Converter.ByteToHexString(this.efDevStatus);
		result += Converter.CharToHexString(this.mic);
		result += Converter.CharToHexString(this.pldc);
		result += Converter.ByteToHexString(this.devProfile);
		return result;
	}

	@Override
	public String GenerateRspCmd() {
		// Same header as the request, followed by the 23-byte response payload.
		String result = "";
		result += Converter.CharToHexString(this.cmdId);
		result += Converter.ByteToHexString(this.cmdLength);
		result += this.GenerateRspPayload();
		return result;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		String rspCmdStr = this.GenerateRspCmd();

		return Converter.HexStringToByte(rspCmdStr);
	}

	// data to command conversion END

	// command to data parsing
	@Override
	public void ParseReqPayload(String pp) {

		// Only the first 6 converted bytes are copied and extra bytes are ignored. A payload
		// shorter than 6 bytes makes the copy fail before any tag byte is written.
		try {
			byte[] pBArray = Converter.HexStringToByte(pp);

			System.arraycopy(pBArray, 0, this.tag, 0, this.tag.length);

		} catch (ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public void ParseRspPayload(String pp) {


		// Fields are assigned in offset order, so a payload shorter than 23 bytes fails at the
		// first missing index. Fields before that index hold the new values and the rest keep
		// their old ones, and the failure is only logged at INFO. Bytes past offset 22 are
		// ignored.
		try {
			byte[] pBArray = Converter.HexStringToByte(pp);

			this.rspCode = pBArray[0];
			this.identifier = (byte) pBArray[1];
			// ByteArrayToChar takes the field starting at the given offset, and the next index
			// jumps from 2 to 4 to skip its second byte.
			this.expandedDevType = Converter.ByteArrayToChar(pBArray, 2);
			this.minReqPreambles = (byte) pBArray[4];
			this.majorRevNum = (byte) pBArray[5];
			this.devRevLevel = (byte) pBArray[6];
			this.softRevLevel = (byte) pBArray[7];
			this.hdwRevLevelandPSC = (byte) pBArray[8];
			this.flags = (byte) pBArray[9];
			this.devID[0] = (byte) pBArray[10];
			this.devID[1] = (byte) pBArray[11];
			this.devID[2] = (byte) pBArray[12];			
			this.minRspPreambles = (byte) pBArray[13];
			this.maxDevVar = (byte) pBArray[14];
			this.ccCounter = Converter.ByteArrayToChar(pBArray, 15);
			this.efDevStatus = (byte) pBArray[17];
			this.mic = Converter.ByteArrayToChar(pBArray, 18);
			this.pldc = Converter.ByteArrayToChar(pBArray, 20);
			this.devProfile = (byte) pBArray[22];

		} catch (ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	// command to data parsing END

	@Override
	public String toString() {
		// req was set from isREQ in the constructor and selects which layout is rendered.
		if (this.req) {
			return this.GenerateReqCmd();

		} else {
			return this.GenerateRspCmd();
		}
	}

	@Override
	public String toPurePayloadString() {
		// Same request/response choice as toString, but without the id and length header.
		if (this.req) {
			return this.GenerateReqPayload();

		} else {
			return this.GenerateRspPayload();
		}
	}
}
