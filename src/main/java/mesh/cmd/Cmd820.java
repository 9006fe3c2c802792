package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command 820 (0x334): This HID command performs configuration of MAC Maximum
 * Back off exponent register of the device’s MAC sublayer.
 */

/**
 * 
 * getMAXBO, setMAXBO.
 */
public class Cmd820 extends CmdInfo {

	private static final Logger LOGGER = Logger.getLogger(Cmd820.class.getName());

	/**
	 * All three are single bytes. A request carries maxBackOff; a response carries rspCode, then
	 * rspMaxBackOff.
	 */
	private byte maxBackOff;
	private byte rspCode;
	private byte rspMaxBackOff;

	/**
	 * Set Max backOff. Must between 4 and 7.
	 * 
	 * @param max
	 */
	public void SetMaxBackOff(byte max) {

		// Values outside 4..7 are ignored silently and the previous value stays, which is 0 until
		// a valid value is set.
		if ((max >= 4) && (max <= 7)) {
			maxBackOff = max;
		}

	}

	/**
	 * Get Max backoff.
	 * 
	 * @return
	 */
	public byte GetMaxBackOff() {

		return maxBackOff;

	}

	/**
	 * Set Max BackOff in Response. Must between 4 and 7.
	 * 
	 * @param max
	 */
	public void SetRspMaxBackOff(byte max) {

		// Same 4..7 rule as the request setter; an out-of-range value leaves the field unchanged.
		if ((max >= 4) && (max <= 7)) {
			rspMaxBackOff = max;
		}

	}

	/**
	 * Get Max back off in response.
	 * 
	 * @return
	 */
	public byte GetRspMaxBackOff() {

		return rspMaxBackOff;

	}

	/**
	 * Set code of response.
	 * 
	 * @param code
	 */
	public void SetRspCode(byte code) {

		rspCode = code;

	}

	/**
	 * Get code of response.
	 * 
	 * @return code
	 */
	public byte GetRspCode() {

		return rspCode;

	}

	public Cmd820(boolean req) {

		// 0x0334 is 820 and needs more than one byte, so cmdId goes into the header as a
		// two-byte char.
		cmdId = (char) 0x0334;
		this.req = req;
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
		s += Converter.ByteToHexString(maxBackOff);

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
		s += Converter.ByteToHexString(rspMaxBackOff);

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
			// Only the first 4 hex characters (2 bytes) are read and longer input is ignored.
			// Shorter input raises StringIndexOutOfBoundsException, which is only logged and
			// leaves both fields unchanged.
			String subStr = rspPayload.substring(0, 4);
			byte[] data = Converter.HexStringToByte(subStr);
			rspCode = data[0];
			// Parsed values bypass the 4..7 check in SetRspMaxBackOff.
			rspMaxBackOff = data[1];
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
			// Two hex characters make the single request byte; this also bypasses the 4..7 check.
			String subStr = payload.substring(0, 2);
			byte[] data = Converter.HexStringToByte(subStr);
			maxBackOff = data[0];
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

	// EOF Cmd820.java
}
