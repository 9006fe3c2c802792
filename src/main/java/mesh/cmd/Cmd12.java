/*
 * Encodes and decodes command 0x0C as hex strings. A frame is the command id, a one-byte length
 * and a payload. A request has no payload, and a response carries a return code followed by a
 * fixed 24-byte message. The req flag given to the constructor decides which form toString and
 * toPurePayloadString produce. ParseRspPayload fills the same two fields that GenerateRspPayload
 * writes out.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd12 extends CmdInfo{
	private static final Logger logger = Logger.getLogger(Cmd12.class.getName());
	private byte rspCode;	
	private byte message[];
	/**
	 * A request declares length 0; a response declares 25, which is the return code plus the 24
	 * message bytes.
	 */
	public Cmd12(boolean req) {
		message = new byte[24];
		cmdId = 0x0C;
		this.req = req;	
		if (req)
			cmdLength = 0;
		else
			cmdLength = 25;		
	}
	//SET
	public void SetRspCode(byte code) {
		this.rspCode = code;
	}
	//GET
	public byte GetRspCode() {
		return rspCode;
	}
	
	//GET
	public byte[] GetMessage() {
		// Returns the internal array itself, so edits made by the caller change the next generated
		// response.
		return message;
	}
	//SET
	public void SetMessage(byte[] msg) {
		// Only the first 24 bytes are copied; a shorter array is ignored and the old message
		// stays.
		if (msg.length >= message.length)
			System.arraycopy(msg, 0, message, 0, message.length);
	}

	//GET REQ
	public String GenerateReqPayload() {
		String ret = "";
		// No Req Payload	
		return ret;
	}
	public String GenerateReqCmd() {	
		String ret = "";
		// MID
		ret += Converter.CharToHexString(cmdId);
		// Length
		ret += Converter.ByteToHexString(cmdLength);
		// Payload		
		ret += GenerateReqPayload();		
		return ret;
	}
	public byte[] GenerateReqCmdByteArray() {
		String ret = "";
		ret += GenerateReqCmd();		
		return Converter.HexStringToByte(ret);
	}
	//GET RSP 
	public String GenerateRspPayload(){
		String ret = "";
		// Ret Code
		ret += Converter.ByteToHexString(rspCode);		
		// Message
		ret += Converter.ByteArrayToHexString(message);
		return ret;
		}
	public String GenerateRspCmd(){
		String ret = "";		
		//MID
		ret += Converter.CharToHexString(cmdId);
		//Length
		ret += Converter.ByteToHexString(cmdLength);			
		// Payload
		ret += GenerateRspPayload();
		return ret;
		}
	public byte[] GenerateRspCmdByteArray() {
		String ret = "";
		ret += GenerateRspCmd();
		return Converter.HexStringToByte(ret);
	}
	//PARSE
	public void ParseRspPayload(String s){		
		//Ret Code
		try{
			// Two hex characters make one byte. The return code is byte 0 and the message is bytes
			// 1 to 24. With fewer than 25 decoded bytes, rspCode is already overwritten while
			// message keeps its earlier contents.
			byte[] prs = Converter.HexStringToByte(s);
			this.rspCode = prs[0];
			//message
			System.arraycopy(prs, 1, message, 0, message.length);
		}
		catch (java.lang.ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} 		
		catch (java.lang.StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		} 
	}
	public void ParseReqPayload(String s){
		// do nothing
	}			
	public String toString(){
		if (req)
			return GenerateReqCmd();
		else
			return GenerateRspCmd();
	}
	public String toPurePayloadString(){
		if (req)
			return GenerateReqPayload();
		else
			return GenerateRspPayload();
	}		
}
