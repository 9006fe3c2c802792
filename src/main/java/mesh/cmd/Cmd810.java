/*
 * Encodes a command whose request has no payload and whose response carries a code byte and a
 * priority byte, all as hex text. The constructor sets cmdId, req and cmdLength. The Generate
 * methods emit cmdId, cmdLength and the payload in that order, and the ByteArray variants decode
 * that hex into raw bytes. Only the response side has fields to parse.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd810  extends CmdInfo{
	private static final Logger logger = Logger.getLogger(Cmd810.class.getName());
    /**
     * Response fields. GenerateRspPayload writes them and ParseRspPayload reads them, both in this
     * order.
     */
    private byte rspCode;
    private byte rspPriority;
	 
	 public void SetRspPriority(byte p)
	 {
		 this.rspPriority=p;
	 }
	 
	 public byte GetRspPriority()
	 {
		 return this.rspPriority;
	 }
	 
	 public byte GetRspCode()
	{
		return rspCode;
	}  
	 
	 public void SetRspCode(byte code)
	{
		rspCode=code;
	}  
	 
	 /**
	  * The value given to cmdLength matches the payload size in bytes: 0 for the empty request, 2 for the
	  * response.
	  */
	 public Cmd810(boolean req)
	 {
		 this.cmdId='\u032a';
		 this.req = req;
		 if (req) 
		 {
			 this.cmdLength = 0;
		 }
		 else
		 {
			 this.cmdLength = 2;
		 }
	 }

	@Override
	public String GenerateReqPayload() 
	{
		String s = new String();
		//no payload for this request
		return s;
	}

	@Override
	public String GenerateReqCmd() 
	{
		String s = new String();
		s +=  Converter.CharToHexString(this.cmdId);
		s +=  Converter.ByteToHexString(this.cmdLength);
		// The request frame is just cmdId and cmdLength, because GenerateReqPayload always returns
		// an empty string.
		s +=  GenerateReqPayload();
		return s;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() 
	{
		return Converter.HexStringToByte(GenerateReqCmd());
	} 
	    
	@Override
	public String GenerateRspPayload() 
	{
		String s = new String();
		s +=  Converter.ByteToHexString(this.rspCode);
		s +=  Converter.ByteToHexString(this.rspPriority);
		return s;
	}

	@Override
	public String GenerateRspCmd() 
	{
		String s = new String();
		s +=  Converter.CharToHexString(this.cmdId);
		s +=  Converter.ByteToHexString(this.cmdLength);
		s +=  GenerateRspPayload();
		return s;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() 
	{
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	@Override
	public void ParseRspPayload(String s) 
	{
		byte[] bytes;
		try
		{
		String payload;
		// Reads only the first four characters. Shorter input throws
		// StringIndexOutOfBoundsException, which is logged, and both fields stay as they were.
		payload = s.substring(0,4);
		bytes = Converter.HexStringToByte(payload);
		// With fewer than two decoded bytes, rspCode is updated before bytes[1] throws, which
		// leaves rspPriority stale.
		this.rspCode = bytes[0];
		this.rspPriority = bytes[1];
		}
		catch ( ArrayIndexOutOfBoundsException e) 
		{
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch ( StringIndexOutOfBoundsException e)
		{
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	/**
	 * Does nothing because the request has no fields, so any string passed in is ignored.
	 */
	@Override
	public void ParseReqPayload(String s) 
	{
		
	}

	@Override
	public String toString() 
	{
		// The choice follows req from the constructor. For a request the result is the header
		// alone.
		if (this.req == true) 
		{
			return this.GenerateReqCmd();
		}
		else
		{
			return this.GenerateRspCmd();
		}
	}
	
	@Override
	public String toPurePayloadString() 
	{
		if (this.req == true) 
		{
			return this.GenerateReqPayload();
		}
		else
		{
			return this.GenerateRspPayload();
		}
	}
}
