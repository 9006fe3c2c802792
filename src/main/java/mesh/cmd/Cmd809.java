/*
 * Builds and reads one command as hex text: the request carries a single ttl byte and the response
 * carries a code byte and a ttl byte. The constructor fixes cmdId, req and cmdLength. The Generate
 * methods then emit cmdId, cmdLength and the payload in that order, and the ByteArray variants
 * turn that hex into raw bytes through Converter. The Parse methods expect payload-only hex, as
 * toPurePayloadString produces it, and log index exceptions instead of throwing them.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd809 extends CmdInfo{
	private static final Logger logger = Logger.getLogger(Cmd809.class.getName());
	/**
	 * Request payload byte. GenerateReqPayload writes it and ParseReqPayload fills it.
	 */
	private byte ttl;
    /**
     * Response fields. GenerateRspPayload writes rspCode then rspTtl, and ParseRspPayload reads
     * them back in that same order.
     */
    private byte rspCode;
    private byte rspTtl;
	
	public void SetTTL(byte ttl)
	 {
		 this.ttl=ttl;
	 }
	 
	 public byte GetTTL()
	 {
		 return this.ttl;
	 }
	 
	 public void SetRspTTL(byte ttl)
	 {
		 this.rspTtl=ttl;
	 }
	 
	 public byte GetRspTTL()
	 {
		 return this.rspTtl;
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
	  * The value given to cmdLength matches the payload size in bytes: 1 for the request, 2 for the
	  * response.
	  */
	 public Cmd809(boolean req)
	 {
		 this.cmdId='\u0329';
		 // req decides whether toString and toPurePayloadString give the request form or the
		 // response form.
		 this.req = req;
		 if (req) 
		 {
			 this.cmdLength = 1;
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
		s +=  Converter.ByteToHexString(this.ttl);
		return s;
	}

	@Override
	public String GenerateReqCmd() 
	{
		String s = new String();
		// Frame order is cmdId, cmdLength, then payload. GenerateReqCmdByteArray decodes exactly
		// this string.
		s +=  Converter.CharToHexString(this.cmdId);
		s +=  Converter.ByteToHexString(this.cmdLength);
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
		s +=  Converter.ByteToHexString(this.rspTtl);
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
		// Only the first four characters are used, so trailing text is ignored. A shorter string
		// makes substring throw StringIndexOutOfBoundsException, which is logged, and both fields
		// keep their old values.
		payload = s.substring(0,4);
		bytes = Converter.HexStringToByte(payload);
		// If the decoded array holds fewer than two bytes, rspCode is already set when bytes[1]
		// throws, so the fields can end up half updated.
		this.rspCode = bytes[0];
		this.rspTtl = bytes[1];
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

	@Override
	public void ParseReqPayload(String s) 
	{
		try
		{
		String ttlString;
		// Only the first two characters are decoded, and the first resulting byte becomes ttl. On
		// shorter input the exception is logged and ttl is left unchanged.
		ttlString = s.substring(0,2);
		this.ttl = Converter.HexStringToByte(ttlString)[0];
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

	@Override
	public String toString() 
	{
		// Returns the wire hex frame rather than a readable description, so printing this object
		// shows protocol text.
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
