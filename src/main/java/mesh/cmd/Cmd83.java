/*
 * Builds and parses frames for command 0x53, whose request carries a single DVT byte and whose
 * response carries a response code followed by a DVT byte. Each direction keeps its own fields.
 * The req flag given to the constructor sets the length byte and decides whether toString and
 * toPurePayloadString render the request or the response. Parsing turns the whole hex payload into
 * bytes and reads fixed positions, so any bytes past those positions are ignored.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command 83 (0x53): Master Search. This tool command requests the response of
 * any DVT that receives the request.
 */
public class Cmd83 extends CmdInfo {

	private static final Logger LOGGER = Logger.getLogger(Cmd83.class.getName());

	private byte dvt;

	private byte rspCode;
	private byte rspDvt;

	public Cmd83(boolean req) {

		cmdId = (char) 0x53;
		this.req = req;
		// The length counts payload bytes only: one DVT byte in a request, and code plus DVT, two
		// bytes, in a response.
		if (req) {
			cmdLength = 1;
		} else {
			cmdLength = 2;
		}

	}

	/**
	 * Set Response code
	 * 
	 * @param code
	 */
	public void SetRspCode(byte code) {

		rspCode = code;

	}

	/**
	 * get response code.
	 * 
	 * @return
	 */
	public byte GetRspCode() {

		return rspCode;

	}

	/**
	 * Get DVT.
	 * 
	 * @return
	 */
	public byte GetDVT() {

		return dvt;

	}

	/**
	 * Set DVT.
	 * 
	 * @param value
	 */
	public void SetDVT(byte value) {

		dvt = value;

	}

	/**
	 * Get response DVT.
	 * 
	 * @return byte
	 */
	public byte GetRspDVT() {

		return rspDvt;

	}

	/**
	 * @param value
	 */
	public void SetRspDVT(byte value) {

		rspDvt = value;

	}

	/**
	 * @see mesh.cmd.CmdInfo#GenerateReqPayload()
	 */
	@Override
	public String GenerateReqPayload() {

		String s = "";
		// With dvt set to 5, the payload is just the hex text of that one byte, and GenerateReqCmd
		// puts it after the id and the length 1.
		s += Converter.ByteToHexString(dvt);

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
		s += Converter.ByteToHexString(rspDvt);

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
			// The whole payload is converted at once. A one-byte payload sets rspCode, then
			// data[1] throws, so rspDvt keeps its previous value.
			byte[] data = Converter.HexStringToByte(rspPayload);
			rspCode = data[0];
			rspDvt = data[1];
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
			// If the conversion yields no bytes, data[0] throws and dvt keeps its old value.
			byte[] data = Converter.HexStringToByte(payload);
			dvt = data[0];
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
		// req is fixed at construction, so a request object never renders a response frame and a
		// response object never renders a request frame.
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

	// EOF Cmd83.java
}
