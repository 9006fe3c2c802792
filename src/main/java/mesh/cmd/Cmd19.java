/*
 * Encodes and decodes command 19. Its request carries a 3-byte value, and its response carries a
 * code byte followed by a 3-byte value. The constructor's flag decides whether the object acts as
 * a request or a response, and it also fixes cmdLength. The Generate methods build hex strings
 * through Converter, and the ByteArray variants convert that hex back to bytes. The Parse methods
 * fill the fields from a hex payload, and toString and toPurePayloadString dispatch on the same
 * flag.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd19 extends CmdInfo {

	private static final Logger logger = Logger.getLogger(Cmd19.class.getName());

	/**
	 * SetFAN and ParseReqPayload copy into this array instead of replacing it, so it stays 3 bytes
	 * long.
	 */
	private byte[] fan = new byte[3];

	private byte rspCode;
	private byte[] rspFan = new byte[3];

	public Cmd19(boolean req) {
		cmdId = 19;
		this.req = req;

		// The request payload is 3 bytes and the response payload 1 + 3 = 4, the numbers set here.
		if (this.req == true)
			cmdLength = 3;
		else
			cmdLength = 4;
	}

	public void SetRspCode(byte code) {
		rspCode = code;
	}

	public byte GetRspCode() {
		return rspCode;
	}

	public byte[] GetFAN() {
		return fan;
	}

	/**
	 * Only the first 3 bytes are copied, so a shorter array is ignored and the old value stays,
	 * while a longer array has its tail dropped.
	 */
	public void SetFAN(byte[] value) {
		if (value.length >= fan.length) {
			System.arraycopy(value, 0, fan, 0, fan.length);
		}
	}

	public byte[] GetRspFAN() {
		return rspFan;
	}

	public void SetRspFAN(byte[] value) {
		if (value.length >= rspFan.length) {
			System.arraycopy(value, 0, rspFan, 0, rspFan.length);
		}
	}

	@Override
	public String GenerateReqPayload() {
		String cmd = "";
		cmd += Converter.ByteArrayToHexString(fan);
		return cmd;
	}

	@Override
	public String GenerateReqCmd() {
		// The frame is the id, then the one-byte length fixed in the constructor, then the
		// payload, all as hex.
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
		cmd += Converter.ByteToHexString(rspCode);
		cmd += Converter.ByteArrayToHexString(rspFan);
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
	public void ParseRspPayload(String payload) {
		// Byte 0 is the code and bytes 1 to 3 are the value, and anything past index 3 is ignored.
		// With fewer than 4 bytes, rspCode may already be overwritten when arraycopy rejects the
		// range, and arraycopy leaves rspFan as it was.
		try {
			byte[] data = Converter.HexStringToByte(payload);
			rspCode = data[0];
			System.arraycopy(data, 1, rspFan, 0, rspFan.length);
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public void ParseReqPayload(String payload) {
		try {
			byte[] data = Converter.HexStringToByte(payload);
			System.arraycopy(data, 0, fan, 0, fan.length);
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
