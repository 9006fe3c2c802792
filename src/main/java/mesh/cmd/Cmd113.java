/*
 * Holds command 113 in request or response form, selected by the constructor flag and fixed in
 * cmdLength (13 or 14 payload bytes). Request and response keep separate field sets, so request
 * setters have no effect on the response output and the reverse. The Generate methods write the
 * fields in a fixed order behind the command id and length byte. The parse methods read them back
 * in that same order with a running offset. The response groups five bytes into rspSSA, while the
 * request spends the same five bytes on the two-byte ssedtc and the three-byte ssdi.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * HART Command 113 class definition
 * 
 * @see mesh.cmd.CmdInfo
 */
public class Cmd113 extends CmdInfo {

	/**
	 * Used only by the parse methods, to report index failures that are otherwise swallowed.
	 */
	private static final Logger LOGGER = Logger.getLogger(Cmd113.class.getName());

	// Command specific fields

	// REQ specific fields
	private byte ddv;
	private byte cmc;
	private char ssedtc;
	/**
	 * Fixed 3-byte array filled in place by SetSSDI and ParseReqPayload; GetSSDI hands out this
	 * same array.
	 */
	private byte[] ssdi = new byte[3];
	private byte scn;
	private byte ssn;
	private float st;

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
	 * HART Command 113 constructor
	 */
	public Cmd113(boolean isREQ) {
		this.cmdId = 113;
		this.req = isREQ;
		if (isREQ) {
			// 13 = ddv 1 + cmc 1 + ssedtc 2 + ssdi 3 + scn 1 + ssn 1 + st 4.
			this.cmdLength = 13;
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

	public byte GetCMC() {
		return this.cmc;
	}

	public void SetCMC(byte aip) {
		this.cmc = aip;
	}

	public byte GetSCN() {
		return this.scn;
	}

	public void SetSCN(byte aip) {
		this.scn = aip;
	}

	public byte GetSSN() {
		return this.ssn;
	}

	public void SetSSN(byte aip) {
		this.ssn = aip;
	}

	public char GetSSEDTC() {
		return this.ssedtc;
	}

	public void SetSSEDTC(char aip) {
		this.ssedtc = aip;
	}

	public byte[] GetSSDI() {
		return this.ssdi;
	}

	public void SetSSDI(byte value[]) {
		// Shorter arrays are ignored; from a longer array only the first 3 bytes are kept.
		if (value.length >= this.ssdi.length) {
			System.arraycopy(value, 0, this.ssdi, 0, this.ssdi.length);
		}
	}

	public float GetST() {
		return this.st;
	}

	public void SetST(float aip) {
		this.st = aip;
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
		// This order must match the offsets read in ParseReqPayload.
		result += Converter.ByteToHexString(this.ddv);
		result += Converter.ByteToHexString(this.cmc);
		result += Converter.CharToHexString(this.ssedtc);
		result += Converter.ByteArrayToHexString(this.ssdi);
		result += Converter.ByteToHexString(this.scn);
		result += Converter.ByteToHexString(this.ssn);
		result += Converter.FloatToHexString(this.st);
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
			// A short payload stops at the first missing byte: earlier fields hold the new values,
			// later ones keep the old, and the failure is only logged at INFO. If fewer than 5
			// bytes remain at offset 3, the arraycopy fails before writing any rspSSA byte.
			byte[] pBArray = Converter.HexStringToByte(pp);
			this.rspCode = pBArray[offset++];
			this.rspDDV = pBArray[offset++];
			this.rspCMC = pBArray[offset++];

			System.arraycopy(pBArray, offset, this.rspSSA, 0, this.rspSSA.length);
			offset += this.rspSSA.length;

			this.rspSCN = pBArray[offset++];
			this.rspSSN = pBArray[offset++];
			// offset is 10 here, so the float occupies bytes 10 to 13, the last four of the 14.
			this.rspST = Converter.ByteArrayToFloat(pBArray, offset);

		} catch (ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public void ParseReqPayload(String pp) {
		int offset = 0;

		try {
			byte[] pBArray = Converter.HexStringToByte(pp);
			this.ddv = pBArray[offset++];
			this.cmc = pBArray[offset++];
			this.ssedtc = Converter.ByteArrayToChar(pBArray, offset);
			// ByteArrayToChar does not move offset, so its two bytes are stepped over here by
			// hand.
			offset += 2;

			System.arraycopy(pBArray, offset, this.ssdi, 0, this.ssdi.length);
			offset += this.ssdi.length;

			this.scn = pBArray[offset++];
			this.ssn = pBArray[offset++];

			// offset is 9 here, so st occupies bytes 9 to 12, the last four of the 13.
			this.st = Converter.ByteArrayToFloat(pBArray, offset);

		} catch (ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	// command to data parsing END

	@Override
	public String toString() {
		// req comes from the constructor flag and selects which layout is rendered.
		if (this.req) {
			return this.GenerateReqCmd();

		} else {
			return this.GenerateRspCmd();
		}
	}

	@Override
	public String toPurePayloadString() {
		if (this.req) {
			return this.GenerateReqPayload();

		} else {
			return this.GenerateRspPayload();
		}
	}
}
