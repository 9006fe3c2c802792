/*
 * Builds and reads the request and response frames of command 786 as hex text. Each frame is the
 * command ID, the one-byte cmdLength and a payload: the request payload holds one nick name, and
 * the response payload holds a code, a nick name and a flag. The Generate methods build frames
 * from the fields through Converter, and the Parse methods fill the fields from payload hex. The
 * req flag set in the constructor picks which form toString and toPurePayloadString give.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd786 extends CmdInfo {
	private final static Logger logger = Logger.getLogger(Cmd786.class.getName());
	// define req data
	private char nickName;

	// define rsp data
	private byte rspCode;
	private char rspNickName;
	private byte rspFlag;

	public void SetNickName(char nn) {
		nickName = nn;
	}

	public char GetNickName() {
		return nickName;
	}

	public void SetRspCode(byte code) {
		rspCode = code;
	}

	public byte GetRspCode() {
		return rspCode;
	}

	public void SetRspNickName(char nn) {
		rspNickName = nn;
	}
	
	/**
	 * Returns the char widened to int, so the value reads as unsigned, from 0 to 65535, and is
	 * never negative.
	 */
	public int GetRspNickName() {
		return (int) rspNickName ;
	}

	public void SetRspFlag(byte f) {
		rspFlag = f;
	}

	public byte GetRspFlag() {
		return rspFlag;
	}

	public Cmd786(boolean pIsReq) {
		cmdId = (char) 786;
		req = pIsReq;
		// cmdLength matches the payload size in bytes. The request is 2, for one char; the response is 4,
		// for code 1 + nick name 2 + flag 1.
		if (pIsReq)
			cmdLength = (byte) 2;
		else
			cmdLength = (byte) 4;
	}

	@Override
	public String GenerateReqPayload() {
		String result = "";
		result += Converter.CharToHexString(nickName);
		return result;
	};

	@Override
	public String GenerateReqCmd() {
		// The cmdLength written here is the one set in the constructor, 2 for a request, and is
		// not recounted from the payload.
		String result = "";
		result += Converter.CharToHexString(cmdId);
		result += Converter.ByteToHexString(cmdLength);
		result += GenerateReqPayload();
		return result;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		// Encodes the same frame as bytes, so its layout follows GenerateReqCmd's hex exactly.
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	@Override
	public String GenerateRspPayload() {
		String result = "";
		result += Converter.ByteToHexString(rspCode);
		result += Converter.CharToHexString(rspNickName);
		result += Converter.ByteToHexString(rspFlag);
		return result;
	};

	@Override
	public String GenerateRspCmd() {
		String result = "";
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
			// Offsets count hex digits, two per byte and four per char: code at 0-2, nick name at
			// 2-6, flag at 6-8. A short payload throws at the first field past its end, and the
			// exception is logged and swallowed, so fields parsed before it keep their new values
			// and the rest keep their old ones.
			String rspCodeStr = pPayload.substring(0, 2);
			rspCode = Converter.HexStringToByte(rspCodeStr)[0];
			String rspNickNameStr = pPayload.substring(2, 6);
			rspNickName = Converter.HexStringToChar(rspNickNameStr)[0];
			String rspFlagStr = pPayload.substring(6, 8);
			rspFlag= Converter.HexStringToByte(rspFlagStr)[0];
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}

	}

	@Override
	public void ParseReqPayload(String pPayload) {
		try {
			// The nick name is the first four hex digits, and any digits after them are ignored.
			String nickNameStr = pPayload.substring(0, 4);
			nickName = Converter.HexStringToChar(nickNameStr)[0];
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public String toString() {
		if (req) {
			// req
			return GenerateReqCmd();
		} else {
			// rsp
			return GenerateRspCmd();
		}
	}

	@Override
	public String toPurePayloadString() {
		if (req) {
			// req
			return GenerateReqPayload();
		} else {
			// rsp
			return GenerateRspPayload();
		}
	}
}
