/*
 * Carries the 't' command: the request is an event number followed by a 27-byte event mask, and
 * the response puts a response code before the same pair. The req flag chosen at construction
 * selects the header length and which payload toString and toPurePayloadString build. Generate
 * methods emit the command id, the length and then the payload as hex. The Parse methods read the
 * payload back from the same fixed positions.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd116 extends CmdInfo{
	private static final Logger logger = Logger.getLogger(Cmd116.class.getName());

	private byte eventNo;
	private byte [] eventMask = new byte[27];
	
	private byte rspCode;
	private byte rspEventNo;
	private byte [] rspEventMask = new byte[27];
	
	public Cmd116(boolean req) {
		cmdId = 't';
		this.req = req;
		// Lengths count payload bytes: 1 + 27 = 28 (0x1c) for the request, and 1 + 1 + 27 = 29
		// (0x1d) once the response code is added.
		if(req)
			cmdLength = 0x1c;
		else
			cmdLength = 0x1d;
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

	/**
	 * Returns the live array rather than a copy, so edits by the caller change later request
	 * payloads.
	 */
	public byte [] GetEventMask() {
		return eventMask;
	}
	public void SetEventMask(byte [] value) {
		// Arrays shorter than 27 bytes are ignored without error; longer ones are cut to their
		// first 27 bytes.
		if(value.length >= eventMask.length)
			System.arraycopy(value, 0, this.eventMask, 0, eventMask.length);
	}

	public byte [] GetRspEventMask() {
		return rspEventMask;
	}
	public void SetRspEventMask(byte [] value) {
		if(value.length >= rspEventMask.length)
			System.arraycopy(value, 0, this.rspEventMask, 0, rspEventMask.length);
	}
	
	public String GenerateReqPayload() {
		String temp = "";
		temp += Converter.ByteToHexString(eventNo);
		temp += Converter.ByteArrayToHexString(eventMask);
		return temp;
	}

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
		temp += Converter.ByteArrayToHexString(rspEventMask);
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
			rspCode = temp[0];
			rspEventNo = temp[1];
			// The mask starts at byte 2, after the code and event number. A payload under 29 bytes
			// makes the copy fail, and the failure is caught and logged after rspCode and
			// rspEventNo have already been overwritten.
			System.arraycopy(temp, 2, rspEventMask, 0, rspEventMask.length);
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}

	public void ParseReqPayload(String payload) {
		try {
			byte [] temp = Converter.HexStringToByte(payload);
			eventNo = temp[0];
			// Same layout minus the response code, so the mask starts at byte 1 and the request
			// needs at least 28 bytes.
			System.arraycopy(temp, 1, eventMask, 0, eventMask.length);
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
