/*
 * Holds command 18 as two independent sets of fixed-size fields: tag, descriptor and date for the
 * request, and rspCode with separate tag, descriptor and date arrays for the response. Setters
 * copy a fixed number of bytes into preallocated arrays. The Generate methods hex-encode those
 * arrays in order behind cmdId and cmdLength, and the Parse methods cut a hex string at fixed
 * character offsets back into the same arrays. The req flag from the constructor decides whether
 * toString and toPurePayloadString emit the request set or the response set; the other set is kept
 * but never written out.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * The request payload is tag 6 + descriptor 12 + date 3 = 21 bytes. The response puts the rspCode
 * byte in front, giving 22, and the constructor sets cmdLength to match.
 */
public class Cmd18 extends CmdInfo {

	/**
	 * Used only by the two parsers, to report caught index exceptions at INFO level.
	 */
	private static final Logger logger = Logger.getLogger(Cmd18.class.getName());
	
	/**
	 * Each array is allocated once and overwritten in place by setters and parsers. Getters hand
	 * out these same arrays, so writes by a caller show up in later generated output.
	 */
	private byte[] tag = new byte[6];
	private byte[] descriptor = new byte[12];
	private byte[] date = new byte[3];
	
	private byte rspCode; 
	private byte[] rspTag = new byte[6];
	private byte[] rspDescriptor = new byte[12];
	private byte[] rspDate = new byte[3];
	
	/**
	 * constructor
	 * @param req, true for requested cmd, false for response cmd
	 * Default byte count: 21 for request, 22 for response
	 */
	public Cmd18(boolean req){
		cmdId = (char)18;
		this.req=req;
		if(this.req){
			cmdLength=(byte)21;
		}else{
			cmdLength=(byte)22;
		}
	}
	
	/**
	 * @param date, 3 bytes, of cmd18
	 */
	public void SetDate(byte[] date){
		// Copies exactly the first three bytes. A shorter source throws
		// ArrayIndexOutOfBoundsException and any extra bytes are ignored; the other setters follow
		// the same rule with their own sizes.
		System.arraycopy(date, 0, this.date, 0, 3);
	}
	public byte[] GetDate(){
		return date;
	}
	/**
	 * @param descriptor, 12 bytes, of cmd18
	 */
	public void SetDescriptor(byte[] des){
		System.arraycopy(des, 0, descriptor, 0, 12);
	}
	public byte[] GetDescriptor(){
		return descriptor;
	}
	/**
	 * @param tag, 6 bytes, of cmd18
	 */
	public void SetTag(byte[] t){
		System.arraycopy(t, 0, tag, 0, 6);	}
	public byte[] GetTag(){
		return tag;
	}
		
	/**
	 * @param rspCode, 1 byte, of cmd18
	 */
	public void SetRspCode(byte i){
		rspCode = i;
	}
	public byte GetRspCode(){
		return rspCode;
	}
	/**
	 * @param rspDate, 3 bytes, of cmd18
	 */
	public void SetRspDate(byte[] date){
		System.arraycopy(date, 0, this.rspDate, 0, 3);
	}
	public byte[] GetRspDate(){
		return rspDate;
	}
	/**
	 * @param rspDescriptor, 12 bytes, of cmd18
	 */
	public void SetRspDescriptor(byte[] des){
		System.arraycopy(des, 0, rspDescriptor, 0, 12);
	}
	public byte[] GetRspDescriptor(){
		return rspDescriptor;
	}
	/**
	 * @param rspTag, 6 bytes, of cmd18
	 */
	public void SetRspTag(byte[] t){
		System.arraycopy(t, 0, rspTag, 0, 6);	}
	
	public byte[] GetRspTag(){
		return rspTag;
	}
	
	@Override
	public String GenerateReqPayload() {
		String payloadStr="";
		
		// The order tag, descriptor, date fixes the character offsets that ParseReqPayload uses.
		payloadStr+=Converter.ByteArrayToHexString(tag);
		payloadStr+=Converter.ByteArrayToHexString(descriptor);
		payloadStr+=Converter.ByteArrayToHexString(date);
		
		return payloadStr;
	}

	@Override
	public String GenerateReqCmd() {
		
		String cmdStr="";
		cmdStr+=Converter.CharToHexString(cmdId);
		cmdStr+=Converter.ByteToHexString(cmdLength);
		cmdStr+=GenerateReqPayload();
		return cmdStr;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	@Override
	public String GenerateRspPayload() {
		String payloadStr="";
		// rspCode goes first, which shifts every later field by two hex characters compared with
		// the request layout.
		payloadStr+=Converter.ByteToHexString(rspCode);
		payloadStr+=Converter.ByteArrayToHexString(rspTag);
		payloadStr+=Converter.ByteArrayToHexString(rspDescriptor);
		payloadStr+=Converter.ByteArrayToHexString(rspDate);
		
		return payloadStr;
	}

	@Override
	public String GenerateRspCmd() {
		String cmdStr="";
		cmdStr+=Converter.CharToHexString(cmdId);
		cmdStr+=Converter.ByteToHexString(cmdLength);
		cmdStr+=GenerateRspPayload();
		return cmdStr;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	@Override
	public void ParseRspPayload(String payload) {
		try {
		// Two hex characters per byte give these offsets: rspCode 0-2, tag 2-14, descriptor 14-38,
		// date 38-44. That is 44 characters, or 22 bytes.
		String s1 = payload.substring(0, 2);
		rspCode = Converter.HexStringToByte(s1)[0];
		s1 = payload.substring(2, 14);
		System.arraycopy(Converter.HexStringToByte(s1), 0, rspTag, 0, 6);
		s1 = payload.substring(14,38);
		System.arraycopy(Converter.HexStringToByte(s1), 0, rspDescriptor, 0, 12);
		s1 = payload.substring(38,44);
		System.arraycopy(Converter.HexStringToByte(s1), 0, rspDate, 0, 3);
		}  catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs" );
		}
		catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public void ParseReqPayload(String payload) {
		try{
		// The request has no rspCode, so tag starts at character 0: tag 0-12, descriptor 12-36,
		// date 36-42. That is 42 characters, or 21 bytes.
		String s=payload.substring(0, 12);
		System.arraycopy(Converter.HexStringToByte(s), 0, tag, 0, 6);
		s=payload.substring(12, 36);
		System.arraycopy(Converter.HexStringToByte(s), 0, descriptor, 0, 12);
		s=payload.substring(36, 42);
		System.arraycopy(Converter.HexStringToByte(s), 0, date, 0, 3);
		} catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	/**
	 * @return either generateReqCmd() or generateRspCmd() 
	 */
	public String toString(){
		if(req){
			return GenerateReqCmd();
		}else{
			return GenerateRspCmd();
		}
	}
	
	public String toPurePayloadString() {
		if(this.req){
			return GenerateReqPayload();
		}else
			return GenerateRspPayload();
	}
}
