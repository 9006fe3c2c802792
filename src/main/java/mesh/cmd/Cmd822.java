/*
 * Builds and parses frames for command 0x0336, whose request is a bare header with no payload
 * bytes and whose response carries a response code and a mode code. The req flag given to the
 * constructor sets the length byte and decides whether toString and toPurePayloadString render the
 * request or the response. Both data fields belong to the response side, so parsing a request has
 * nothing to store.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command 822 (0x336): The request carries no payload; the response carries a
 * response code and a mode code.
 */

/**
 * 
 * getModeProp, setModeProp.
 */
public class Cmd822 extends CmdInfo {

	private static final Logger LOGGER = Logger.getLogger(Cmd822.class.getName());

	private byte rspCode;
	/**
	 * ParseRspPayload fills this field and GenerateRspPayload writes it; the request never carries
	 * it.
	 */
	private byte modeCode;

	public void SetRspCode(byte code) {

		rspCode = code;

	}

	public byte GetRspCode() {

		return rspCode;

	}

	public void SetModeCode(byte code) {

		modeCode = code;

	}

	public byte GetModeCode() {

		return modeCode;

	}

	public Cmd822(boolean req) {

		cmdId = (char) 0x0336;
		this.req = req;
		if (req) {
			// Zero, because the request frame is only the command id and this length byte.
			cmdLength = 0;
		} else {
			cmdLength = 2;
		}

	}

	/**
	 * @see mesh.cmd.CmdInfo#GenerateReqPayload()
	 */
	@Override
	public String GenerateReqPayload() {

		// An empty string, so GenerateReqCmd ends right after the length byte.
		String s = "";

		return s;
	}

	/**
	 * @see mesh.cmd.CmdInfo#GenerateReqCmd()
	 */
	@Override
	public String GenerateReqCmd() {

		String s = "";
		s += Converter.CharToHexString(cmdId);
		s += Converter.ByteToHexString(cmdLength);
		s += GenerateReqPayload();

		return s;
	}

	/**
	 * @see mesh.cmd.CmdInfo#GenerateReqCmdByteArray()
	 */
	@Override
	public byte[] GenerateReqCmdByteArray() {

		return Converter.HexStringToByte(GenerateReqCmd());
	}

	/**
	 * @see mesh.cmd.CmdInfo#GenerateRspPayload()
	 */
	@Override
	public String GenerateRspPayload() {

		String s = "";
		s += Converter.ByteToHexString(rspCode);
		s += Converter.ByteToHexString(modeCode);

		return s;
	}

	/**
	 * @see mesh.cmd.CmdInfo#GenerateRspCmd()
	 */
	@Override
	public String GenerateRspCmd() {
		String s = "";
		s += Converter.CharToHexString(cmdId);
		s += Converter.ByteToHexString(cmdLength);
		s += GenerateRspPayload();

		return s;
	}

	/**
	 * @see mesh.cmd.CmdInfo#GenerateRspCmdByteArray()
	 */
	@Override
	public byte[] GenerateRspCmdByteArray() {

		return Converter.HexStringToByte(GenerateRspCmd());
	}

	/**
	 * @see mesh.cmd.CmdInfo#ParseRspPayload(String)
	 */
	@Override
	public void ParseRspPayload(String rspPayload) {

		try {
			// From the first four hex characters, byte 0 is the response code and byte 1 the mode
			// code. A shorter payload throws here and leaves both fields unchanged.
			String subStr = rspPayload.substring(0, 4);
			byte[] data = Converter.HexStringToByte(subStr);
			rspCode = data[0];
			modeCode = data[1];
		} catch (ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}

	}

	/**
	 * @see mesh.cmd.CmdInfo#ParseReqPayload(String)
	 */
	@Override
	public void ParseReqPayload(String payload) {

	}

	/**
	 * @see mesh.cmd.CmdInfo#toString()
	 */
	@Override
	public String toString() {
		// req comes from the constructor, so it picks the side and matches the cmdLength set
		// there.
		if (req) {
			return GenerateReqCmd();
		} else {
			return GenerateRspCmd();
		}
	}

	/**
	 * @see mesh.cmd.CmdInfo#toPurePayloadString()
	 */
	@Override
	public String toPurePayloadString() {
		if (req) {
			return GenerateReqPayload();
		} else {
			return GenerateRspPayload();
		}
	}

	// EOF Cmd822.java
}
