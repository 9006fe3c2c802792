/*
 * Encodes and decodes command 801 as hex strings. A request carries two bytes: a table ID and a
 * reason. A response carries four: a return code, the table ID, the reason and a remaining count.
 * Both headers use the fixed cmdLength set by the constructor, 2 or 4. The byte-array methods
 * convert the hex text built by the matching Generate method. Parsing reads the fields in the same
 * order they are generated.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd801 extends CmdInfo {
	
	private static final Logger logger = Logger.getLogger(Cmd801.class.getName());
	
	private byte tableID;
	private byte reason;
	
	private byte rspCode;
	private byte rspTableID;
	private byte rspReason;
	private byte numRemaining;
	
	//mutator funtions for attributes
	public void SetTableID(byte tableID){
		this.tableID = tableID;
	}
	
	public byte GetTableID(){
		return this.tableID;
	}
	
	public void SetRspTableID(byte tableID){
		this.rspTableID = tableID;
	}
	
	public byte GetRspTableID(){
		return this.rspTableID;
	}
	
	public byte GetRspCode(){
		return this.rspCode;
	}
	
	public void SetRspCode(byte code){
		this.rspCode = code;
	}
	
	public byte GetReason(){
		return this.reason;
	}
	
	public void SetReason(byte reason){
		this.reason = reason;
	}
	
	public byte GetRspReason(){
		return this.rspReason;
	}
	
	public void SetRspReason(byte reason){
		this.rspReason = reason;
	}
	
	public byte GetNumRemaining(){
		return this.numRemaining;
	}
	
	public void SetNumRemaining(byte num){
		this.numRemaining = num;
	}
	
	//initialize command data and check if the cmd is a request or a response
	public Cmd801(boolean isReq){		
		this.cmdId = (char) 801;
		this.req = isReq;
		if(isReq){
			// 2 bytes: tableID and reason, as GenerateReqPayload writes them.
			this.cmdLength = 2;
		}else{
			// 4 bytes: rspCode, rspTableID, rspReason and numRemaining.
			this.cmdLength = 4;
		}
	}
	
	public String GenerateReqPayload() {
		String payload = "";
		
		payload += Converter.ByteToHexString(tableID);
		payload += Converter.ByteToHexString(reason);
		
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
		
		// The order here must match the indexes 0 to 3 that ParseRspPayload reads.
		payload += Converter.ByteToHexString(rspCode);
		payload += Converter.ByteToHexString(rspTableID);
		payload += Converter.ByteToHexString(rspReason);
		payload += Converter.ByteToHexString(numRemaining);
		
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
			// Only the first 4 hex characters are decoded. A shorter string throws
			// StringIndexOutOfBoundsException before any field is assigned, so the old values
			// remain and the error is only logged.
			String headerStr = strHex.substring(0, 4);
			
			byte[] byteRspPayload = Converter.HexStringToByte(headerStr);//payload header
			this.tableID = byteRspPayload[0];
			this.reason = byteRspPayload[1];
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}

	public void ParseRspPayload(String strHex) {
		try
		{
			// The same rule holds here with 8 characters: extra text is ignored, and short text
			// leaves all four fields unchanged.
			String headerStr = strHex.substring(0, 8);
			byte[] byteRspPayload = Converter.HexStringToByte(headerStr);//payload header
			
			this.rspCode = byteRspPayload[0];
			this.rspTableID = byteRspPayload[1];
			this.rspReason = byteRspPayload[2];
			this.numRemaining = byteRspPayload[3];
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}
	
	public String toString() {
		// The direction flag from the constructor decides which command is printed, and the result
		// is the full hex command including its header.
		if(this.req) return this.GenerateReqCmd(); //condition is true
		else return this.GenerateRspCmd(); //condition is false
	}

	@Override
	public String toPurePayloadString() {
		if(this.req) return this.GenerateReqPayload(); //condition is true. The string is req payload
		else return this.GenerateRspPayload(); //condition is false. The string is rsp payload
	}

}
