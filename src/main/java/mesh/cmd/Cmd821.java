/*
 * Builds and parses the hex-string frames of command 0x0335, which sends one mode-code byte and
 * gets back a response code plus the mode code. The req flag given to the constructor sets the
 * length byte and chooses which side toString and toPurePayloadString render. Request and response
 * fields are kept apart, so one object can hold both the sent value and the one that came back.
 * Each frame is the command id written as a char, then the length byte, then the payload, all
 * built through Converter.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command 821 (0x335): Sends a mode code to the device; the response carries a
 * response code and the mode code.
 */

/**
 * 
 * getModeProp, setModeProp.
 */
public class Cmd821 extends CmdInfo {

	private static final Logger LOGGER = Logger.getLogger(Cmd821.class.getName());

	/**
	 * Only the request uses this value; rspModeCode holds the value parsed back from a response.
	 */
	private byte modeCode;
	private byte rspCode;
	private byte rspModeCode;

	public void SetModeCode(byte code) {

		modeCode = code;

	}

	public byte GetModeCode() {

		return modeCode;

	}

	public void SetRspCode(byte code) {

		rspCode = code;

	}

	public byte GetRspCode() {

		return rspCode;

	}

	public void SetRspModeCode(byte code) {

		rspModeCode = code;

	}

	public byte GetRspModeCode() {

		return rspModeCode;

	}

	public Cmd821(boolean req) {

		// cmdId is a char, so it can hold 0x0335, which does not fit in one byte, and it is
		// written as a char ahead of the length byte.
		cmdId = (char) 0x0335;
		this.req = req;
		// The length counts payload bytes only: one mode byte in a request, and a response code
		// plus a mode byte in a response.
		if (req) {
			cmdLength = 1;
		} else {
			cmdLength = 2;
		}

	}

	/**
	 * @see mesh.cmd.CmdInfo#GenerateReqPayload()
	 */
	@Override
	public String GenerateReqPayload() {

		String s = "";
		s += Converter.ByteToHexString(modeCode);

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
		s += Converter.ByteToHexString(rspModeCode);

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
			// Takes the first four hex characters, which are two bytes, and ignores any text after
			// them. A shorter payload throws here before any field changes, so both response
			// fields keep their old values.
			String subStr = rspPayload.substring(0, 4);
			byte[] data = Converter.HexStringToByte(subStr);
			rspCode = data[0];
			rspModeCode = data[1];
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

		try {
			// Two hex characters give the single mode byte; a payload under two characters throws
			// and leaves modeCode as it was.
			String subStr = payload.substring(0, 2);
			byte[] data = Converter.HexStringToByte(subStr);
			modeCode = data[0];
		} catch (ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}

	}

	/**
	 * @see mesh.cmd.CmdInfo#toString()
	 */
	@Override
	public String toString() {
		// req is set only in the constructor, so one object renders the same side on every call.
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

	// EOF Cmd821.java
}
