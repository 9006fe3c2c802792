/*
 * Encodes and decodes command 800, which reads time table entries. A request carries a starting
 * table index and a count that the constructor sets to 1. A response carries a four-byte header
 * (code, index, count, one extra byte) followed by count entries of 10 bytes each, held as
 * nmTimeTableEntry objects. cmdLength starts at the header size and grows by 10 per entry, through
 * SetRspNumToRead or when ParseRspPayload decodes a response. Everything is built and parsed as
 * hex strings, two characters per byte.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.nmTimeTableEntry;
import mesh.util.Converter;

//TimeTable command

public class Cmd800 extends CmdInfo {
	
	private static final Logger logger = Logger.getLogger(Cmd800.class.getName());
	
	private byte timeTableIndex;
	private byte numToRead;
	
	private byte rspCode;
	private byte rspTimeTableIndex;
	private byte rspNumToRead;
	private byte rspExtra;
	private nmTimeTableEntry rspEntries[];
	
	//mutator funtions for attributes
	public void SetTimeTableIndex(byte index){
		this.timeTableIndex = index;
	}
	
	public byte GetTimeTableIndex(){
		return this.timeTableIndex;
	}
	
	public byte GetNumToRead(){
		return this.numToRead;
	}
	
	public void SetRspCode(byte rspCode){
		this.rspCode = rspCode;
	}
	
	public byte GetRspCode(){
		return this.rspCode;
	}
	
	public void SetRspTimeTableIndex(byte rspTimeTableIndex){
		this.rspTimeTableIndex = rspTimeTableIndex;
	}
	
	public byte GetRspTimeTableIndex(){
		return this.rspTimeTableIndex;
	}
	
	/**
	 * This replaces rspEntries with a new empty array, so it must come before
	 * SetRspTimeTableEntries. Each call adds 10 * count to the current cmdLength; on a new
	 * response with count 2, cmdLength goes from 4 to 24.
	 */
	public void SetRspNumToRead(byte rspNumToRead){
		this.rspNumToRead = rspNumToRead;
		this.rspEntries = new nmTimeTableEntry[rspNumToRead];
		
		this.cmdLength += 10 * rspNumToRead;
	}
	
	public byte GetRspNumToRead(){
		return this.rspNumToRead;
	}
	
	public void SetRspTimeTableEntries(nmTimeTableEntry rspEntries[]){
		// Only the first rspNumToRead elements are copied, so the argument must hold at least that
		// many.
		for(int i = 0; i < this.rspNumToRead; i++){
			this.rspEntries[i] = rspEntries[i];
		}
	}
	
	public nmTimeTableEntry[] GetRspTimeTableEntries(){
		return this.rspEntries;
	}
	
	//initialize command data and check if the cmd is a request or a response
	public Cmd800(boolean isReq){
		// numToRead has no setter, so a request built here asks for one entry unless
		// ParseReqPayload overwrites it.
		this.numToRead = 1;
		
		this.cmdId = (char) 800;
		this.req = isReq;
		if(isReq){
			this.cmdLength = 2;
		}else{
			this.cmdLength = 4;
		}
	}
	
	public String GenerateReqPayload() {
		String payload = "";
		
		payload += Converter.ByteToHexString(timeTableIndex);
		payload += Converter.ByteToHexString(numToRead);
		
		return payload;
	}

	public String GenerateReqCmd() {
		String reqCmd = "";
		
		reqCmd += Converter.CharToHexString(cmdId);
		reqCmd += Converter.ByteToHexString(cmdLength);
		reqCmd += GenerateReqPayload();
		
		return reqCmd;
	}

	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	public String GenerateRspPayload() {
		String payload = "";
		
		payload += Converter.ByteToHexString(rspCode);
		payload += Converter.ByteToHexString(rspTimeTableIndex);
		payload += Converter.ByteToHexString(rspNumToRead);
		payload += Converter.ByteToHexString(rspExtra);
		
		// Each slot below rspNumToRead must hold an entry, because its toString text is appended.
		for(int i = 0; i < this.rspNumToRead; i++){
			payload += rspEntries[i].toString();
		}
		
		return payload;
	}

	public String GenerateRspCmd() {
		String rspCmd = "";
		
		rspCmd += Converter.CharToHexString(cmdId);
		rspCmd += Converter.ByteToHexString(cmdLength);
		rspCmd += GenerateRspPayload();
		
		return rspCmd;
	}

	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	public void ParseReqPayload(String strHex) {
		try{
			// Only the first 4 hex characters (2 bytes) are used; a shorter string throws before
			// any field changes.
			String headerStr = strHex.substring(0, 4);
			
			byte[] byteRspPayload = Converter.HexStringToByte(headerStr);//payload header
			this.timeTableIndex = byteRspPayload[0];
			this.numToRead = byteRspPayload[1];
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}

	public void ParseRspPayload(String strHex) {
		try
		{
			int begin = 0;
			
			String headerStr = strHex.substring(begin, begin + 8);
			byte[] byteRspPayload = Converter.HexStringToByte(headerStr);//payload header
			// The length is checked before any field is assigned, so a truncated response leaves
			// the object unchanged. With a count of 2, the text must have at least 8 + 20 * 2 = 48
			// characters.
			if(strHex.length() < begin + 8 + 20 * byteRspPayload[2]){
				logger.log(Level.INFO,"Response entry count exceeds entries present");
				return;
			}
			
			this.rspCode= byteRspPayload[0];
			this.rspTimeTableIndex = byteRspPayload[1];
			this.rspNumToRead = byteRspPayload[2];
			this.rspExtra = byteRspPayload[3];
			
			begin += 8;
			
			this.rspEntries = new nmTimeTableEntry[this.rspNumToRead];
			//each entry is 10 bytes (20 hex chars)
			this.cmdLength = 4;
			this.cmdLength += 10 * this.rspNumToRead;
			
			//read remaining entries
			for(int i = 0; i < this.rspNumToRead; i++){
				String entryStr = strHex.substring(begin, begin + 20);
				// A blank entry is created, and ParseString then fills it from its 20-character
				// slice.
				this.rspEntries[i] = new nmTimeTableEntry((byte) 0, null, null, (char) 0, 0, (byte) 0);
				this.rspEntries[i].ParseString(entryStr);
				begin += 20;
			}
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}
	
	public String toString() {
		if(this.req) return this.GenerateReqCmd(); //condition is true
		else return this.GenerateRspCmd(); //condition is false
	}

	@Override
	public String toPurePayloadString() {
		if(this.req) return this.GenerateReqPayload(); //condition is true. The string is req payload
		else return this.GenerateRspPayload(); //condition is false. The string is rsp payload
	}

}
