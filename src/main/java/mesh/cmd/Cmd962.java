package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command carrying a 2-byte nickname; the response form adds a 1-byte response code. It has no
 * optional fields, so nothing in this class changes cmdLength after construction.
 */
public class Cmd962 extends CmdInfo
{
	private static final Logger logger = Logger.getLogger(Cmd962.class.getName());

	// request payload
	private char nickname;
			
	// response payload
	private byte rspCode;
	private char rspNickname;
	
	public void SetNickname(char n) 
	{
		this.nickname = n;
	}

	public char GetNickname() 
	{
		return nickname;
	}
	
	public void SetRspNickname(char n) 
	{
		this.rspNickname = n;
	}

	public char GetRspNickname() 
	{
		return rspNickname;
	}

	public void SetRspCode(byte c)
	{
		this.rspCode = c;
	}
	
	public byte GetRspCode()
	{
		return this.rspCode;
	}
		
	public Cmd962(boolean isReq)
	{
		this.cmdId = '\u03c2';
		this.req = isReq;
		
		if(this.req == true)
			this.cmdLength = 2;
		else
			this.cmdLength = 3;
	}
	
	/**
	 * Generate the request payload of this command.
	 * 
	 * Payload format is
	 * "Nick Name"
	 * 
	 * @return String request payload
	 */
	@Override
	public String GenerateReqPayload()
	{
		// The nickname takes 2 bytes, 4 hex characters, which matches the parse offsets.
		String payload = "";
		
		// nickname, 4-digits
		payload += Converter.CharToHexString(this.nickname);
		
		return payload;
	}

	/**
	 * Generate the request command of this command.
	 * 
	 * Command format is
	 * "Command Id" + "Length" + "Nick Name"
	 * 
	 * @return String request command
	 */
	@Override
	public String GenerateReqCmd()
	{
		String cmd = "";
		cmd	+= Converter.CharToHexString(this.cmdId);
		cmd += Converter.ByteToHexString(this.cmdLength);
		cmd += this.GenerateReqPayload();
		
		return cmd;
	}

	/**
	 * Generate the request command byte array of this command.
	 * 
	 * @return byte[] request command byte array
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
	 * "Response Code" + "Nick Name"
	 * 
	 * @return String response payload
	 */
	@Override
	public String GenerateRspPayload()
	{
		String payload = "";
		payload += Converter.ByteToHexString(rspCode);
		payload += Converter.CharToHexString(this.rspNickname);
		
		return payload;
	}

	/**
	 * Generate the response command of this command.
	 * 
	 * Command format is
	 * "Command Id" + "Length" + "Response Code" + "Nick Name"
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
	 * @return byte[] response command byte array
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
		// (1) Response Code = 1 byte
		// (2) nickname = 2 bytes
		
		try
		{
			// Offsets are in hex characters: response code 0..2, nickname 2..6. Any text after
			// offset 6 is ignored.
			String strRspCode;
			String strRspNickname;
		// (1) Response Code
			// response code, hex string "XX"
			strRspCode = payload.substring(0, 2);
			byte[] byteRspCode = Converter.HexStringToByte(strRspCode);
			rspCode = byteRspCode[0];
			
			// (2) nickname
			// nickname is hex string "XXXX"
			strRspNickname = payload.substring(2, 6);
			char[] byteRspNickname = Converter.HexStringToChar(strRspNickname);
			// Only the first char of the conversion is kept; the 4 hex characters hold exactly one
			// 16-bit char.
			rspNickname = byteRspNickname[0];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// Failures are logged at INFO and not rethrown. With fewer than 6 characters, the
			// response code may already be replaced while the nickname keeps its old value. A null
			// payload throws NullPointerException, which is not caught.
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
		// (1) nickname = 2 bytes
		
		try
		{
			// (1) nickname
			String strNickname = payload.substring(0, 4);
			// With fewer than 4 characters the substring throws, and the nickname keeps its
			// previous value. Text after offset 4 is ignored.
			char[] byteNickname = Converter.HexStringToChar(strNickname);
			
			nickname = byteNickname[0];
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
