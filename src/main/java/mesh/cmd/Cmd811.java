/*
 * Builds and reads a command as hex text: the request carries a priority byte and the response
 * carries a code byte and a priority byte. The constructor fixes cmdId, req and cmdLength. The
 * Generate methods write cmdId, cmdLength and the payload in that order, and the ByteArray
 * variants decode that hex into raw bytes. The Parse methods take payload-only hex, as
 * toPurePayloadString gives it, and log index exceptions rather than pass them on.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd811 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd811.class.getName());
    /**
     * Request payload byte. GenerateReqPayload writes it and ParseReqPayload fills it.
     */
    private byte priority;
    /**
     * Response fields, written and parsed in the order rspCode, then rspPriority.
     */
    private byte rspCode;
    private byte rspPriority;
	
	 public void SetPriority(byte p)
	 {
		 this.priority=p;
	 }

	 
	 public byte GetPriority()
	 {
		 return this.priority;
	 }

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
	  * The value given to cmdLength matches the payload size in bytes: 1 for the request, 2 for the
	  * response.
	  */
	 public Cmd811(boolean req)
	 {
		 this.cmdId='\u032b';
		 // req selects which form toString and toPurePayloadString return.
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
		s +=  Converter.ByteToHexString(this.priority);
		return s;
	}

	@Override
	public String GenerateReqCmd() 
	{
		String s = new String();
		// The header is cmdId then cmdLength, followed by the payload. GenerateReqCmdByteArray
		// decodes this exact string.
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
		// Characters beyond the first four are ignored. A shorter string throws
		// StringIndexOutOfBoundsException, which is logged, and neither field changes.
		payload = s.substring(0,4);
		bytes = Converter.HexStringToByte(payload);
		// If decoding yields a single byte, rspCode is set and then bytes[1] throws, so
		// rspPriority keeps its old value.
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

	@Override
	public void ParseReqPayload(String s) 
	{
		try
		{
		String priorityString;
		// Only the first two characters are decoded, and the first byte becomes priority. On
		// shorter input the exception is logged and priority is left alone.
		priorityString = s.substring(0,2);
		this.priority = Converter.HexStringToByte(priorityString)[0];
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
		// Returns wire hex chosen by req, not a readable summary of the fields.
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
