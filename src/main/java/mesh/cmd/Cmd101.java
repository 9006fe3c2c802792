/*
 * Handles command 101, whose request carries one bm byte and whose response carries a response
 * code, a bm byte and a two-byte sdi value. Request and response values sit in separate fields, so
 * parsing a response never overwrites the request bm. Each Generate*Cmd method puts the command ID
 * and the stored length before its payload. toString and toPurePayloadString choose the request or
 * response form from the req flag.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd101 extends CmdInfo {

	private static final Logger logger = Logger.getLogger(Cmd101.class.getName());
	private byte bm;
	private byte rspCode;
	private byte rspBm;
	private char rspSdi;
	
	public Cmd101(boolean req) {
		// 'e' is the character with code 101, so the ID serializes as the command number.
		this.cmdId = 'e';
		this.req = req;
		if(req) {
			// A request holds only the 1-byte bm.
			this.cmdLength = 1;
		} else {
			// A response holds a 1-byte code, a 1-byte bm and a 2-byte sdi, which makes 4.
			this.cmdLength = 4;
		}
			
	}
	public void SetRspCode(byte code) {
		this.rspCode = code;
	}
	public byte GetRspCode() {
		return this.rspCode;
	}
	public byte GetBM() {
		return bm;
	}
	public void SetBM(byte value) {
		this.bm = value;
	}
	public byte GetRspBM() {
		return rspBm;
	}
	public void SetRspBM(byte value) {
		this.rspBm = value;
	}
	public char GetRspSDI() {
		return rspSdi;
	}
	public void SetRspSDI(char value) {
		this.rspSdi = value;
	}
	
	@Override
	public String GenerateReqPayload() {
		String payload = "";
		payload += Converter.ByteToHexString(this.bm);
		return payload;
	}
	@Override
	public String GenerateReqCmd() {
		String cmd = "";
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(this.cmdLength);
		cmd += GenerateReqPayload();
		return cmd;
	}
	@Override
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}
	@Override
	public String GenerateRspPayload() {
		String payload = "";
		payload += Converter.ByteToHexString(this.rspCode);
		payload += Converter.ByteToHexString(this.rspBm);
		payload += Converter.CharToHexString(this.rspSdi);
		return payload;
	}
	@Override
	public String GenerateRspCmd() {
		String cmd = "";
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(this.cmdLength);
		cmd += GenerateRspPayload();
		return cmd;
	}
	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}
	@Override
	public void ParseReqPayload(String data) {
		try{
			// Bytes after the first are ignored.
			byte[] payload = Converter.HexStringToByte(data);
			this.bm = payload[0];
		}	catch(ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	@Override
	public void ParseRspPayload(String data) {
		try{
			// The code sits at offset 0, bm at 1 and sdi at 2 and 3, the same order that
			// GenerateRspPayload writes.
			byte[] payload = Converter.HexStringToByte(data);
			this.rspCode = payload[0];
			this.rspBm = payload[1];
			this.rspSdi = Converter.ByteArrayToChar(payload, 2);
		} catch(ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	@Override
	public String toString() {
		if(req) {
			return GenerateReqCmd();
		} else {
			return GenerateRspCmd();
		}
	}
	@Override
	public String toPurePayloadString() {
		if(req) {
			return GenerateReqPayload();
		} else {
			return GenerateRspPayload();
		}
	}
}
