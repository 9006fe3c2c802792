/*
 * Encodes and decodes command 0x11. Unlike the commands with empty requests, its request carries a
 * 24-byte message. Its response is a return code plus a separate 24-byte response message, so
 * request and response content live in different arrays. GenerateReqPayload and ParseReqPayload
 * use message, while GenerateRspPayload and ParseRspPayload use rspCode and rspMessage. The req
 * flag from the constructor picks which pair toString and toPurePayloadString use.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd17 extends CmdInfo{
	private static final Logger logger = Logger.getLogger(Cmd17.class.getName());
	private byte[] message;
	private byte rspCode;	
	private byte[] rspMessage;
	/**
	 * Request length 24 is the message alone; response length 25 adds the return code.
	 */
	public Cmd17(boolean req) {
		message = new byte[24];
		rspMessage = new byte[24];
		cmdId = 0x11;
		this.req = req;
		if (req)
			cmdLength = 24;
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
		// Returns the live array, so edits made by the caller change the next request payload.
		return message;
	}
	//SET
	public void SetMessage(byte[] msg) {
		// Arrays shorter than 24 bytes are ignored; only the first 24 bytes of a longer one are
		// kept.
		if (msg.length >= message.length)
			System.arraycopy(msg, 0, message, 0, message.length);
	}
	//GET
	public byte[] GetRspMessage() {
		return rspMessage;
	}
	//SET
	public void SetRspMessage(byte[] msg) {
		// Same rule as SetMessage, but for the response array only.
		if (msg.length >= rspMessage.length)
			System.arraycopy(msg, 0, rspMessage, 0, rspMessage.length);
	}		
	//GET REQ
	public String GenerateReqPayload() {
		String ret = "";
		// message
		ret += Converter.ByteArrayToHexString(message);
		return ret;
		}
	public String GenerateReqCmd() {
		String ret = "";
		// MID
		ret += Converter.CharToHexString(cmdId);
		//Length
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
		// Rsp message
		ret += Converter.ByteArrayToHexString(rspMessage);
	
		return ret;
		}
	public String GenerateRspCmd(){
		String ret = "";
		// MID
		ret += Converter.CharToHexString(cmdId);
		//Length
		ret += Converter.ByteToHexString(cmdLength);
		//Payload
		ret += GenerateRspPayload();
		
		return ret;
		}
	public byte[] GenerateRspCmdByteArray() {
		String ret = "";
		ret += GenerateRspCmd();
		return Converter.HexStringToByte(ret);
		}
	//parser for response
	@Override
	public void ParseRspPayload(String s) {
		//Ret Code
		try {
			// The response message starts at byte 1, after the return code. With under 25 decoded
			// bytes, rspCode is replaced but rspMessage keeps its old contents.
			byte[] prs = Converter.HexStringToByte(s);
			this.rspCode = prs[0];
			//rsp message
			System.arraycopy(prs, 1, rspMessage, 0, rspMessage.length);
			
		} catch (java.lang.ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (java.lang.StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	//parser for request
	@Override
	public void ParseReqPayload(String s) {		
		try {
			// A request payload has no return code, so the copy starts at byte 0. Fewer than 24
			// decoded bytes leave message unchanged.
			byte[] prs = Converter.HexStringToByte(s);
			//message
			System.arraycopy(prs, 0, message, 0, message.length);
		} catch (java.lang.ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (java.lang.StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}	
	}

	@Override
	public String toString() {
		if (req){
			return GenerateReqCmd();
		}else{
			return GenerateRspCmd();
		}
	}

	@Override
	public String toPurePayloadString() {
		if(req){
			return GenerateReqPayload();
		}else{
			return GenerateRspPayload();
		}
	}
}
