package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.nmSessionType;
import mesh.util.Converter;

/**
 * Session command without key material. The request carries session type and nickname; the
 * response adds a response code and a remaining session count. It has no optional field, so
 * nothing in this class changes cmdLength after construction.
 */
public class Cmd964 extends CmdInfo
{
	private static final Logger logger = Logger.getLogger(Cmd964.class.getName());
		
	// request payload
	private nmSessionType sessionType;
	private char nickname;
			
	// response payload
	private byte rspCode;
	private nmSessionType rspSessionType;
	private char rspNickname;
	private byte numRemainedSession;
	
	
	public void SetSesssionType(nmSessionType st)
	{
		this.sessionType = st;
	}

	public nmSessionType GetSessionType()
	{
		return this.sessionType;
	}

	public void SetNickname(char n) 
	{
		this.nickname = n;
	}

	public char GetNickname() 
	{
		return nickname;
	}
	
	public void SetRspSessionType(nmSessionType st)
	{
		this.rspSessionType = st;
	}

	public nmSessionType GetRspSessionType()
	{
		return this.rspSessionType;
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
	
	
	public void SetNumRemainedSession(byte c)
	{
		this.numRemainedSession = c;
	}

	public byte GetNumRemainedSession()
	{
		return this.numRemainedSession;
	}
		
	/**
	 * Only the identifiers are set here. sessionType and rspSessionType stay null, and the char
	 * and byte fields stay zero, until set or parsed.
	 */
	public Cmd964(boolean isReq)
	{
		this.cmdId = '\u03c4';
		this.req = isReq;
		
		if(this.req == true)
			this.cmdLength = 3;
		else
			this.cmdLength = 5;
	}
	
	/**
	 * Generate the request payload of this command.
	 * 
	 * Payload format is
	 * "Session Type" + "Nick Name"
	 * 
	 * @return String request payload
	 */
	@Override
	public String GenerateReqPayload()
	{
		// The request payload is 1+2 = 3 bytes, or 6 hex characters, and must keep the order read
		// by ParseReqPayload.
		String payload = "";
		// session type
		payload += Converter.SessionTypeToHexString(sessionType);
		
		// nickname, 4-digits
		payload += Converter.CharToHexString(nickname);
		
		return payload;
	}

	/**
	 * Generate the request command of this command.
	 * 
	 * Command format is
	 * "Command Id" + "Length" + "Session Type" + "Nick Name"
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
	 * "Response Code" + "Session Type" + "Nick Name" + "Remained Sessions"
	 * 
	 * @return String response payload
	 */
	@Override
	public String GenerateRspPayload()
	{
		// The response payload is 1+1+2+1 = 5 bytes, or 10 hex characters. The order must match
		// the offsets in ParseRspPayload.
		String payload = "";
		// response code
		payload += Converter.ByteToHexString(rspCode);
		
		// session type
		payload += Converter.SessionTypeToHexString(rspSessionType);
		
		// nickname
		payload += Converter.CharToHexString(rspNickname);
		
		// remained sessions
		payload += Converter.ByteToHexString(numRemainedSession);
		
		return payload;
	}

	/**
	 * Generate the response command of this command.
	 * 
	 * Command format is
	 * "Command Id" + "Length" + "Response Code" + "Session Type" + "Nick Name" + "Remained Sessions"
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
		// (2) Session Type = 1 byte
		// (3) Nick Name = 2 bytes
		// (4) Remained Sessions = 1 byte
		
		try
		{
			// Offsets in hex characters: code 0..2, session type 2..4, nickname 4..8, remaining
			// sessions 8..10. Text after offset 10 is ignored.
			String strRspCode;
			String strSessionType;
			String strNickname;
			String strNumRemainedSessions;
			
		// (1) Response Code
			// response code, hex string "XX"
			strRspCode = payload.substring(0, 2);
			byte[] byteRspCode = Converter.HexStringToByte(strRspCode);
			rspCode = byteRspCode[0];
			
		// (2) session type
			// "XX"
			strSessionType = payload.substring(2, 4);
			byte[] byteSessionType = Converter.HexStringToByte(strSessionType);
			rspSessionType = Converter.ByteToSessionType(byteSessionType[0]);
			
		// (3) nickname
			// nickname is hex string "XXXX"
			strNickname = payload.substring(4, 8);
			char[] byteNickname = Converter.HexStringToChar(strNickname);
			
			// Only the first char of the conversion is kept; the 4 hex characters hold exactly one
			// 16-bit char.
			rspNickname = byteNickname[0];
			
		// (4) Remained Sessions
			strNumRemainedSessions = payload.substring(8, 10);
			byte[] byteNumRemainedSessions = Converter.HexStringToByte(strNumRemainedSessions);
			
			numRemainedSession = byteNumRemainedSessions[0];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// Failures are logged at INFO and not rethrown. Fields before the failing offset keep
			// their new values, and the rest keep their old ones. A null payload throws
			// NullPointerException, which is not caught.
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
		// (1) Session Type = 1 byte
		// (2) Nick Name = 2 bytes
		
		try
		{
			// Offsets in hex characters: session type 0..2, nickname 2..6. A payload of 2 to 5
			// characters replaces the session type but fails at the nickname, leaving it
			// unchanged.
			String strSessionType;
			String strNickname;
			
		// (1) session type
			// "XX"
			strSessionType = payload.substring(0, 2);
			byte[] byteSessionType = Converter.HexStringToByte(strSessionType);
			sessionType = Converter.ByteToSessionType(byteSessionType[0]);
			
		// (2) nickname
			// nickname is hex string "XXXX"
			strNickname = payload.substring(2, 6);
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
