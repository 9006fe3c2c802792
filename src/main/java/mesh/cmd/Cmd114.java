/*
 * Holds command 114: a request carrying only the ddv byte, and a response with the same 14-byte
 * layout as the Cmd113 response (code, ddv, cmc, five-byte rspSSA, scn, ssn, float). The
 * constructor flag picks the form and fixes cmdLength at 1 or 14. The Generate methods write the
 * fields behind the command id and length byte, and the parse methods read them back with a
 * running offset in the same order. Request and response fields are kept apart, so setting ddv
 * does not change rspDDV.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * HART Command 114 class definition
 * 
 * @see mesh.cmd.CmdInfo
 */
public class Cmd114 extends CmdInfo {

	/**
	 * Used only by the parse methods, to report index failures that are otherwise swallowed.
	 */
	private static final Logger LOGGER = Logger.getLogger(Cmd114.class.getName());

	// Command specific fields

	// REQ specific fields
	private byte ddv;

	// RSP specific fields
	private byte rspCode;
	private byte rspDDV;
	private byte rspCMC;
	/**
	 * Fixed 5-byte array filled in place by SetRspSSA and ParseRspPayload; GetRspSSA returns this
	 * same array.
	 */
	private byte[] rspSSA = new byte[5];
	private byte rspSCN;
	private byte rspSSN;
	private float rspST;

	// constructors
	/**
	 * HART Command 114 constructor
	 */
	public Cmd114(boolean isREQ) {
		this.cmdId = 114;
		this.req = isREQ;
		if (isREQ) {
			// The request payload is the single ddv byte.
			this.cmdLength = 1;
		} else {
			// 14 = code 1 + ddv 1 + cmc 1 + rspSSA 5 + scn 1 + ssn 1 + st 4.
			this.cmdLength = 14;
		}
	}

	// getters and setters

	// REQ specific functions
	public byte GetDDV() {
		return this.ddv;
	}

	public void SetDDV(byte aip) {
		this.ddv = aip;
	}

	// REQ specific functions END

	// RSP specific functions
	public byte GetRspDDV() {
		return this.rspDDV;
	}

	public void SetRspDDV(byte aip) {
		this.rspDDV = aip;
	}

	public byte GetRspCMC() {
		return this.rspCMC;
	}

	public void SetRspCMC(byte aip) {
		this.rspCMC = aip;
	}

	public byte GetRspSCN() {
		return this.rspSCN;
	}

	public void SetRspSCN(byte aip) {
		this.rspSCN = aip;
	}

	public byte GetRspSSN() {
		return this.rspSSN;
	}

	public void SetRspSSN(byte aip) {
		this.rspSSN = aip;
	}

	public byte[] GetRspSSA() {
		return this.rspSSA;
	}

	public void SetRspSSA(byte value[]) {
		// Shorter arrays are ignored; from a longer array only the first 5 bytes are kept.
		if (value.length >= this.rspSSA.length) {
			System.arraycopy(value, 0, this.rspSSA, 0, this.rspSSA.length);
		}
	}

	public float GetRspST() {
		return this.rspST;
	}

	public void SetRspST(float aip) {
		this.rspST = aip;
	}

	public void SetRspCode(byte aip) {
		this.rspCode = aip;
	}

	public byte GetRspCode() {
		return this.rspCode;
	}	

	// RSP specific functions END

	// data to command conversion
	@Override
	public String GenerateReqPayload() {
		String result = "";
		result += Converter.ByteToHexString(this.ddv);
		return result;
	}

	@Override
	public String GenerateReqCmd() {
		String result = "";
		result += Converter.CharToHexString(this.cmdId);
		result += Converter.ByteToHexString(this.cmdLength);
		result += this.GenerateReqPayload();
		return result;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		String reqCmdStr = this.GenerateReqCmd();

		return Converter.HexStringToByte(reqCmdStr);
	}

	@Override
	public String GenerateRspPayload() {
		String result = "";
		// This order must match the offsets read in ParseRspPayload.
		result += Converter.ByteToHexString(this.rspCode);
		result += Converter.ByteToHexString(this.rspDDV);
		result += Converter.ByteToHexString(this.rspCMC);
		result += Converter.ByteArrayToHexString(this.rspSSA);
		result += Converter.ByteToHexString(this.rspSCN);
		result += Converter.ByteToHexString(this.rspSSN);
		result += Converter.FloatToHexString(this.rspST);
		return result;
	}

	@Override
	public String GenerateRspCmd() {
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
	public void ParseRspPayload(String pp) {
		int offset = 0;

		try {
			byte[] pBArray = Converter.HexStringToByte(pp);

			// Fields are read in order, so a short payload leaves the earlier ones updated and the
			// later ones unchanged, and the failure is only logged at INFO.
			this.rspCode = pBArray[offset++];
			this.rspDDV = pBArray[offset++];
			this.rspCMC = pBArray[offset++];

			// If fewer than 5 bytes remain from offset 3, the copy fails before any rspSSA byte is
			// written.
			System.arraycopy(pBArray, offset, this.rspSSA, 0, this.rspSSA.length);
			offset += this.rspSSA.length;

			this.rspSCN = pBArray[offset++];
			this.rspSSN = pBArray[offset++];
			// offset is 10 here, so the float fills bytes 10 to 13.
			this.rspST = Converter.ByteArrayToFloat(pBArray, offset);

		} catch (ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public void ParseReqPayload(String pp) {

		try {
			byte[] pBArray = Converter.HexStringToByte(pp);
			// Only the first byte is used and extra bytes are ignored; a payload with no bytes
			// makes this read fail.
			this.ddv = (byte) pBArray[0];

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
