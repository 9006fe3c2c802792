/*
 * Encodes and decodes command 0x0D. Its request has no payload, and its response holds a return
 * code, a 6-byte tag, a 12-byte device descriptor and a 3-byte device date. Setters copy into
 * fixed arrays created in the constructor. GenerateRspPayload concatenates the fields as hex in
 * that order, and ParseRspPayload reads them back at the matching hex-character offsets. The req
 * flag picks which frame toString and toPurePayloadString build.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd13 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd13.class.getName());	
	private byte rspCode;	
	private byte tag[];//TAG
	private byte descriptor[];//Device Descriptor
	private byte date[];//Device Date
	/**
	 * Response length 22 is 1 + 6 + 12 + 3 bytes; a request declares 0.
	 */
	public Cmd13(boolean req) {
		tag = new byte[6]; 
		descriptor = new byte[12];
		date = new byte[3];
		cmdId = 0x0D;
		this.req = req;		
		if(req) 
			cmdLength = 0;
		else 
			cmdLength = 22;
	}	
	//SET
	public void SetDate(byte[] dt){
		// Copies exactly 3 bytes: a shorter source makes arraycopy throw, and a longer one is
		// truncated.
		System.arraycopy(dt, 0, date, 0, 3);
		}
	//GET
	public byte[] GetDate(){
		// Returns the live array rather than a copy, so the same applies to the tag and descriptor
		// getters.
		return date;
		}
	//SET
	public void SetDescriptor(byte[] des){
		System.arraycopy(des, 0, descriptor, 0, 12);
		}
	//GET
	public byte[] GetDescriptor(){
		return descriptor;
		}
	//SET
	public void SetTag(byte[] t){
		System.arraycopy(t, 0, tag, 0, 6);
		}
	//GET
	public byte[] GetTag(){
		return tag;
		}
	//SET
	public void SetRspCode(byte code) {
		this.rspCode = code;
	}
	//GET
	public byte GetRspCode() {
		return rspCode;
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
	public String GenerateRspPayload() {	
		String ret = "";
		// Ret Code
		ret += Converter.ByteToHexString(rspCode);
		// Tag
		ret += Converter.ByteArrayToHexString(tag);
		//Device Descriptor
		ret += Converter.ByteArrayToHexString(descriptor);
		//Device Date
		ret += Converter.ByteArrayToHexString(date);
	
		return ret;
		}
	public String GenerateRspCmd(){
		String ret = "";
		// MID
		ret += Converter.CharToHexString(cmdId);
		// Length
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
	//Parse
	public void ParseRspPayload(String s){
		//Ret Code
		try{
			// Fields are cut by hex offsets at two characters per byte: 0-2 code, 2-14 tag, 14-38
			// descriptor, 38-44 date. The string therefore needs at least 44 characters. A shorter
			// one stops at the first field that does not fit, and the fields before it are already
			// updated.
			String temp = s.substring(0,2);
			byte[] prs = Converter.HexStringToByte(temp);
			this.rspCode = prs[0];
			//TAG
			temp = s.substring(2,14);
			prs = Converter.HexStringToByte(temp);
			System.arraycopy(prs, 0, tag, 0, 6);
			//Device Descriptor
			temp = s.substring(14,38);
			prs = Converter.HexStringToByte(temp);				
			System.arraycopy(prs, 0, descriptor, 0, 12);
			//Device Date
			temp = s.substring(38, 44);
			prs = Converter.HexStringToByte(temp);
			System.arraycopy(prs, 0, date, 0, 3);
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
