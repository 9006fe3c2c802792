/*
 * Builds and parses frames for command 0x0337, whose request sends a two-byte nickname and whose
 * response returns a response code, a nickname, a four-byte nonce counter and a sixteen-byte key.
 * Request data sits in nickName and response data in the rsp fields. The key is held in a Key
 * object, which the response side writes through its toString and fills through setKey. The req
 * flag given to the constructor sets the length byte and chooses which side toString and
 * toPurePayloadString produce.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.Key;
import mesh.util.Converter;

/**
 * Command 823 (0x337): This API call provides the nickname, nonce counter and
 * network key of the device.
 */

/**
 * 
 * getNKCfg.
 */
public class Cmd823 extends CmdInfo {

	private static final Logger LOGGER = Logger.getLogger(Cmd823.class.getName());

	private char nickName;
	private byte rspCode;
	private char rspNickName;
	/**
	 * Four bytes on the wire: IntToHexString writes it, and ParseRspPayload reads it back from
	 * eight hex characters.
	 */
	private int rspNonceCounter;
	private Key rspKey;

	public void SetNickName(char name) {

		nickName = name;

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

	public void SetRspNickName(char name) {

		rspNickName = name;

	}

	public char GetRspNickName() {

		return rspNickName;

	}

	public void SetRspNonceCounter(int counter) {

		rspNonceCounter = counter;

	}

	public int GetRspNonceCounter() {

		return rspNonceCounter;

	}

	public void SetRspKey(Key k) {

		rspKey = k;

	}

	public Key GetRspKey() {

		return rspKey;

	}

	public Cmd823(boolean req) {

		cmdId = (char) 0x0337;
		this.req = req;
		if (req) {
			cmdLength = 2;
		} else {
			// 23 = 1 code byte + 2 nickname bytes + 4 counter bytes + 16 key bytes, which matches
			// the 46 hex characters that ParseRspPayload reads.
			cmdLength = 23;
		}

		// Created here so that GenerateRspPayload and ParseRspPayload have a Key to work on even
		// before SetRspKey is called.
		rspKey = new Key();

	}

	/**
	 * @see mesh.cmd.CmdInfo#GenerateReqPayload()
	 */
	@Override
	public String GenerateReqPayload() {

		String s = "";
		s += Converter.CharToHexString(nickName);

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
		s += Converter.CharToHexString(rspNickName);
		s += Converter.IntToHexString(rspNonceCounter);
		// The key's own toString supplies its hex text, so the key decides how much this part adds
		// to the payload.
		s += rspKey.toString();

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
			// Each field is cut out by its hex-character offsets, at two characters per byte: code
			// at 0 to 2, nickname at 2 to 6, counter at 6 to 14, key at 14 to 46.
			String subStr = rspPayload.substring(0, 2);
			byte[] data = Converter.HexStringToByte(subStr);
			rspCode = data[0];
			subStr = rspPayload.substring(2, 6);
			char[] cdata = Converter.HexStringToChar(subStr);
			rspNickName = cdata[0];
			subStr = rspPayload.substring(6, 14);
			int[] idata = Converter.HexStringToInt(subStr);
			rspNonceCounter = idata[0];
			// A payload of 14 to 45 characters throws here, after code, nickname and counter have
			// been updated, so the previous key stays in place.
			subStr = rspPayload.substring(14, 46);
			data = Converter.HexStringToByte(subStr);
			rspKey.setKey(data);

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
			// Four hex characters make the one two-byte nickname; a shorter payload throws and
			// leaves nickName unchanged.
			String subStr = payload.substring(0, 4);
			char[] data = Converter.HexStringToChar(subStr);
			nickName = data[0];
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

	// EOF Cmd823.java
}
