/*
 * Builds and parses frames for command 106. Its request has no payload, and its response carries
 * only the one-byte rspCode. The req flag from the constructor selects which layout toString and
 * toPurePayloadString produce.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd106 extends CmdInfo
{
	private static final Logger LOGGER = Logger.getLogger(Cmd106.class.getName());
	
	private byte rspCode;
	
	public Cmd106(boolean req)
	{
		cmdId = (char)106;
		this.req = req;
		
		// The request length is 0 because the request payload is empty. The response length of 1
		// covers rspCode.
		if(req)
			cmdLength = (byte)0x00;
		else
			cmdLength = (byte)0x01;
	}

	public void SetRspCode(byte code)
	{
		rspCode = code;
	}
	
	public byte GetRspCode()
	{
		return rspCode;
	}
	
	/**
	 * Always returns an empty string, so the request command holds only the hex of cmdId and cmdLength.
	 */
	public String GenerateReqPayload()
	{
		String payload = "";
		
		return payload;
	}
	
	public String GenerateReqCmd()
	{
		String cmd = "";
		
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateReqPayload();

		return cmd;
	}
	
	public byte[] GenerateReqCmdByteArray()
	{
		return Converter.HexStringToByte(GenerateReqCmd());
	}
	
	/**
	 * Emits only rspCode, which matches the response length of 1.
	 */
	public String GenerateRspPayload()
	{
		String payload = "";
		
		payload += Converter.ByteToHexString(rspCode);
		
		return payload;
	}
	
	public String GenerateRspCmd()
	{
		String cmd = "";
		
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateRspPayload();

		return cmd;
	}
	
	public byte[] GenerateRspCmdByteArray()
	{
		return Converter.HexStringToByte(GenerateRspCmd());
	}
	
	/**
	 * Takes byte 0 of the decoded payload and ignores any bytes after it. If decoding yields no
	 * bytes, the error is logged at INFO and rspCode is left unchanged.
	 */
	public void ParseRspPayload(String payload)
	{
		try
		{
			rspCode = Converter.HexStringToByte(payload)[0];
		}
		catch(ArrayIndexOutOfBoundsException arrIndexEx)
		{
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException arrIndexEx)
		{
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	public void ParseReqPayload(String payload)
	{
		//no payload in the request frame
	}

	/**
	 * In request mode this yields just the cmdId and cmdLength hex, since GenerateReqPayload adds
	 * nothing.
	 */
	public String toString()
	{
		String str = "";
		
		if(req)
			str = GenerateReqCmd();
		else
			str = GenerateRspCmd();
		
		return str;
	}

	public String toPurePayloadString()
	{
		String str = "";

		if(req)
			str = GenerateReqPayload();
		else
			str = GenerateRspPayload();

		return str;
	}
}
