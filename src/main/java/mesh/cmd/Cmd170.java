/*
 * Data is held in one array shared by the request and response forms. SetData, ParseReqPayload and
 * ParseRspPayload each replace that array and recompute cmdLength. The generators then write
 * cmdId, cmdLength and the data as hex, with a response adding rspCode in front of the data.
 */
package mesh.cmd;

import mesh.util.Converter;

/**
 * Command 0xAA with a variable-length payload of up to 88 data bytes; length tracks the data size,
 * plus the return code in a response.
 */
public class Cmd170 extends CmdInfo {	
	private byte[] data;	
	private byte rspCode;
	private static byte maxLength= 88;

	public Cmd170(boolean req) {		
		// Data stays null until SetData or one of the parse methods assigns it.
		data =null;
		cmdId = 0xaa;
		this.req = req;
		cmdLength=0x0;
	}	

	public byte[] GetData() {
		return data;
	}
	public void SetData(byte[] p) {
		// Example: 100 input bytes give 88 stored bytes and length 88, or 89 for a response; 10
		// bytes give 10, or 11. The cap test uses p.length rather than the byte cast, so inputs
		// longer than 127 bytes are still capped at 88.
		cmdLength = (byte) p.length;
		if (p.length>maxLength){
			cmdLength=maxLength;
		}
		data=new byte[cmdLength];
		System.arraycopy(p, 0, data, 0, cmdLength);
		if (!req) cmdLength++;
	}

	@Override
	public String GenerateReqPayload() {
		String ret = "";
		ret += Converter.ByteArrayToHexString(data);
		return ret;
		}
	@Override
	public String GenerateReqCmd() {
		String ret = "";
		ret += Converter.CharToHexString(cmdId);
		ret += Converter.ByteToHexString(cmdLength);
		ret += GenerateReqPayload();
		return ret;
	}
	@Override
	public byte[] GenerateReqCmdByteArray() {
		String ret = "";
		ret += GenerateReqCmd();
		return Converter.HexStringToByte(ret);
	}
	
	@Override
	public String GenerateRspPayload() {
		String ret = "";
		ret += Converter.ByteToHexString(rspCode);	
		ret += Converter.ByteArrayToHexString(data);
		return ret;
	}
	@Override
	public String GenerateRspCmd() {
		String ret = "";
		ret += Converter.CharToHexString(cmdId);
		ret += Converter.ByteToHexString(cmdLength);
		ret += GenerateRspPayload();
		return ret;
	}
	@Override
	public byte[] GenerateRspCmdByteArray() {
		String ret = "";
		ret += GenerateRspCmd();
		return Converter.HexStringToByte(ret);
	}

	@Override
	public void ParseRspPayload(String s) {
		// There is no try/catch here, so a string shorter than two characters throws to the
		// caller.
		String temp = s.substring(0, 2);
		rspCode = Converter.HexStringToByte(temp)[0];
		temp = s.substring(2);
		byte[] prs = Converter.HexStringToByte(temp);
		// The data after the return code is capped at 88 the same way; length then counts the code.
		cmdLength = (byte) prs.length;
		if (prs.length>maxLength){
			cmdLength=maxLength;
		}
		data=new byte[cmdLength];
		System.arraycopy(prs, 0, data, 0, cmdLength);
		cmdLength++;
	}	
	@Override
	public void ParseReqPayload(String s) {
		// A request has no return code, so every decoded byte counts toward the 88-byte cap and
		// the length is not incremented.
		byte[] prs = Converter.HexStringToByte(s);
		cmdLength = (byte) prs.length;
		if (prs.length>maxLength){
			cmdLength=maxLength;
		}
		data=new byte[cmdLength];
		System.arraycopy(prs, 0, data, 0, cmdLength);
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
