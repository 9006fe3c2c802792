/*
 * Handles command 20, whose request payload is kept as raw bytes and whose response is a code byte
 * followed by a 32-byte tag. Unlike the string-based siblings, it builds frames as byte arrays
 * through ByteArrayOutputStream. It only turns them into hex in toString and toPurePayloadString.
 * generateReqCmd and generateRspCmd both rewrite cmdLength from the payload they just built, so
 * calling either one changes the length that is seen afterwards.
 */
package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd20 extends CmdInfo {

	private static final Logger logger = Logger.getLogger(Cmd20.class.getName());

	/**
	 * Holds whatever ParseReqPayload last received. Until then it is empty, which gives a request
	 * frame of just the id and a length of 0.
	 */
	private byte[] reqPayload = new byte[0];

	private byte rspCode=0;

	private byte[] longTag = new byte[32];

	public Cmd20(boolean req) {
		cmdId = 20;
		this.req = req;

		// generateReqCmd and generateRspCmd overwrite cmdLength with the payload's actual byte count.
		if (this.req == true)
			cmdLength = 0;
		else
			cmdLength = 33;
	}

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

	public byte[] getLongTag() {
		return longTag;
	}

	/**
	 * At most 32 bytes are copied. With a 5-byte array, only the first 5 positions change and the
	 * rest keep their earlier contents.
	 */
	public void setLongTag(byte[] v) {
		int sz=32;
		if (v.length < 32)
			sz = v.length;
		System.arraycopy(v, 0, longTag, 0, sz);
	}

	@Override
	public void ParseReqPayload(String payload) {
		byte [] data = Converter.HexStringToByte(payload);
		ByteBuffer buf = ByteBuffer.wrap(data);
		try {
			// Every byte of the payload is kept, whatever its length.
			reqPayload=new byte[data.length];
			buf.get(reqPayload);
		} catch (Exception e) {
			logger.log(Level.INFO, "ParseRspPayloadException occurs", e);
		}
	}

	public byte[] generateReqPayload() {
		return reqPayload;
	}

	public byte[] generateReqCmd() {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] payload = generateReqPayload();
		// Only the low 8 bits of the length reach the frame; for example, 33 is written as 0x21.
		cmdLength=(byte)payload.length;
		// ByteArrayOutputStream is written through OutputStream methods that declare IOException,
		// which is why the catch is here.
		try {
			buf.write(Converter.CharToByteArray(cmdId));
			buf.write(cmdLength);
			buf.write(payload);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "generateReqCmd exception", e);
		}
		return buf.toByteArray();
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		return generateReqCmd();
	}

	@Override
	public void ParseRspPayload(String payload) {
		byte [] data = Converter.HexStringToByte(payload);
		ByteBuffer buf = ByteBuffer.wrap(data);
		try {
			// Needs 33 bytes. With fewer, get(longTag) throws BufferUnderflowException, which is
			// logged, and longTag stays unchanged even though rspCode has already been replaced.
			rspCode = buf.get();
			buf.get(longTag);
		} catch (Exception e) {
			logger.log(Level.INFO, "ParseRspPayloadException occurs", e);
		}
	}

	public byte[] generateRspPayload() {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {
			buf.write(rspCode);
			buf.write(longTag);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "generateRspPayload exception", e);
		}
		return buf.toByteArray();
	}

	public byte[] generateRspCmd() {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] payload = generateRspPayload();
		cmdLength = (byte)payload.length;
		try {
			buf.write(Converter.CharToByteArray(cmdId));
			buf.write(cmdLength);
			buf.write(payload);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "generateRspCmd exception", e);
		}
		return buf.toByteArray();
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		return generateRspCmd();
	}

	@Override
	public String toString() {
		if (req == true)
			return Converter.ByteArrayToHexString(generateReqCmd());
		else
			return Converter.ByteArrayToHexString(generateRspCmd());
	}

	@Override
	public String toPurePayloadString() {
		if (req == true)
			return Converter.ByteArrayToHexString(generateReqPayload());
		else
			return Converter.ByteArrayToHexString(generateRspPayload());
	}
}
