/*
 * Builds and parses command 779, whose request has no payload and whose 32-byte response is a
 * fixed run of single bytes, two chars, a float and four ints. Setters exist only for the first
 * eight response fields. rspByteValue, rspFloatValue, the four int values and rspTrailer are
 * assigned only by ParseRspPayload and read only by GenerateRspPayload. GenerateRspCmd puts the id
 * and cmdLength in front of that payload, and the req flag picks which form toString and
 * toPurePayloadString give.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd779 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd779.class
			.getName());

	// Private member variables
	private byte rspCode;
	private char rspNumPacketGen;
	private char rspNumPacketTerm;
	private byte rspNumDLMICFail;
	private byte rspNumNLMICFail;
	private byte rspPowerStatus;
	private byte rspCRCError;
	private byte rspNumNonceCounterLost;
	private byte rspByteValue;
	private float rspFloatValue;
	private int rspIntValue1;
	private int rspIntValue2;
	private int rspIntValue3;
	private int rspIntValue4;
	private byte rspTrailer;

	public void SetRspNumNonceCounterLost(byte num) {
		rspNumNonceCounterLost = num;
	}

	public byte GetRspNumNonceCounterLost() {
		return rspNumNonceCounterLost;
	}

	public void SetRspCRCError(byte num) {
		rspCRCError = num;
	}

	public byte GetRspCRCError() {
		return rspCRCError;
	}

	public void SetRspPowerStatus(byte num) {
		rspPowerStatus = num;
	}

	public byte GetRspPowerStatus() {
		return rspPowerStatus;
	}

	public void SetRspNumNLMICFail(byte num) {
		rspNumNLMICFail = num;
	}

	public byte GetRspNumNLMICFail() {
		return rspNumNLMICFail;
	}

	public void SetRspNumDLMICFail(byte num) {
		rspNumDLMICFail = num;
	}

	public byte GetRspNumDLMICFail() {
		return rspNumDLMICFail;
	}

	public void SetRspNumPacketTerm(char num) {
		rspNumPacketTerm = num;
	}

	public char GetRspNumPacketTerm() {
		return rspNumPacketTerm;
	}

	public void SetRspNumPacketGen(char num) {
		rspNumPacketGen = num;
	}

	public char GetRspNumPacketGen() {
		return rspNumPacketGen;
	}

	public void SetRspCode(byte s) {
		rspCode = s;
	}

	public byte GetRspCode() {
		return rspCode;
	}

	/**
	 * The response length of 32 bytes breaks down as 1 code byte, two 2-byte chars, six single
	 * bytes, a 4-byte float, four 4-byte ints and the trailer byte: 1+4+6+4+16+1.
	 */
	public Cmd779(boolean req) {
		// command number 779
		this.cmdId = '\u030b';
		this.req = req;

		// default cmd length;
		if (req) {
			this.cmdLength = 0;
		} else {
			this.cmdLength = 32;
		}
	}

	public String GenerateReqPayload() {
		String strCmd = "";

		return strCmd;
	}

	// Generate method
	public String GenerateReqCmd() {
		String strCmd = "";

		strCmd += Converter.CharToHexString((char) this.cmdId);
		strCmd += Converter.ByteToHexString((byte) this.cmdLength);

		// Payload
		strCmd += GenerateReqPayload();

		return strCmd;
	}

	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	/**
	 * The field order here must match the offsets in ParseRspPayload, which end at hex digit 64,
	 * or twice cmdLength.
	 */
	public String GenerateRspPayload() {
		String strCmd = "";

		strCmd += Converter.ByteToHexString((byte) rspCode);
		strCmd += Converter.CharToHexString((char) rspNumPacketGen);
		strCmd += Converter.CharToHexString((char) rspNumPacketTerm);
		strCmd += Converter.ByteToHexString((byte) rspNumDLMICFail);
		strCmd += Converter.ByteToHexString((byte) rspNumNLMICFail);
		strCmd += Converter.ByteToHexString((byte) rspPowerStatus);
		strCmd += Converter.ByteToHexString((byte) rspCRCError);
		strCmd += Converter.ByteToHexString((byte) rspNumNonceCounterLost);
		strCmd += Converter.ByteToHexString((byte) rspByteValue);
		strCmd += Converter.FloatToHexString((float) rspFloatValue);
		strCmd += Converter.IntToHexString((int) rspIntValue1);
		strCmd += Converter.IntToHexString((int) rspIntValue2);
		strCmd += Converter.IntToHexString((int) rspIntValue3);
		strCmd += Converter.IntToHexString((int) rspIntValue4);
		strCmd += Converter.ByteToHexString((byte) this.rspTrailer);

		return strCmd;
	}

	public String GenerateRspCmd() {
		String strCmd = "";

		strCmd += Converter.CharToHexString((char) this.cmdId);
		strCmd += Converter.ByteToHexString((byte) this.cmdLength);

		strCmd += GenerateRspPayload();

		return strCmd;
	}

	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	// Parse method
	public void ParseRspPayload(String cmd) {

		// Precondition:
		// Valid parameters and amount of parameter
		// Valid parameter format
		try {
			byte[] b;
			char[] c;
			int[] i;
			float f[];
			String str;

			// There is no length check first, and each field is stored as soon as it is read. A
			// payload that is cut short therefore updates the fields before the break and leaves
			// later ones, such as rspTrailer, at their old values.
			b = Converter.HexStringToByte(str = cmd.substring(0, 2));
			rspCode = b[0];

			c = Converter.HexStringToChar(str = cmd.substring(2, 10));
			rspNumPacketGen = c[0];
			rspNumPacketTerm = c[1];

			// One 10-digit block gives five bytes, assigned in the same order GenerateRspPayload
			// writes them.
			b = Converter.HexStringToByte(str = cmd.substring(10, 20));
			rspNumDLMICFail = b[0];
			rspNumNLMICFail = b[1];
			rspPowerStatus = b[2];
			rspCRCError = b[3];
			rspNumNonceCounterLost = b[4];
			b = Converter.HexStringToByte(str = cmd.substring(20, 22));
			rspByteValue = b[0];
			// The float and the four ints take 8 hex digits each, so digits 22–62 hold them back
			// to back, and the trailer byte sits at 62–64.
			f = Converter.HexStringToFloat(cmd.substring(22, 30));
			rspFloatValue = f[0];
			i = Converter.HexStringToInt(cmd.substring(30, 38));
			rspIntValue1 = i[0];
			i = Converter.HexStringToInt(cmd.substring(38, 46));
			rspIntValue2 = i[0];
			i = Converter.HexStringToInt(cmd.substring(46, 54));
			rspIntValue3 = i[0];
			i = Converter.HexStringToInt(cmd.substring(54, 62));
			rspIntValue4 = i[0];
			b = Converter.HexStringToByte(str = cmd.substring(62, 64));
			rspTrailer = b[0];
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException sioobe) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	/**
	 * The request has no payload, so there is nothing to read.
	 */
	public void ParseReqPayload(String cmd) {
	}

	// For convenience
	public String toString() {
		// When req is set this gives the request form, otherwise the response.
		if (req)
			return GenerateReqCmd();
		else
			return GenerateRspCmd();
	}

	/**
	 * Gives the payload only, without the id and length prefix; for a request this is the empty
	 * string.
	 */
	public String toPurePayloadString() {
		if (req)
			return GenerateReqPayload();
		else
			return GenerateRspPayload();
	}
}
