package mesh.cmd;

import mesh.util.Converter;

/**
 * This command wraps another one: its payload is the wrapped command's complete request or
 * response frame.
 */
public class Cmd65519 extends CmdInfo {

	private CmdInfo reqCommand;

	public void SetReqCommand(CmdInfo command) {

		reqCommand = command;
		cmdLength = reqCommand.GetCompleteLength();
	}

	public CmdInfo GetReqCommand() {

		return reqCommand;
	}

	public Cmd65519(boolean a_req, CmdInfo givenReqCommand) {
		super();

		// req is set to true whatever a_req is. The branch below therefore always runs, and
		// givenReqCommand must not be null.
		req = true;
		cmdId = (char) 65519;

		if (req) {
			reqCommand = givenReqCommand;
			// cmdLength is read here and again in SetReqCommand, so swapping in another command
			// updates the length in the frame.
			cmdLength = reqCommand.GetCompleteLength();
		}
	}

	/* for request */
	@Override
	public String GenerateReqPayload() {

		String cmdInfo = "";

		// n-byte Request
		cmdInfo += reqCommand.GenerateReqCmd();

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

		// n-byte Response
		cmdInfo += reqCommand.GenerateRspCmd();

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

	@Override
	public String toString() {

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
