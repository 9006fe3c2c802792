/*
 * Encodes and decodes command 0x10. Its request has no payload, and its response is a return code
 * followed by a 3-byte FAN. The req flag from the constructor picks the request or response frame
 * in toString and toPurePayloadString. ParseRspPayload reads back the same two fields that
 * GenerateRspPayload writes.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd16 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd16.class.getName());
	private byte rspCode;	
	private byte[] fan;
	/**
	 * Response length 4 = 1 return code byte + 3 FAN bytes.
	 */
	public Cmd16(boolean req) {
		fan = new byte[3];
		cmdId = 0x10;
		this.req = req;
		if (req)
			cmdLength = 0;
		else
			cmdLength = 4;
	}
	//SET
	public void SetRspCode(byte code) {
		this.rspCode = code;
	}
	//GET
	public byte GetRspCode() {
		return rspCode;
	}
	// GET
	public byte[] GetFAN() {
		// Returns the internal array, so edits made by the caller reach later output.
		return fan;
	}
	// SET
	public void SetFAN(byte[] fanIn) {
		// A source shorter than 3 bytes is ignored and the previous FAN stays.
		if (fanIn.length >= fan.length)
			System.arraycopy(fanIn, 0, fan, 0, fan.length);
	}
	// GET REQ
	@Override
	public String GenerateReqPayload() {
		String ret = "";
		// No Req Payload
		return ret;
	}
	@Override
	public String GenerateReqCmd() {
		String ret = "";
		// MID
		ret += Converter.CharToHexString(cmdId);
		// Length
		ret += Converter.ByteToHexString(cmdLength);
		// Payload
		ret += GenerateReqPayload();
		return ret;
	}
	@Override
	public byte[] GenerateReqCmdByteArray() {
		String ret = "";
		ret += GenerateReqCmd();
		return Converter.HexStringToByte(ret);
	}
	// GET RSP
	@Override
	public String GenerateRspPayload() {
		String ret = "";
		// Ret Code
		ret += Converter.ByteToHexString(rspCode);
		// FAN
		ret += Converter.ByteArrayToHexString(fan);
	
		return ret;
		}
	@Override
	public String GenerateRspCmd() {
		String ret = "";
		// MID
		ret += Converter.CharToHexString(cmdId);
		// Length
		ret += Converter.ByteToHexString(cmdLength);
		// Payload
		ret += GenerateRspPayload();
		return ret;
	}
	@Override
	public byte[] GenerateRspCmdByteArray() {
		String ret = "";
		ret += GenerateRspCmd();
		return Converter.HexStringToByte(ret);
	}
	// parse response payload
	@Override
	public void ParseRspPayload(String s) {
		
		try {
			// The code is at byte 0 and the FAN at bytes 1-3. With under 4 decoded bytes, the
			// return code is already replaced while the FAN keeps its old value.
			byte[] prs = Converter.HexStringToByte(s);
			// Ret Code
			this.rspCode = prs[0];						
			// FAN
			System.arraycopy(prs, 1, fan, 0, fan.length);
		} catch (java.lang.ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (java.lang.StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	/**
	 * Requests carry no payload, so there is nothing to read.
	 */
	@Override
	public void ParseReqPayload(String s) {		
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
