/*
 * Builds and reads the response frame of command 789 as hex text: a code, a nick name and a
 * four-byte MIC. SetMIC and ParseRspPayload both copy into the one fixed mic array.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd789 extends CmdInfo {
	private final static Logger logger = Logger.getLogger(Cmd789.class.getName());
	// define req data

	// define rsp data
	private byte rspCode;
	private char nickName;
	/**
	 * The array is allocated once and reused, and the setter and parser overwrite its four
	 * elements rather than replacing it.
	 */
	private byte[] mic = new byte[4];

	public void SetRspCode(byte code) {
		rspCode = code;
	}

	public byte GetRspCode() {
		return rspCode;
	}

	public void SetNickName(char code) {
		nickName = code;
	}

	public char GetNickName() {
		return nickName;
	}

	public void SetMIC(byte[] pMic) {
		// Copies only the first four elements, so extra elements are ignored, and a shorter array
		// throws ArrayIndexOutOfBoundsException after the elements before the gap are copied.
		mic[0] = pMic[0];
		mic[1] = pMic[1];
		mic[2] = pMic[2];
		mic[3] = pMic[3];
	}

	public byte[] GetMIC() {
		// Returns the internal array itself, so changes made by the caller alter the MIC this
		// object writes.
		return mic;
	}

	/**
	 * pIsReq is ignored, so the object is always a response. cmdLength is 7, for code 1 + nick name 2 +
	 * MIC 4.
	 */
	public Cmd789(boolean pIsReq) {
		cmdId = (char) 789;
		req = false;
		cmdLength = (byte) 7;
	}

	@Override
	public String GenerateRspPayload() {
		String result = "";
		result += Converter.ByteToHexString(rspCode);
		result += Converter.CharToHexString(nickName);
		result += Converter.ByteArrayToHexString(mic);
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
			String rspCodeStr = pPayload.substring(0, 2);
			rspCode = Converter.HexStringToByte(rspCodeStr)[0];
			String NickNameStr = pPayload.substring(2, 6);
			nickName = Converter.HexStringToChar(NickNameStr)[0];
			// The MIC is hex digits 6-14, four bytes. If the payload ends before digit 14,
			// substring throws before any mic element is copied, so the old MIC stays.
			String MICStr = pPayload.substring(6, 14);
			byte[] tmpMic = Converter.HexStringToByte(MICStr);
			mic[0] = tmpMic[0];
			mic[1] = tmpMic[1];
			mic[2] = tmpMic[2];
			mic[3] = tmpMic[3];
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
