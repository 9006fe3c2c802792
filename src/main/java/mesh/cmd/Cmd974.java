/*
 * Holds the request and response fields of command 0x03CE: a route byte plus two char values, with
 * the response adding a leading code and a trailing remainNum byte. Generate methods build hex
 * strings in a fixed field order, and the ByteArray variants turn them into bytes. Parse methods
 * read a payload-only hex string at fixed offsets into the matching set. The constructor flag sets
 * cmdLength and decides which set toString and toPurePayloadString write.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd974 extends CmdInfo {
	
	private static final Logger logger = Logger.getLogger(Cmd974.class.getName());

	/**
	 * Request fields, written by GenerateReqPayload in declaration order.
	 */
	private byte routeId;
	private char destNickname;
	private char graphId;
	
	private byte rspCode;
	private byte rspRouteId;
	private char rspDestNickname;
	private char rspGraphId;
	private byte rspRemainNum;
	
	public void SetRouteID(byte x){
		this.routeId = x;
	}
	
	public byte GetRouteID(){
		return this.routeId;
	}
	
	public void SetDestNickname(char x){
		this.destNickname = x;
	}
	
	public char GetDestNickname(){
		return this.destNickname;
	}
	
	public void SetGraphID(char x){
		this.graphId = x;
	}
	
	public char GetGraphID(){
		return this.graphId;
	}
	
	public void SetRspCode(byte x){
		this.rspCode = x;
	}
	
	public byte GetRspCode(){
		return this.rspCode;
	}
	
	public void SetRspRouteID(byte x){
		this.rspRouteId = x;
	}
	
	public byte GetRspRouteID(){
		return this.rspRouteId;
	}
	
	public void SetRspDestNickname(char x){
		this.rspDestNickname = x;
	}
	
	public char GetRspDestNickname(){
		return this.rspDestNickname;
	}
	
	public void SetRspGraphID(char x){
		this.rspGraphId = x;
	}
	
	public char GetRspGraphID(){
		return this.rspGraphId;
	}
	
	public void SetRspRemainNum(byte x){
		this.rspRemainNum = x;
	}
	
	public byte GetRspRemainNum(){
		return this.rspRemainNum;
	}
	
	/**
	 * cmdLength is 5 for a request (1 + 2 + 2 bytes). It is 7 for a response, which adds rspCode and
	 * rspRemainNum.
	 */
	public Cmd974(boolean request){
		this.cmdId = 0x03CE;
		this.req = request;
		if(request){
			this.cmdLength = 5;
		}
		else{
			this.cmdLength = 7;
		}
	}
	
	/**
	 * Writes 1 + 2 + 2 bytes, which is 10 hex digits, matching cmdLength 5.
	 */
	public String GenerateReqPayload() {
		String cmdPayload = "";
		String seg;
		seg = Converter.ByteToHexString(this.routeId);
		cmdPayload += seg;
		seg = Converter.CharToHexString(this.destNickname);
		cmdPayload += seg;
		seg = Converter.CharToHexString(this.graphId);
		cmdPayload += seg;
		return cmdPayload;
	}

	/**
	 * Prefixes the payload with cmdId and cmdLength, a 3-byte header. The parse methods expect
	 * that header already removed.
	 */
	public String GenerateReqCmd() {
		String cmd = "";
		String seg;
		seg = Converter.CharToHexString(this.cmdId);
		cmd += seg;
		seg = Converter.ByteToHexString(this.cmdLength);
		cmd += seg;
		seg = this.GenerateReqPayload();
		cmd += seg;
		return cmd;
	}

	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(this.GenerateReqCmd());
	}

	/**
	 * rspCode and rspRouteId come first, then the two chars, then rspRemainNum: 14 hex digits, or
	 * 7 bytes.
	 */
	public String GenerateRspPayload() {
		String cmdPayload = "";
		String seg;
		seg = Converter.ByteToHexString(this.rspCode);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.rspRouteId);
		cmdPayload += seg;
		seg = Converter.CharToHexString(this.rspDestNickname);
		cmdPayload += seg;
		seg = Converter.CharToHexString(this.rspGraphId);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.rspRemainNum);
		cmdPayload += seg;
		return cmdPayload;
	}

	public String GenerateRspCmd() {
		String cmd = "";
		String seg;
		seg = Converter.CharToHexString(this.cmdId);
		cmd += seg;
		seg = Converter.ByteToHexString(this.cmdLength);
		cmd += seg;
		seg = this.GenerateRspPayload();
		cmd += seg;
		return cmd;
	}

	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(this.GenerateRspCmd());
	}

	/**
	 * Hex digits 4-12 are decoded in one call into a char array: index 0 becomes rspDestNickname
	 * and index 1 rspGraphId. remainNum is read from digits 12-14.
	 */
	public void ParseRspPayload(String cmdPayload) {
		String seg;
		char []seg_char;
		try{
			seg = cmdPayload.substring(0, 2*2);
			byte []bytes = Converter.HexStringToByte(seg);
			this.rspCode = bytes[0];
			this.rspRouteId = bytes[1];
			seg = cmdPayload.substring(2*2, 2*6);
			seg_char = Converter.HexStringToChar(seg);
			this.rspDestNickname = seg_char[0];
			this.rspGraphId = seg_char[1];
			seg = cmdPayload.substring(2*6, 2*7);
			this.rspRemainNum = Converter.HexStringToByte(seg)[0];
		}
		catch(ArrayIndexOutOfBoundsException e){
			// A payload shorter than 14 digits ends here after logging, and fields beyond the
			// failure point keep their earlier values.
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	/**
	 * Reads routeId from digits 0-2 and then one char each from 2-6 and 6-10. Each field is
	 * assigned as soon as it is read.
	 */
	public void ParseReqPayload(String cmdPayload) {
		String seg;
		try{
			seg = cmdPayload.substring(0, 2*1);
			this.routeId = Converter.HexStringToByte(seg)[0];
			seg = cmdPayload.substring(2*1, 2*3);
			this.destNickname = Converter.HexStringToChar(seg)[0];
			seg = cmdPayload.substring(2*3, 2*5);
			this.graphId = Converter.HexStringToChar(seg)[0];
		}
		catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	public String toString(){
		if(this.req == true){
			return this.GenerateReqCmd();
		}
		return this.GenerateRspCmd();
	}
	
	/**
	 * Writes the payload without the header, in the form the matching parse method reads back.
	 */
	public String toPurePayloadString(){
		if(this.req == true){
			return this.GenerateReqPayload();
		}
		return this.GenerateRspPayload();
	}

}
