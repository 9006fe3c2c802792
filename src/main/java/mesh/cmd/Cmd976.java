/*
 * Encodes and decodes command 0x03D0, whose payload carries a variable-length list of 2-byte
 * addresses after a route byte and a hop count. On the response side it is wrapped by rspCode and
 * rspRemainNum. cmdLength starts from the constructor's base and grows by 2 per hop through the
 * hop-count setters. The parse methods instead overwrite it from the parsed count. To build a
 * message, set the hop count before the address list, because the list setter accepts only an
 * array of exactly that length. The Generate methods loop over the hop count, so the list must
 * hold at least that many entries.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd976 extends CmdInfo {
	
	private static final Logger logger = Logger.getLogger(Cmd976.class.getName());

	private byte routeId;
	private byte numHops;
	/**
	 * Stays null until SetNumHops, SetAddrList or ParseReqPayload assigns it. After a successful
	 * parse its length equals numHops.
	 */
	private char addrList[];
	
	private byte rspCode;
	private byte rspRouteId;
	private byte rspNumHops;
	private char rspAddrList[];
	private byte rspRemainNum;
	
	public void SetRouteID(byte x){
		this.routeId = x;
	}
	
	public byte GetRouteID(){
		return this.routeId;
	}
	
	/**
	 * Replaces addrList with x zeroed entries, so call this before SetAddrList. Each call adds 2
	 * per hop to cmdLength again rather than resetting it.
	 */
	public void SetNumHops(byte x){
		this.numHops = x;
		this.addrList = new char[x];
		this.cmdLength += x*2;
	}
	
	public byte GetNumHops(){
		return this.numHops;
	}
	
	/**
	 * An array whose length differs from numHops is dropped without notice. With numHops still 0,
	 * only an empty array passes and creates an empty list. Entries are copied, so later edits to
	 * x do not reach this object.
	 */
	public void SetAddrList(char []x){
		int n = x.length;
		if(n != this.numHops){
			return;
		}
		if(this.addrList == null){
			this.addrList = new char[n];
		}
		for(int i = 0; i < n; ++i){
			this.addrList[i] = x[i];
		}
	}
	
	/**
	 * Returns the internal array itself, so changes made through it appear in the next generated
	 * payload.
	 */
	public char[] GetAddrList(){
		return this.addrList;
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
	
	/**
	 * Response version of SetNumHops. For example, new Cmd976(false) followed by SetRspNumHops(3)
	 * gives cmdLength 4 + 6 = 10.
	 */
	public void SetRspNumHops(byte x){
		this.rspNumHops = x;
		this.rspAddrList = new char[x];
		this.cmdLength += x*2;
	}
	
	public byte GetRspNumHops(){
		return this.rspNumHops;
	}
	
	/**
	 * Follows the same rules as SetAddrList, checked against rspNumHops.
	 */
	public void SetRspAddrList(char []x){
		int n = x.length;
		if(n != this.rspNumHops){
			return;
		}
		if(this.rspAddrList == null){
			this.rspAddrList = new char[n];
		}
		for(int i = 0; i < n; ++i){
			this.rspAddrList[i] = x[i];
		}
	}
	
	public char[] GetRspAddrList(){
		return this.rspAddrList;
	}
	
	public void SetRspRemainNum(byte x){
		this.rspRemainNum = x;
	}
	
	public byte GetRspRemainNum(){
		return this.rspRemainNum;
	}
	
	/**
	 * cmdLength starts at 2 for a request (routeId, numHops) and 4 for a response (adds rspCode and
	 * rspRemainNum). Each hop adds 2 on top of that.
	 */
	public Cmd976(boolean request){
		this.cmdId = 0x03D0;
		this.req = request;
		if(request){
			this.cmdLength = 2;
		}
		else{
			this.cmdLength = 4;
		}
	}
	
	/**
	 * Writes 4 hex digits for routeId and numHops, then 4 per address. For 2 hops that is 12
	 * digits, which is cmdLength 6.
	 */
	public String GenerateReqPayload() {
		String cmdPayload = "";
		String seg;
		seg = Converter.ByteToHexString(this.routeId);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.numHops);
		cmdPayload += seg;
		for(int i = 0; i < this.numHops; ++i){
			seg = Converter.CharToHexString(this.addrList[i]);
			cmdPayload += seg;
		}
		return cmdPayload;
	}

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
	 * Writes 6 header digits, then 4 per address, then 2 for rspRemainNum, so 3 hops give 20
	 * digits.
	 */
	public String GenerateRspPayload() {
		String cmdPayload = "";
		String seg;
		seg = Converter.ByteToHexString(this.rspCode);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.rspRouteId);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.rspNumHops);
		cmdPayload += seg;
		for(int i = 0; i < this.rspNumHops; ++i){
			seg = Converter.CharToHexString(this.rspAddrList[i]);
			cmdPayload += seg;
		}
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
	 * Worked layout for rspNumHops = 3: the header bytes sit at hex digits 0-6, the three
	 * addresses at 6-18 and rspRemainNum at 18-20. The length is set from the hop count only after
	 * every field is parsed, so a truncated string leaves it unchanged.
	 */
	public void ParseRspPayload(String cmdPayload) {
		String seg;
		char []parse_chars;
		try{
			seg = cmdPayload.substring(0, 2*3);
			byte []bytes = Converter.HexStringToByte(seg);
			this.rspCode = bytes[0];
			this.rspRouteId = bytes[1];
			// The hop count is a signed byte. At 0x80 or above it is negative, the substring end
			// falls below its start, and the call throws an exception that is caught below.
			byte hops = bytes[2];
			seg = cmdPayload.substring(2*3, 2*3+2*2*hops);
			parse_chars = Converter.HexStringToChar(seg);
			char []list = new char[hops];
			// Copies exactly hops entries from the decoded chars, so the list length always equals
			// the new rspNumHops.
			for(int i = 0; i < hops; ++i){
				list[i] = parse_chars[i];
			}
			seg = cmdPayload.substring(2*3+2*2*hops, 2*4+2*2*hops);
			this.rspRemainNum = Converter.HexStringToByte(seg)[0];
			// These assignments run only after every read has succeeded. rspCode and rspRouteId,
			// however, are already updated by then.
			this.rspNumHops = hops;
			this.rspAddrList = list;
			this.cmdLength = 4;
			this.cmdLength += 2*hops;
		}
		catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	/**
	 * Expects the payload without the header. routeId is assigned before the address read, so a
	 * truncated string still changes routeId.
	 */
	public void ParseReqPayload(String cmdPayload) {
		String seg;
		char []parse_chars;
		try{
			seg = cmdPayload.substring(0, 2*2);
			byte []bytes = Converter.HexStringToByte(seg);
			this.routeId = bytes[0];
			byte hops = bytes[1];
			// With numHops = 3 the addresses occupy hex digits 4-16. The length is set from the hop count
			// only when the parse completes.
			seg = cmdPayload.substring(2*2, 2*2+2*2*hops);
			parse_chars = Converter.HexStringToChar(seg);
			char []list = new char[hops];
			for(int i = 0; i < hops; ++i){
				list[i] = parse_chars[i];
			}
			this.numHops = hops;
			this.addrList = list;
			this.cmdLength = 2;
			this.cmdLength += 2*hops;
		}
		catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	/**
	 * The flag chosen at construction picks which header and payload are written, whatever data
	 * has been set.
	 */
	public String toString(){
		if(this.req == true){
			return this.GenerateReqCmd();
		}
		return this.GenerateRspCmd();
	}
	
	public String toPurePayloadString(){
		if(this.req == true){
			return this.GenerateReqPayload();
		}
		return this.GenerateRspPayload();
	}

}
