/*
 * Holds the fields of command 0x03CD in two separate sets, one for a request and one for a
 * response. It writes each set as a hex string: the payload on its own, or cmdId and cmdLength
 * followed by the payload. It also reads a payload-only hex string back into the matching set. The
 * constructor's request flag fixes cmdLength and picks which set toString and toPurePayloadString
 * write. The two parse methods assign fields as they read them and catch index errors. A short
 * string therefore updates only the fields that come before the point where reading stopped.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd973 extends CmdInfo {
	
	/**
	 * Used only by the two parse methods, to log a caught index exception at INFO level.
	 */
	private static final Logger logger = Logger.getLogger(Cmd973.class.getName());

	/**
	 * Request fields, listed in the order GenerateReqPayload writes them and ParseReqPayload reads
	 * them back.
	 */
	private byte timeTableId;
	private byte flag;
	private byte appDomain;
	private char peerNickname;
	private int period;
	private byte routeId;
	
	/**
	 * Response fields: rspCode comes first, then the same fields as the request, then rspRemainNum
	 * last.
	 */
	private byte rspCode;
	private byte rspTimeTableId;
	private byte rspFlag;
	private byte rspAppDomain;
	private char rspPeerNickname;
	private int rspPeriod;
	private byte rspRouteId;
	private byte rspRemainNum;
	
	public void SetTimeTableID(byte x){
		this.timeTableId = x;
	}
	
	public byte GetTimeTableID(){
		return this.timeTableId;
	}
	
	public void SetFlag(byte x){
		this.flag = x;
	}
	
	public byte GetFlag(){
		return this.flag;
	}
	
	public void SetAppDomain(byte x){
		this.appDomain = x;
	}
	
	public byte GetAppDomain(){
		return this.appDomain;
	}
	
	public void SetPeerNickname(char x){
		this.peerNickname = x;
	}
	
	public char GetPeerNickname(){
		return this.peerNickname;
	}
	
	public void SetPeriod(int x){
		this.period = x;
	}
	
	public int GetPeriod(){
		return this.period;
	}
	
	public void SetRouteID(byte x){
		this.routeId = x;
	}
	
	public byte GetRouteID(){
		return this.routeId;
	}
	
	public void SetRspCode(byte x){
		this.rspCode = x;
	}
	
	public byte GetRspCode(){
		return this.rspCode;
	}
	
	public void SetRspTimeTableID(byte x){
		this.rspTimeTableId = x;
	}
	
	public byte GetRspTimeTableID(){
		return this.rspTimeTableId;
	}
	
	public void SetRspFlag(byte x){
		this.rspFlag = x;
	}
	
	public byte GetRspFlag(){
		return this.rspFlag;
	}
	
	public void SetRspAppDomain(byte x){
		this.rspAppDomain = x;
	}
	
	public byte GetRspAppDomain(){
		return this.rspAppDomain;
	}
	
	public void SetRspPeerNickname(char x){
		this.rspPeerNickname = x;
	}
	
	public char GetRspPeerNickname(){
		return this.rspPeerNickname;
	}
	
	public void SetRspPeriod(int x){
		this.rspPeriod = x;
	}
	
	public int GetRspPeriod(){
		return this.rspPeriod;
	}
	
	public void SetRspRouteID(byte x){
		this.rspRouteId = x;
	}
	
	public byte GetRspRouteID(){
		return this.rspRouteId;
	}
	
	public void SetRspRemainNum(byte x){
		this.rspRemainNum = x;
	}
	
	public byte GetRspRemainNum(){
		return this.rspRemainNum;
	}
	
	/**
	 * The request flag stored here decides which form toString and toPurePayloadString emit. For a
	 * request cmdLength is 10, the request payload's byte count (1+1+1+2+4+1). For a response it is 12,
	 * which adds rspCode and rspRemainNum.
	 */
	public Cmd973(boolean request){
		this.cmdId = 0x03CD;
		this.req = request;
		if(request){
			this.cmdLength = 10;
		}
		else{
			this.cmdLength = 12;
		}
	}
	
	/**
	 * Appends each field's hex in wire order at 1, 1, 1, 2, 4 and 1 bytes, giving 20 hex digits.
	 * That is cmdLength 10 at two digits per byte, and the same offsets ParseReqPayload reads.
	 */
	public String GenerateReqPayload() {
		String cmdPayload = "";
		String seg;
		seg = Converter.ByteToHexString(this.timeTableId);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.flag);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.appDomain);
		cmdPayload += seg;
		seg = Converter.CharToHexString(this.peerNickname);
		cmdPayload += seg;
		seg = Converter.IntToHexString(this.period);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.routeId);
		cmdPayload += seg;
		return cmdPayload;
	}

	/**
	 * cmdId is written as a char and cmdLength as a byte ahead of the payload. The parse methods take only the
	 * payload part.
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

	/**
	 * Converts the hex command to raw bytes: a 2-byte cmdId, a 1-byte cmdLength and a 10-byte
	 * payload, 13 bytes for a request.
	 */
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(this.GenerateReqCmd());
	}

	/**
	 * Writes 12 bytes, or 24 hex digits, in the order ParseRspPayload expects.
	 */
	public String GenerateRspPayload() {
		String cmdPayload = "";
		String seg;
		seg = Converter.ByteToHexString(this.rspCode);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.rspTimeTableId);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.rspFlag);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.rspAppDomain);
		cmdPayload += seg;
		seg = Converter.CharToHexString(this.rspPeerNickname);
		cmdPayload += seg;
		seg = Converter.IntToHexString(this.rspPeriod);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.rspRouteId);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.rspRemainNum);
		cmdPayload += seg;
		return cmdPayload;
	}

	/**
	 * cmdLength comes from the constructor flag, not from which Generate method is called. Build
	 * the object with request false so the header matches this 12-byte payload.
	 */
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
	 * Expects the payload without the header. It reads four single bytes from digits 0-8, the char
	 * from 8-12, the int from 12-20, then routeId and remainNum from 20-24.
	 */
	public void ParseRspPayload(String cmdPayload) {
		String seg;
		try{
			seg = cmdPayload.substring(0, 2*4);
			byte []bytes = Converter.HexStringToByte(seg);
			this.rspCode = bytes[0];
			this.rspTimeTableId = bytes[1];
			this.rspFlag = bytes[2];
			this.rspAppDomain = bytes[3];
			// The char sits at hex digits 8-12, right after the four leading bytes.
			seg = cmdPayload.substring(2*4, 2*6);
			this.rspPeerNickname = Converter.HexStringToChar(seg)[0];
			seg = cmdPayload.substring(2*6, 2*10);
			this.rspPeriod = Converter.HexStringToInt(seg)[0];
			seg = cmdPayload.substring(2*10, 2*12);
			bytes = Converter.HexStringToByte(seg);
			this.rspRouteId = bytes[0];
			this.rspRemainNum = bytes[1];
		}
		catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	/**
	 * Digits 0-6 hold the three leading bytes, 6-10 the char, 10-18 the int and 18-20 routeId, 20
	 * digits in all. Any digits after 20 are ignored.
	 */
	public void ParseReqPayload(String cmdPayload) {
		String seg;
		try{
			seg = cmdPayload.substring(0, 2*3);
			byte []bytes = Converter.HexStringToByte(seg);
			this.timeTableId = bytes[0];
			this.flag = bytes[1];
			this.appDomain = bytes[2];
			seg = cmdPayload.substring(2*3, 2*5);
			this.peerNickname = Converter.HexStringToChar(seg)[0];
			seg = cmdPayload.substring(2*5, 2*9);
			this.period = Converter.HexStringToInt(seg)[0];
			seg = cmdPayload.substring(2*9, 2*10);
			this.routeId = Converter.HexStringToByte(seg)[0];
		}
		catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	/**
	 * req holds the constructor's request flag.
	 */
	public String toString(){
		if(this.req == true){
			return this.GenerateReqCmd();
		}
		return this.GenerateRspCmd();
	}
	
	/**
	 * Leaves out the 6-digit header, giving exactly the form the parse methods accept. A request
	 * round-trips through ParseReqPayload(toPurePayloadString()).
	 */
	public String toPurePayloadString(){
		if(this.req == true){
			return this.GenerateReqPayload();
		}
		return this.GenerateRspPayload();
	}

}
