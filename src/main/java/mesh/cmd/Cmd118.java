/*
 * Represents the 'v' command: the request is an event number and an ENCC byte, and the response
 * puts a response code before those two bytes. The req flag set in the constructor decides the
 * header length and which side toString and toPurePayloadString produce. Every field is a single
 * byte, so the Parse methods read consecutive indexes in the order the Generate methods write.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd118 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd118.class.getName());

	private byte eventNo;
	private byte enCc;
	
	private byte rspCode;
	private byte rspEventNo;
	private byte rspEnCc;
	
	public Cmd118(boolean req) {
		cmdId = 'v';
		this.req = req;
		// Lengths equal the number of single-byte fields: 2 for the request and 3 for the
		// response.
		if(req)
			cmdLength = 0x02;
		else
			cmdLength = 0x03;
	}
	public void SetRspCode(byte code) {
		this.rspCode = code;
	}
	public byte GetRspCode() {
		return rspCode;
	}
	
	public byte GetEventNo() {
		return eventNo;
	}
	public void SetEventNo(byte value) {
		this.eventNo = value;
	}

	public byte GetRspEventNo() {
		return rspEventNo;
	}
	public void SetRspEventNo(byte value) {
		this.rspEventNo = value;
	}

	public byte GetENCC() {
		return enCc;
	}
	public void SetENCC(byte value) {
		this.enCc = value;
	}

	public byte GetRspENCC() {
		return rspEnCc;
	}
	public void SetRspENCC(byte value) {
		this.rspEnCc = value;
	}

	public String GenerateReqPayload() {
		String temp = "";
		temp += Converter.ByteToHexString(eventNo);
		temp += Converter.ByteToHexString(enCc);
		return temp;
	}

	/**
	 * The header is the command id followed by cmdLength, then the payload;
	 * GenerateReqCmdByteArray decodes this same text into bytes.
	 */
	public String GenerateReqCmd() {
		String temp = "";
		temp += Converter.CharToHexString(cmdId);
		temp += Converter.ByteToHexString(cmdLength);
		temp += GenerateReqPayload();
		return temp;
	}

	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	public String GenerateRspPayload() {
		String temp = "";
		temp += Converter.ByteToHexString(rspCode);
		temp += Converter.ByteToHexString(rspEventNo);
		temp += Converter.ByteToHexString(rspEnCc);
		return temp;
	}

	public String GenerateRspCmd() {
		String temp = "";
		temp += Converter.CharToHexString(cmdId);
		temp += Converter.ByteToHexString(cmdLength);
		temp += GenerateRspPayload();
		return temp;
	}

	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	public void ParseRspPayload(String payload) {
		try {
			byte [] temp = Converter.HexStringToByte(payload);
			// Bytes past index 2 are ignored. A payload with fewer than three bytes stops at the
			// missing index, logs it and leaves the remaining fields unchanged.
			rspCode = temp[0];
			rspEventNo = temp[1];
			rspEnCc = temp[2];
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}

	public void ParseReqPayload(String payload) {
		try {
			byte [] temp = Converter.HexStringToByte(payload);
			// The request has no response code, so the event number is at 0 and ENCC at 1.
			eventNo = temp[0];
			enCc = temp[1];
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}
	
	public String toString() {
		return req? GenerateReqCmd():GenerateRspCmd();
	}

	public String toPurePayloadString() {
		return req? GenerateReqPayload():GenerateRspPayload();
	}


}
