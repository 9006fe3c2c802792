/*
 * Handles command 102, whose request carries a bm byte followed by a two-byte sdi and whose
 * response carries a response code, bm and sdi. Request and response values are stored in separate
 * fields, so a parsed response leaves the request values intact. Each frame is the command ID, the
 * length chosen in the constructor, and the payload. The generate and parse methods share one byte
 * layout per direction, and toString and toPurePayloadString pick a direction from the req flag.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd102 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd102.class.getName());
	private byte bm;
	private char sdi;
	private byte rspCode;
	private byte rspBm;
	private char rspSdi;
	
	public Cmd102(boolean req) {
		// 'f' is the character with code 102.
		this.cmdId = 'f';
		this.req = req;
		if(req) {
			// A request holds bm (1 byte) and sdi (2 bytes), which makes 3.
			this.cmdLength = 3;
		} else {
			// A response adds a leading response-code byte to the same bm and sdi, giving 4.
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
	public char GetSDI() {
		return sdi;
	}
	public void SetSDI(char value) {
		this.sdi = value;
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
		// Because bm comes before the two-byte sdi, ParseReqPayload reads sdi from offset 1.
		payload += Converter.CharToHexString(this.sdi);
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
			// The request layout is bm at offset 0 and sdi at offsets 1 and 2; a 1-byte payload
			// sets bm, then fails at sdi and is logged.
			byte[] payload = Converter.HexStringToByte(data);
			this.bm = payload[0];
			this.sdi = Converter.ByteArrayToChar(payload, 1);
		}	catch(ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	@Override
	public void ParseRspPayload(String data) {
		try{
			// The response is read as the code at offset 0, bm at 1 and sdi at 2 and 3, the order
			// that GenerateRspPayload writes.
			byte[] payload = Converter.HexStringToByte(data);
			this.rspCode = payload[0];
			this.rspBm = payload[1];
			this.rspSdi = Converter.ByteArrayToChar(payload, 2);
		} catch(ArrayIndexOutOfBoundsException e) {
			// On a short payload, the fields read before the failing offset keep their new values
			// and the later ones keep their old values.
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
