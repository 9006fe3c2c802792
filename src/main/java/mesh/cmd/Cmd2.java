/*
 * Builds and reads command 2, whose request has no payload and whose response holds a code byte
 * and two floats. The constructor's flag picks the role and the length: 0 for a request, and 9 for
 * a response, which is 1 code byte plus two 4-byte floats. toString and toPurePayloadString
 * dispatch on that flag to the request or the response generators.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd2 extends CmdInfo {

	private static final Logger logger = Logger.getLogger(Cmd2.class.getName());

	private byte rspCode;

	private float loopCurrent;
	private float percentOfRange;

	public Cmd2(boolean req) {
		cmdId = 2;
		this.req = req;

		if (this.req == true)
			cmdLength = 0;
		else
			cmdLength = 9;
	}

	public void SetRspCode(byte code) {
		rspCode = code;
	}

	public byte GetRspCode() {
		return rspCode;
	}

	public float GetLoopCurrent() {
		return loopCurrent;
	}

	public void SetLoopCurrent(float value) {
		loopCurrent = value;
	}

	public float GetPercentOfRange() {
		return percentOfRange;
	}

	public void SetPercentOfRange(float value) {
		percentOfRange = value;
	}

	@Override
	public String GenerateReqPayload() {
		String payload = "";
		return payload;
	}

	@Override
	public String GenerateReqCmd() {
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
		String payload = "";
		payload += Converter.ByteToHexString(rspCode);
		// The floats follow the code in the order loopCurrent then percentOfRange. ParseRspPayload
		// reads them in the same order, at offsets 1 and 5.
		payload += Converter.FloatToHexString(loopCurrent);
		payload += Converter.FloatToHexString(percentOfRange);
		return payload;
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
		// If an index exception stops the parse partway, fields assigned before it keep their new
		// values and the rest keep their old ones.
		try {
			byte[] data = Converter.HexStringToByte(payload);
			rspCode = data[0];
			loopCurrent = Converter.ByteArrayToFloat(data, 1);
			percentOfRange = Converter.ByteArrayToFloat(data, 5);
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	/**
	 * A request carries no payload, so there is nothing to read.
	 */
	@Override
	public void ParseReqPayload(String payload) {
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
