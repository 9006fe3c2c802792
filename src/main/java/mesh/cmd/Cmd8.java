/*
 * Encodes and decodes command 8 as hex strings. The request has no payload, so a request command
 * is just the command number and a zero length. The response is five single bytes: a return code
 * followed by pvc, svc, tvc and qvc. The header length is the fixed value set by the constructor,
 * not one measured from the payload. The byte-array methods build the hex string first and then
 * convert it.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd8 extends CmdInfo
{
	private static final Logger logger = Logger.getLogger(Cmd8.class.getName());
	private byte rspCode; //return code
	private byte pvc;
	private byte svc;
	private	byte tvc;
	private byte qvc;
	
	public Cmd8(boolean isReq)
	{
		this.cmdId = (char)8;
		this.req = isReq;
		if(isReq)
		{
			// This is zero because GenerateReqPayload returns an empty string.
			this.cmdLength = 0;
		}
		else
		{
			// Five bytes: the return code and the four one-byte values, matching what
			// GenerateRspPayload writes and ParseRspPayload reads.
			this.cmdLength = 5;
		}
	}
	
	public void SetRspCode(byte rspCode)
	{
		this.rspCode =rspCode ;
	}
		
	public byte GetRspCode()
	{
		return this.rspCode;
	}
	
	public byte GetPVC()
	{
		return this.pvc;
	}
	
	public void SetPVC(byte pvc)
	{
		this.pvc = pvc;
	}
	
	public byte GetSVC()
	{
		return this.svc;
	}
	
	public void SetSVC(byte svc)
	{
		this.svc = svc;
	}
	
	public byte GetTVC()
	{
		return this.tvc;
	}
	
	public void SetTVC(byte tvc)
	{
		this.tvc = tvc;
	}
	
	public byte GetQVC()
	{
		return this.qvc;
	}
	
	public void SetQVC(byte qvc)
	{
		this.qvc = qvc;
	}
	
	@Override
	public String GenerateReqPayload()
	{
		String strResult = "";
		
		return strResult;
	}

	@Override
	public String GenerateReqCmd()
	{
		String strResult = "";
		
		// The order is command number, then cmdLength, then payload. ParseRspPayload reads the code at
		// index 0, so it expects the payload without this header.
		strResult = strResult + Converter.CharToHexString(this.cmdId);
		strResult = strResult + Converter.ByteToHexString(this.cmdLength);
		strResult = strResult + GenerateReqPayload();
		
		return strResult;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		String strResult = this.GenerateReqCmd();
		return Converter.HexStringToByte(strResult);
	}
	
	@Override
	public String GenerateRspPayload()
	{
		String strResult = "";
		
		// The field order here must match the indexes 0 to 4 that ParseRspPayload reads.
		strResult = strResult + Converter.ByteToHexString(this.rspCode);
		strResult = strResult + Converter.ByteToHexString(this.pvc);
		strResult = strResult + Converter.ByteToHexString(this.svc);
		strResult = strResult + Converter.ByteToHexString(this.tvc);
		strResult = strResult + Converter.ByteToHexString(this.qvc);
		
		return strResult;
	}

	@Override
	public String GenerateRspCmd()
	{
		String strResult = "";
		
		strResult = strResult + Converter.CharToHexString(this.cmdId);
		strResult = strResult + Converter.ByteToHexString(this.cmdLength);
		strResult = strResult + GenerateRspPayload();
		
		return strResult;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		String strResult = this.GenerateRspCmd();
		return Converter.HexStringToByte(strResult);
	}

	@Override
	public void ParseRspPayload(String strHex)
	{
		try
		{
			// Input shorter than five bytes stops at the first missing index, and fields assigned
			// before that keep their new values. Bytes past index 4 are ignored.
			byte[] byteRspPayload = Converter.HexStringToByte(strHex);
			this.rspCode = byteRspPayload[0];
			this.pvc =byteRspPayload[1];
			this.svc =byteRspPayload[2];
			this.tvc =byteRspPayload[3];
			this.qvc = byteRspPayload[4];
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}

	/**
	 * There is nothing to decode, since the request carries no payload.
	 */
	@Override
	public void ParseReqPayload(String strHex)
	{
		
	}

	@Override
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
