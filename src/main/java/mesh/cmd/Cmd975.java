/*
 * Encodes and decodes command 0x03CF, whose request carries only a route byte. Its response
 * carries a code, a route byte and a remainNum byte. Each field is one byte, so the payload is 2
 * hex digits for a request and 6 for a response. Header generation puts cmdId and the
 * constructor-chosen cmdLength in front of it. The constructor flag also picks which form toString
 * and toPurePayloadString produce.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd975 extends CmdInfo {
	
	private static final Logger logger = Logger.getLogger(Cmd975.class.getName());

	/**
	 * The only request field.
	 */
	private byte routeId;
	
	private byte rspCode;
	private byte rspRouteId;
	private byte rspRemainNum;
	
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
	 * cmdLength is 1 for a request and 3 for a response, the payload byte count of each form.
	 */
	public Cmd975(boolean request){
		this.cmdId = 0x03CF;
		this.req = request;
		if(request){
			this.cmdLength = 1;
		}
		else{
			this.cmdLength = 3;
		}
	}
	
	/**
	 * A single byte gives 2 hex digits, matching cmdLength 1.
	 */
	public String GenerateReqPayload() {
		String cmdPayload = "";
		String seg;
		seg = Converter.ByteToHexString(this.routeId);
		cmdPayload += seg;
		return cmdPayload;
	}

	/**
	 * Builds the 6-digit header, 2 bytes of cmdId and 1 of cmdLength, then appends the 2-digit
	 * payload.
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
	 * Writes three bytes in the order ParseRspPayload reads them.
	 */
	public String GenerateRspPayload() {
		String cmdPayload = "";
		String seg;
		seg = Converter.ByteToHexString(this.rspCode);
		cmdPayload += seg;
		seg = Converter.ByteToHexString(this.rspRouteId);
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
	 * All three bytes are decoded from the first 6 digits in one step. If the string is shorter,
	 * substring throws before any field is touched, so the response fields keep their values.
	 */
	public void ParseRspPayload(String cmdPayload) {
		String seg;
		try{
			seg = cmdPayload.substring(0, 2*3);
			byte []bytes = Converter.HexStringToByte(seg);
			this.rspCode = bytes[0];
			this.rspRouteId = bytes[1];
			this.rspRemainNum = bytes[2];
		}
		catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	/**
	 * Reads only the first 2 digits, and anything after them is ignored.
	 */
	public void ParseReqPayload(String cmdPayload) {
		String seg;
		try{
			seg = cmdPayload.substring(0, 2*1);
			this.routeId = Converter.HexStringToByte(seg)[0];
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
	 * Gives the payload without the header: 2 digits for a request, 6 for a response.
	 */
	public String toPurePayloadString(){
		if(this.req == true){
			return this.GenerateReqPayload();
		}
		return this.GenerateRspPayload();
	}

}
