package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.ASN;
import mesh.Key;
import mesh.util.Converter;

/**
 * Command with a network key and an optional execute time (ASN), in request and response forms.
 * Both forms share one hasAsn flag. All text is hex, two characters per byte.
 */
public class Cmd961 extends CmdInfo
{
	private static final Logger logger = Logger.getLogger(Cmd961.class.getName());

	// request
	private boolean hasAsn = false;
	private Key networkKey;
	private ASN executeTime;

	// response
	private byte rspCode;
	private Key rspNetworkKey;
	private ASN rspExecuteTime;
	
	
	public void SetNetworkKey(Key k)
	{
		this.networkKey = k;
	}
	
	public Key GetNetworkKey()
	{
		return this.networkKey;
	}
	
	public void SetExecuteTime(ASN t)
	{
		this.executeTime = t;
		
		// The flag guards the increment, so cmdLength grows by 5 only once however often either execute
		// time is set. Because the flag is shared, setting either time makes both generated
		// payloads append their ASN.
		if(!hasAsn)
		{
			this.hasAsn = true;
			this.cmdLength += 5;
		}
	}
	
	public ASN GetExecuteTime()
	{
		return this.executeTime;
	}
	
	public void SetRspNetworkKey(Key k)
	{
		this.rspNetworkKey = k;
	}
	
	public Key GetRspNetworkKey()
	{
		return this.rspNetworkKey;
	}
	
	public void SetRspExecuteTime(ASN t)
	{
		this.rspExecuteTime = t;
		
		if(!hasAsn)
		{
			this.hasAsn = true;
			this.cmdLength += 5;
		}
	}
	
	public ASN GetRspExecuteTime()
	{
		return this.rspExecuteTime;
	}
	
	public boolean hasASN()
	{
		return this.hasAsn;
	}
	
	public Cmd961(boolean isReq)
	{
		this.cmdId = '\u03c1';
		this.req = isReq;
		
		if(this.req)
			this.cmdLength = 0x10;
		else
			this.cmdLength = 0x11;
		
		// Defaults are created so the generators and parsers can call toString, setKey and SetASN
		// before any setter runs.
		this.networkKey = new Key();
		this.executeTime = new ASN();

		this.rspNetworkKey = new Key();
		this.rspExecuteTime = new ASN();
	}

	/**
	 * Generate the request payload of this command.
	 * 
	 * Payload format is
	 * "Network Key" + "Time"(optional)
	 * 
	 * @return String request payload
	 */
	@Override
	public String GenerateReqPayload()
	{
		String payload = "";
		payload += networkKey.toString();
		
		// Without an ASN the payload is only the key; the ASN is added once hasAsn is set by a
		// setter or a parse.
		if(this.hasAsn)
		{
			payload += executeTime.toString();
		}
		
		return payload;
	}

	/**
	 * Generate the request command of this command.
	 * 
	 * Command format is
	 * "Command Id" + "Length" + "Network Key" + "Time"(optional)
	 * 
	 * @return String request command
	 */
	@Override
	public String GenerateReqCmd()
	{
		String cmd = "";
		cmd	+= Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += this.GenerateReqPayload();
		
		return cmd;
	}

	/**
	 * Generate the request command byte array of this command.
	 * 
	 * @return byte[] request command
	 */
	@Override
	public byte[] GenerateReqCmdByteArray() 
	{
		return Converter.HexStringToByte(this.GenerateReqCmd());
	}

	/**
	 * Generate the response payload of this command.
	 * 
	 * Payload format is
	 * "Response Code" + "Network key" + "Time"(optional)
	 * 
	 * @return String response payload
	 */
	@Override
	public String GenerateRspPayload()
	{
		String payload = "";
		payload += Converter.ByteToHexString(rspCode);
		payload += rspNetworkKey.toString();
		
		if(this.hasAsn)
		{
			payload += rspExecuteTime.toString();
		}
		
		return payload;
	}

	/**
	 * Generate the response command of this command.
	 * 
	 * Command format is
	 * "Command Id" + "Length" + "Response Code" + "Network key" + "Time"(optional)
	 * 
	 * @return String response command
	 */
	@Override
	public String GenerateRspCmd() 
	{
		String cmd = "";
		cmd	+= Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += this.GenerateRspPayload();
		
		return cmd;
	}

	/**
	 * Generate the response command byte array of this command.
	 * 
	 * @return byte[] response command
	 */
	@Override
	public byte[] GenerateRspCmdByteArray() 
	{
		return Converter.HexStringToByte(this.GenerateRspCmd());
	}

	/**
	 * Parse the response payload of this command.
	 * 
	 * @param payload
	 */
	@Override
	public void ParseRspPayload(String payload)
	{
		// Parse the response payload
		// (1) Response code = 1 byte
		// (2) Network key = 16 bytes
		// (3) ASN = 5 bytes (optional)
		
		// (1) Response code = 1 byte
		try
		{
			// Offsets are in hex characters: code 0..2, key 2..34 (16 bytes), ASN 34..44 (5
			// bytes).
			String hexRspCode = payload.substring(0, 2);
			byte[] byteRspCode = Converter.HexStringToByte(hexRspCode);
			this.rspCode = byteRspCode[0];
			
			// (2) Network Key
			String hexNetworkKey = payload.substring(2, 34);
			byte[] byteNetworkKey = Converter.HexStringToByte(hexNetworkKey);
			this.rspNetworkKey.setKey(byteNetworkKey);
			
			// (3) optional ASN
			if(34 < payload.length())
			{
				// parse ASN
				String hexASN = payload.substring(34, 34+5*2);
				// Reached only when at least 10 characters follow offset 34. A shorter tail throws
				// at the substring, and the catch leaves the ASN and hasAsn unchanged.
				byte[] byteASN = Converter.HexStringToByte(hexASN);
				this.rspExecuteTime.SetASN(byteASN);
				if(!hasAsn)
				{
					this.hasAsn = true;
					this.cmdLength += 5;
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// Failures are logged at INFO and not rethrown. Fields parsed before the failing
			// offset keep their new values, and later fields keep their old ones. A null payload
			// throws NullPointerException, which is not caught here.
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} 
		catch (StringIndexOutOfBoundsException e)
		{
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	/**
	 * Parse the request payload of this command.
	 * 
	 * @param payload
	 */
	@Override
	public void ParseReqPayload(String payload) 
	{
		// Parse the request payload
		// (1) Network Key = 16 bytes
		// (2) optional ASN = 5 bytes
		
		try
		{
			// (1) Network Key
			String hexNetworkKey = payload.substring(0, 32);
			byte[] byteNetworkKey = Converter.HexStringToByte(hexNetworkKey);
			this.networkKey.setKey(byteNetworkKey);
			
			// (2) optional ASN
			if(32 < payload.length())
			{
				// parse ASN
				String hexASN = payload.substring(32, 32+5*2);
				byte[] byteASN = Converter.HexStringToByte(hexASN);
				this.executeTime.SetASN(byteASN);
				if(!hasAsn)
				{
					this.hasAsn = true;
					this.cmdLength += 5;
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} 
		catch (StringIndexOutOfBoundsException e)
		{
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	@Override
	public String toString()
	{
		// Chooses the request or response form from req, which the constructor takes from isReq.
		if(req)
			return this.GenerateReqCmd();
		else
			return this.GenerateRspCmd();
	}
	
	@Override
	public String toPurePayloadString()
	{
		if(req)
			return this.GenerateReqPayload();
		else
			return this.GenerateRspPayload();
	}
}
