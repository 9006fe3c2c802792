/*
 * Encodes command 22, whose request carries a 32-byte tag and whose response holds a code byte
 * plus its own 32-byte tag. The request and response fields are independent: SetLongTag and
 * ParseReqPayload fill longTag, while SetRspLongTag and ParseRspPayload fill rspLongTag. Only the
 * side matching the constructor's flag is rendered by toString. The Generate methods build hex
 * strings through Converter, and the ByteArray variants convert that hex back to raw bytes.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd22 extends CmdInfo {

	private static final Logger logger = Logger.getLogger(Cmd22.class.getName());

	private byte[] longTag = new byte[32];

	private byte rspCode;
	private byte[] rspLongTag = new byte[32];

	public Cmd22(boolean req) {
		cmdId = 22;
		this.req = req;

		if (this.req == true)
			cmdLength = 32;
		else
			cmdLength = 33;
	}

	public void SetRspCode(byte code) {
		rspCode = code;
	}

	public byte GetRspCode() {
		return rspCode;
	}

	/**
	 * idx must be 0 to 31; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public void SetLongTagAt(byte v, int idx) {
		if (longTag != null) {
			longTag[idx] = v;
		}
	}

	public byte GetLongTagAt(int idx) {
		if (longTag != null)
			return longTag[idx];
		else
			return 0;
	}

	public void SetRspLongTagAt(byte v, int idx) {
		if (rspLongTag != null) {
			rspLongTag[idx] = v;
		}
	}

	public byte GetRspLongTagAt(int idx) {
		if (rspLongTag != null)
			return rspLongTag[idx];
		else
			return 0;
	}

	public byte[] GetLongTag() {
		return longTag;
	}

	/**
	 * Requires at least 32 bytes. A shorter array changes nothing, and a longer one contributes
	 * only its first 32 bytes.
	 */
	public void SetLongTag(byte[] v) {
		if (v.length >= longTag.length)
			System.arraycopy(v, 0, longTag, 0, longTag.length);
	}

	public byte[] GetRspLongTag() {
		return rspLongTag;
	}

	public void SetRspLongTag(byte[] v) {
		if (v.length >= rspLongTag.length)
			System.arraycopy(v, 0, rspLongTag, 0, rspLongTag.length);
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

		// The frame order is the id, then the fixed length 32, then the 32 tag bytes.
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
		cmd += Converter.ByteArrayToHexString(rspLongTag);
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
			// Expects 33 bytes, with the code at 0 and the tag at 1 to 32. With fewer, rspCode is
			// updated but arraycopy rejects the range before writing, so rspLongTag keeps its
			// previous contents.
			byte[] data = Converter.HexStringToByte(payload);
			rspCode = data[0];
			System.arraycopy(data, 1, rspLongTag, 0, rspLongTag.length);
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
