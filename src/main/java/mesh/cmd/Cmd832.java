package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command 832 (0x340): The UNIQUE ID SEARCH allows the supervisor to find all
 * the devices in a network when the said network is provisioned with nicknames
 * or was declared dead by the supervisor.
 */

/**
 * 
 * UIDSearch.
 */
public class Cmd832 extends CmdInfo {

	private static final Logger LOGGER = Logger.getLogger(Cmd832.class.getName());

	/**
	 * Sizes are fixed by the constructor: 5-byte unique IDs and a 32-byte long tag. The setters
	 * copy into these arrays and never replace them.
	 */
	private byte[] uniqueId;
	private byte rspCode;
	private byte[] rspUniqueId;
	private char rspNickname;
	private byte[] rspLongTag;

	/**
	 * Get the UniqueId.
	 * 
	 * @return
	 */
	public byte[] GetUniqueID() {

		// Returns the internal array, so changes made through it show up in the next generated
		// payload.
		return uniqueId;

	}

	/**
	 * Set the UniqueId.
	 * 
	 * @param unique
	 */
	public void SetUniqueID(byte[] unique) {

		// Only the first 5 bytes are copied. A shorter array is ignored without error, and null
		// throws NullPointerException.
		if (unique.length >= uniqueId.length) {
			System.arraycopy(unique, 0, uniqueId, 0, uniqueId.length);
		}

	}

	/**
	 * Get the UniqueId in response.
	 * 
	 * @return
	 */
	public byte[] GetRspUniqueID() {

		return rspUniqueId;

	}

	/**
	 * Set the UniqueId in response.
	 * 
	 * @param unique
	 */
	public void SetRspUniqueID(byte[] unique) {

		// Same rule as SetUniqueID: exactly 5 bytes are copied, and shorter input is ignored.
		if (unique.length >= rspUniqueId.length) {
			System.arraycopy(unique, 0, rspUniqueId, 0, rspUniqueId.length);
		}

	}

	/**
	 * Get Nickname in response.
	 * 
	 * @return char
	 */
	public char GetRspNickname() {

		return rspNickname;

	}

	/**
	 * Set nickname in response.
	 * 
	 * @param name
	 */
	public void SetRspNickname(char name) {

		rspNickname = name;

	}

	/**
	 * Get code of response.
	 * 
	 * @return
	 */
	public byte GetRspCode() {

		return rspCode;

	}

	/**
	 * Set code of response.
	 * 
	 * @param code
	 */
	public void SetRspCode(byte code) {

		rspCode = code;

	}

	/**
	 * Get long tag in response.
	 * 
	 * @return byte[]
	 */
	public byte[] GetRspLongTag() {

		return rspLongTag;
	}

	/**
	 * Set longTag to response.
	 * 
	 * @param longTag
	 */
	public void SetRspLongTag(byte[] longTag) {

		// Copies exactly 32 bytes; a shorter array is ignored and the old tag stays.
		if (longTag.length >= rspLongTag.length) {
			System.arraycopy(longTag, 0, rspLongTag, 0, rspLongTag.length);
		}

	}

	public Cmd832(boolean req) {

		cmdId = (char) 0x0340;
		this.req = req;
		if (req) {
			// Response payload is 1 response code + 5 unique ID + 2 nickname + 32 long tag = 40
			// bytes.
			cmdLength = 5;
		} else {
			cmdLength = 40;
		}

		uniqueId = new byte[5];
		rspUniqueId = new byte[5];
		rspLongTag = new byte[32];

	}

	/**
	 * @see mesh.cmd.CmdInfo#GenerateReqPayload()
	 */
	@Override
	public String GenerateReqPayload() {

		String s = "";
		s += Converter.ByteArrayToHexString(uniqueId);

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
		// Order must match the offsets in ParseRspPayload.
		s += Converter.ByteArrayToHexString(rspUniqueId);
		s += Converter.CharToHexString(rspNickname);
		s += Converter.ByteArrayToHexString(rspLongTag);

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
			int offset = 0;
			byte[] data = Converter.HexStringToByte(rspPayload);
			// Byte offsets are code at 0, unique ID at 1-5, nickname at 6-7 and long tag at 8-39.
			// A payload shorter than 40 bytes stops partway, leaving the later fields unchanged.
			rspCode = data[offset];
			offset += 1;
			System.arraycopy(data, offset, rspUniqueId, 0, rspUniqueId.length);
			offset += rspUniqueId.length;
			rspNickname = Converter.ByteArrayToChar(data, offset);
			// The nickname is a char, two bytes wide.
			offset += 2;
			System.arraycopy(data, offset, rspLongTag, 0, rspLongTag.length);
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
			byte[] data = Converter.HexStringToByte(payload);
			// Only the first 5 bytes are used and extra ones are ignored.
			System.arraycopy(data, 0, uniqueId, 0, uniqueId.length);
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

	// EOF Cmd832.java
}
