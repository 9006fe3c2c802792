/*
 * Builds and reads the response frame of command 791 as hex text: a one-byte code followed by a
 * two-byte nick name, the same layout as command 788 apart from the ID.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd791 extends CmdInfo {
	private final static Logger logger = Logger.getLogger(Cmd791.class.getName());
	// define req data

	// define rsp data
	private byte rspCode;
	private char nickName;

	public void SetRspCode(byte code) {
		rspCode = code;
	}

	public byte GetRspCode() {
		return rspCode;
	}

	public void SetNickName(char nn) {
		nickName = nn;
	}

	public char GetNickName() {
		return nickName;
	}

	/**
	 * pIsReq is ignored, so the object is always a response. cmdLength is 3, for code 1 + nick name 2.
	 * Only the response methods are overridden.
	 */
	public Cmd791(boolean pIsReq) {
		cmdId = (char) 791;
		req = false;
		cmdLength = (byte) 3;
	}

	@Override
	public String GenerateRspPayload() {
		String result = "";
		result += Converter.ByteToHexString(rspCode);
		result += Converter.CharToHexString(nickName);
		return result;
	};

	@Override
	public String GenerateRspCmd() {
		String result = "";
		// A fixed cmdLength of 3 is written whatever the fields hold, and the code and nick name
		// follow it.
		result += Converter.CharToHexString(cmdId);
		result += Converter.ByteToHexString(cmdLength);
		result += GenerateRspPayload();
		return result;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	@Override
	public void ParseRspPayload(String pPayload) {
		try {
			// The code is hex digits 0-2 and the nick name is digits 2-6. If the payload stops
			// after the code, rspCode is updated, nickName keeps its old value, and the exception
			// is only logged.
			String rspCodeStr = pPayload.substring(0, 2);
			rspCode = Converter.HexStringToByte(rspCodeStr)[0];
			String NickNameStr = pPayload.substring(2, 6);
			nickName = Converter.HexStringToChar(NickNameStr)[0];
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}

	}

	@Override
	public String toString() {
		// rsp
		return GenerateRspCmd();
	}

	@Override
	public String toPurePayloadString() {
		// rsp
		return GenerateRspPayload();
	}
}
