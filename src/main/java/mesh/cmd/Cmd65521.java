/*
 * Builds and reads command 65521, whose request and response both carry no payload. Each frame is
 * the command number, then the length byte cmdLength, which the constructor fixes at 0, then an
 * empty payload. req decides which direction toString and toPurePayloadString return.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd65521 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd65521.class.getName());

	public Cmd65521(boolean a_req) {
		super();

		cmdId = (char) 65521;
		req = a_req;
		// cmdLength must stay 0 to match the empty payloads built below.
		cmdLength = 0;
	}

	/* for request */
	@Override
	public String GenerateReqPayload() {

		// Kept empty so the length byte of 0 written by GenerateReqCmd and GenerateRspCmd stays
		// correct. Adding fields here means setting cmdLength to match them.
		String cmdInfo = "";

		return cmdInfo;
	}

	@Override
	public String GenerateReqCmd() {

		String command;

		// 2 bytes Command Number
		command = "";
		command += Converter.CharToHexString(cmdId);

		// 1 byte Payload Length
		command += Converter.ByteToHexString(cmdLength);

		// payload
		command += this.GenerateReqPayload();

		return command;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {

		String command = this.GenerateReqCmd();

		return Converter.HexStringToByte(command);
	}

	/* for response */
	@Override
	public String GenerateRspPayload() {

		String cmdInfo = "";

		return cmdInfo;
	}

	@Override
	public String GenerateRspCmd() {

		String command;

		// 2 bytes Command Number
		command = "";
		command += Converter.CharToHexString(cmdId);

		// 1 byte Payload Length
		command += Converter.ByteToHexString(cmdLength);

		// payload
		command += this.GenerateRspPayload();

		return command;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {

		String command = this.GenerateRspCmd();

		return Converter.HexStringToByte(command);
	}

	/* for response */
	@Override
	public void ParseRspPayload(String cmdInfo) {

		try {
			// The converted bytes are not stored. The only effect is that an index exception
			// thrown by the conversion is logged at INFO and swallowed.
			Converter.HexStringToByte(cmdInfo);
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	/* for request */
	@Override
	public void ParseReqPayload(String cmdInfo) {
	}

	@Override
	public String toString() {

		// req is fixed at construction, so the same instance always renders the same direction.
		if (req) {
			return GenerateReqCmd();
		} else {
			return GenerateRspCmd();
		}
	}

	@Override
	public String toPurePayloadString() {

		if (req) {
			return GenerateReqPayload();
		} else {
			return GenerateRspPayload();
		}
	}
}
