package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command 82 (0x52): Read tag operation. Reads a tag page from a given DVT. The
 * read operation will be reported via a response.
 */
public class Cmd82 extends CmdInfo {

	/**
	 * Payload field order, shared by both generators and both parsers: a response adds rspCode in
	 * front and shifts each later field by one byte.
	 */
	private static final Logger LOGGER = Logger.getLogger(Cmd82.class.getName());

	private byte dvt;
	private byte tp;
	private byte tpuc;
	private float tpv;

	private byte rspCode;
	private byte rspDvt;
	private byte rspTp;
	private byte rspTpuc;
	private float rspTpv;

	/**
	 * Payload lengths in bytes. A request is dvt, tp and tpuc (one byte each) plus the 4-byte
	 * float, 7 in all; a response adds the leading response code, 8.
	 */
	public Cmd82(boolean req) {

		cmdId = (char) 0x52;
		this.req = req;
		if (req) {
			cmdLength = 7;
		} else {
			cmdLength = 8;
		}

	}

	/**
	 * Set the code of response.
	 * 
	 * @param code
	 */
	public void SetRspCode(byte code) {

		rspCode = code;

	}

	/**
	 * Get the code of response.
	 * 
	 * @return code
	 */
	public byte GetRspCode() {

		return rspCode;

	}

	/**
	 * Get DVT, nickname of device.
	 * 
	 * @return value
	 */
	public byte GetDVT() {

		return dvt;
	}

	/**
	 * Set DVT, nickname of device.
	 * 
	 * @param value
	 */
	public void SetDVT(byte value) {

		dvt = value;
	}

	/**
	 * Get DVT of response. Must be the same as sent with request.
	 * 
	 * @return
	 */
	public byte GetRspDVT() {

		return rspDvt;
	}

	/**
	 * Set DVT of response.
	 * 
	 * @param value
	 */
	public void SetRspDVT(byte value) {

		rspDvt = value;

	}

	/**
	 * Get Tag page.
	 * 
	 * @return
	 */
	public byte GetTP() {

		return tp;
	}

	/**
	 * Set Tag page.
	 * 
	 * @param value
	 */
	public void SetTP(byte value) {

		tp = value;
	}

	/**
	 * Get Tag page in response.
	 * 
	 * @return
	 */
	public byte GetRspTP() {

		return rspTp;
	}

	/**
	 * Set Tag page in response.
	 * 
	 * @param value
	 */
	public void SetRspTP(byte value) {

		rspTp = value;
	}

	/**
	 * Get TPUC
	 * 
	 * @return byte
	 */
	public byte GetTPUC() {

		return tpuc;
	}

	/**
	 * @param value
	 */
	public void SetTPUC(byte value) {

		tpuc = value;
	}

	/**
	 * Get TPUC in response.
	 * 
	 * @return
	 */
	public byte GetRspTPUC() {

		return rspTpuc;
	}

	/**
	 * @param value
	 */
	public void SetRspTPUC(byte value) {

		rspTpuc = value;
	}

	/**
	 * Get TPV.
	 * 
	 * @return
	 */
	public float GetTPV() {

		return tpv;
	}

	/**
	 * Set TPV.
	 * 
	 * @param value
	 */
	public void SetTPV(float value) {

		tpv = value;
	}

	/**
	 * Get TPV in response.
	 * 
	 * @return
	 */
	public float GetRspTPV() {

		return rspTpv;
	}

	/**
	 * Set TPV in response.
	 * 
	 * @param value
	 */
	public void SetRspTPV(float value) {

		rspTpv = value;
	}

	/**
	 * @see mesh.cmd.CmdInfo#GenerateReqPayload()
	 */
	@Override
	public String GenerateReqPayload() {

		// Order must match ParseReqPayload, which reads the float from byte offset 3.
		String s = "";
		s += Converter.ByteToHexString(dvt);
		s += Converter.ByteToHexString(tp);
		s += Converter.ByteToHexString(tpuc);
		s += Converter.FloatToHexString(tpv);

		return s;
	}

	/**
	 * @see mesh.cmd.CmdInfo#GenerateReqCmd()
	 */
	@Override
	public String GenerateReqCmd() {

		String s = "";
		// Header is the command code written as a char, so 0x52 takes two bytes, then the one-byte
		// length, then the payload.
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

		// Order must match ParseRspPayload, which reads the float from byte offset 4.
		String s = "";
		s += Converter.ByteToHexString(rspCode);
		s += Converter.ByteToHexString(rspDvt);
		s += Converter.ByteToHexString(rspTp);
		s += Converter.ByteToHexString(rspTpuc);
		s += Converter.FloatToHexString(rspTpv);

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
			// The whole payload is converted and bytes past the float are ignored. An index past
			// the end is caught and only logged, so fields assigned before it keep their new
			// values and the rest stay unchanged.
			byte[] data = Converter.HexStringToByte(rspPayload);
			rspCode = data[0];
			rspDvt = data[1];
			rspTp = data[2];
			rspTpuc = data[3];
			rspTpv = Converter.ByteArrayToFloat(data, 4);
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
			dvt = data[0];
			tp = data[1];
			tpuc = data[2];
			tpv = Converter.ByteArrayToFloat(data, 3);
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
		// The frame printed depends only on the flag given to the constructor, not on which fields
		// were set.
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

	// EOF Cmd82.java
}
