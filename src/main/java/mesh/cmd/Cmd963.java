package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.ASN;
import mesh.Key;
import mesh.NodeUniqueID;
import mesh.nmSessionType;
import mesh.util.Converter;

/**
 * Session command. The request carries session type, nickname, 5-byte unique ID, nonce counter,
 * session key, a reserved byte and an optional ASN. The response drops the unique ID and adds a
 * response code, expanded device type, peer ID and remaining session count. Both forms share one
 * hasAsn flag.
 */
public class Cmd963 extends CmdInfo
{
	private static final Logger logger = Logger.getLogger(Cmd963.class.getName());
	// The optional ASN field adds 5 bytes to the command length.
	
	private boolean hasAsn = false;
	// request payload
	private nmSessionType sessionType; 		// 1 byte
	private char nickname; 					// 2 bytes
	private NodeUniqueID uniqueId; 			// 5 bytes
	private int nonceCounter; 				// 4 bytes
	private Key sessionKey; 				// 16 bytes
	private ASN executeTime; 				// 5 bytes (optional)
	
	// response payload
	private byte rspCode;					// 1 byte
	private nmSessionType rspSessionType; 	// 1 byte
	private char rspNickname; 				// 2 bytes
	private char expandedDevTypeCode; 		// 2 byte
	/**
	 * A fixed 3-byte buffer that the setter and parser copy into. The getter returns this array
	 * itself, so changes a caller makes to it change the field.
	 */
	private byte[] peerDevId = {0,0,0}; 	// 3 bytes
	private int rspNonceCounter; 			// 4 bytes
	private Key rspSessionKey; 				// 16 bytes
	private byte numRemainedSession; 		// 1 byte
	private ASN rspExecuteTime; 			// 5 bytes (optional)
	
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
	
	
	public void SetUniqueID(NodeUniqueID n) 
	{
		this.uniqueId = n;
	}

	public NodeUniqueID GetUniqueID() 
	{
		return uniqueId;
	}
	
	public void SetNonceCounter(int c)
	{
		this.nonceCounter = c;
	}

	public int GetNonceCounter()
	{
		return this.nonceCounter;
	}
	
	public void SetSessionKey(Key k)
	{
		this.sessionKey = k;
	}

	public Key GetSessionKey()
	{
		return this.sessionKey;
	}
	
	public void SetExecuteTime(ASN t)
	{
		this.executeTime = t;
		
		// The guard lets cmdLength grow by 5 only once across both execute-time setters. Setting either
		// time makes both generated payloads append their ASN.
		if(this.hasAsn == false)
		{
			this.hasAsn = true;
			this.cmdLength += 5;
		}
	}

	public ASN GetExecuteTime()
	{
		return this.executeTime;
	}
	
	
	public void SetExpandedDevTypeCode(char dt)
	{
		this.expandedDevTypeCode = dt;
	}
	
	public char GetExpandedDevTypeCode()
	{
		return this.expandedDevTypeCode;
	}
	
	
	public void SetPeerDevID(byte[] id)
	{
		// Copies exactly three bytes. A shorter array throws ArrayIndexOutOfBoundsException, extra
		// bytes are ignored, and later changes to id do not reach the field.
		this.peerDevId[0] = id[0];
		this.peerDevId[1] = id[1];
		this.peerDevId[2] = id[2];
	}

	public byte[] GetPeerDevID()
	{
		return this.peerDevId;
	}
	
	
	public void SetRspNonceCounter(int c)
	{
		this.rspNonceCounter = c;
	}

	public int GetRspNonceCounter()
	{
		return this.rspNonceCounter;
	}
	
	
	public void SetRspSessionKey(Key k)
	{
		this.rspSessionKey = k;
	}

	public Key GetRspSessionKey()
	{
		return this.rspSessionKey;
	}
	
	
	public void SetNumRemainedSession(byte num)
	{
		this.numRemainedSession = num;
	}
	
	public byte GetNumRemainedSession()
	{
		return this.numRemainedSession;
	}
	
	
	public void SetRspExecuteTime(ASN t)
	{
		this.rspExecuteTime = t;
		
		if(this.hasAsn == false)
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
	
	
	public Cmd963(boolean isReq)
	{
		this.cmdId = '\u03c3';
		this.req = isReq;
		
		if(this.req == true)
			this.cmdLength = 29;
		else
			this.cmdLength = 30;
			
		
		// Objects are created so generation and parsing can use them before any setter.
		// sessionType and rspSessionType are not created here and stay null until set or parsed.
		this.uniqueId = new NodeUniqueID();
		this.sessionKey = new Key();
		this.executeTime = new ASN();
		
		this.rspSessionKey = new Key();
		this.rspExecuteTime = new ASN();
	}
	
	/**
	 * Generate the request payload of this command.
	 * 
	 * Payload format is
	 * "Session Type" + "Nick Name" + "Unique Id" + "Nonce Counter"
	 * + "Session Key" + "Reserved" + "Time"(optional)
	 * 
	 * @return String request payload
	 */
	@Override
	public String GenerateReqPayload()
	{
		// The field order must match ParseReqPayload: 1+2+5+4+16+1 = 29 bytes, or 58 hex
		// characters, before the optional ASN. The reserved byte is always written as "00".
		String payload = "";
		
		// 1) session type, hex string "XX"
		payload += Converter.SessionTypeToHexString(sessionType);
		
		// 2) nickname, hex string "XXXX"
		payload += Converter.CharToHexString(nickname);
		
		// 3) unique id, 5 bytes
		payload += Converter.ByteArrayToHexString(uniqueId.Get5ByteUniqueID());
		
		// 4) nonce counter, 4 bytes
		payload += Converter.IntToHexString(nonceCounter);
		
		// 5) session key, 16 bytes
		payload += sessionKey.toString();
		
		// 6) reserved, "00"
		payload += "00";
		
		// 7) optional ASN
		if(this.hasAsn)
			payload += executeTime.toString();
				
		return payload;
	}

	/**
	 * Generate the request command of this command.
	 * 
	 * Command format is
	 * "Command Id" + "Length" + request payload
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
	 * 	"Response Code" 
	 * + "Session Type" 
	 * + "Nick Name" 
	 * + "Expanded Device Type Code" 
	 * + "Peer Device Id" 
	 * + "Nonce Counter" 
	 * + "Session Key" 
	 * + "Remained Sessions" 
	 * + "Time"(optional)
	 * 
	 * @return String response payload
	 */
	@Override
	public String GenerateRspPayload()
	{
		// The field order must match ParseRspPayload: 1+1+2+2+3+4+16+1 = 30 bytes, or 60 hex
		// characters, before the optional ASN.
		String payload = "";
		// 1) Response Code, "XX"
		payload += Converter.ByteToHexString(rspCode);
		
		// 2) session type, "XX"
		payload += Converter.SessionTypeToHexString(rspSessionType);
		
		// 3) nickname, "XXXX"
		payload += Converter.CharToHexString(rspNickname);
		
		// 4) expanded device type code, "XXXX"
		payload += Converter.CharToHexString(expandedDevTypeCode);
		
		// 5) peer device id, "XXXXXX"
		payload += Converter.ByteArrayToHexString(peerDevId);
		
		// 6) nonce counter, "XXXXXXXX"
		payload += Converter.IntToHexString(rspNonceCounter);
		
		// 7) session key, "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
		payload += rspSessionKey.toString();
		
		// 8) remained sessions, "XX"
		payload += Converter.ByteToHexString(numRemainedSession);
		
		// 9) optional ASN
		if(this.hasAsn)
			payload += rspExecuteTime.toString();
		
		return payload;
	}

	/**
	 * Generate the response command of this command.
	 * 
	 * Command format is
	 * "Command Id" + "Length" + "Response Code" + "Session Type" + "Nick Name"
	 * + "Expanded Device Type Code" + "Peer Device Id" + "Nonce Counter" 
	 * + "Session key" + "Remained Sessions" + "Time"(optional)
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
		// Response Code = 1 byte
		// Session Type = 1 byte
		// Nick Name = 2 bytes
		// Expanded Device Type Code = 2 bytes
		// Peer Device Id = 3 bytes
		// Nonce Counter = 4 bytes
		// Session key = 16 bytes
		// Remained Sessions = 1 byte
		// ASN = 5 bytes (optional)
		
		try
		{
			// Offsets in hex characters: code 0..2, session type 2..4, nickname 4..8, device type
			// 8..12, peer ID 12..18, nonce 18..26, key 26..58, remaining sessions 58..60, ASN
			// 60..70.
			String strRspCode;
			String strSessionType;
			String strNickname;
			String strExpandedDevTypeCode;
			String strPeerDevId;
			String strNonceCounter;
			String strSessionKey;
			String strRemainedSessions;
			String strASN;
			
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
			
			rspNickname = byteNickname[0];
			
		// (4) expanded Device Type Code
			// edt is "XXXX"
			strExpandedDevTypeCode = payload.substring(8, 12);
			char[] byteExpanedDevTypeCode = Converter.HexStringToChar(strExpandedDevTypeCode);
			
			expandedDevTypeCode = byteExpanedDevTypeCode[0];
			
		// (5) Peer Device Id
			// peer dev id is "XXXXXX"
			strPeerDevId = payload.substring(12, 18);
			byte[] bytePeerDevId = Converter.HexStringToByte(strPeerDevId);
		
			peerDevId[0] = bytePeerDevId[0];
			peerDevId[1] = bytePeerDevId[1];
			peerDevId[2] = bytePeerDevId[2];
		
		// (6) Nonce Counter
			// nonce counter is "XXXXXXXX"
			strNonceCounter = payload.substring(18, 26);
			int[] byteNonceCounter = Converter.HexStringToInt(strNonceCounter);
			
			// Only the first int of the conversion is kept; the 8 hex characters hold exactly one
			// 32-bit int.
			rspNonceCounter = byteNonceCounter[0];
		
		// (7) Session key
			// session key is "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
			strSessionKey = payload.substring(26, 58);
			byte[] byteSessionKey = Converter.HexStringToByte(strSessionKey);
			
			rspSessionKey.setKey(byteSessionKey);
		
		// (8) Remained Sessions
			strRemainedSessions = payload.substring(58, 60);
			byte[] byteRemainedSessions = Converter.HexStringToByte(strRemainedSessions);
			
			numRemainedSession = byteRemainedSessions[0];
			
		// (9) optional ASN
		if(60 < payload.length())
		{
			// parse ASN
			strASN = payload.substring(60, 60+5*2);
			// Reached only when at least 10 characters follow offset 60. A shorter tail throws at
			// the substring, and the catch leaves the ASN and hasAsn unchanged.
			byte[] byteASN = Converter.HexStringToByte(strASN);
			this.rspExecuteTime.SetASN(byteASN);
			if(this.hasAsn == false)
				this.cmdLength += 5;
			this.hasAsn = true;
		}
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
		// Session type = 1 byte
		// Nickname = 2 bytes
		// Unique Id = 5 bytes
		// Nonce Counter = 4 bytes
		// Session Key = 16 bytes
		// Reserved = 1 bytes
		// ASN = 5 bytes (optional)
		
		try
		{
			// Offsets in hex characters: session type 0..2, nickname 2..6, unique ID 6..16, nonce
			// 16..24, key 24..56. The reserved byte at 56..58 is skipped and never read, so the
			// ASN starts at 58.
			String strSessionTyp;
			String strNickname;
			String strUniqueId;
			String strNonce;
			String strSessionKey;
			String strASN;
		
		// (1) session type
			// "XX"
			strSessionTyp = payload.substring(0, 2);
			byte[] byteSessionType = Converter.HexStringToByte(strSessionTyp);
			
			sessionType = Converter.ByteToSessionType(byteSessionType[0]);
		
		// (2) nickname
			// nickname is hex string "XXXX"
			strNickname = payload.substring(2, 6);
			char[] byteNickname = Converter.HexStringToChar(strNickname);
		
			nickname = byteNickname[0];
		
		// (3) Unique Id
			// unique id is "XXXXXXXXXX"
			strUniqueId = payload.substring(6, 16);
			byte[] byteUniqueID = Converter.HexStringToByte(strUniqueId);
			uniqueId.Set5ByteUniqueID(byteUniqueID);
        
        // (4) nonce counter
			// nonce is four bytes "XXXXXXXX"
			strNonce = payload.substring(16, 24);
			int[] byteNonce = Converter.HexStringToInt(strNonce);
		
			nonceCounter = byteNonce[0];
		
		// (5) session key
			// session key is 16 bytes "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
			strSessionKey = payload.substring(24, 56);
			byte[] bytePayloadSessionKey = Converter.HexStringToByte(strSessionKey);
		
			sessionKey.setKey(bytePayloadSessionKey);
		
		// (6) optional ASN, after the reserved byte
		if(58 < payload.length())
		{
			// parse ASN
			strASN = payload.substring(58, 58+5*2);
			// Reached only when at least 10 characters follow offset 58; a payload of exactly 58
			// characters has no ASN. A shorter tail throws at the substring and leaves hasAsn
			// unchanged.
			byte[] byteASN = Converter.HexStringToByte(strASN);
			this.executeTime.SetASN(byteASN);
			if(this.hasAsn == false)
				this.cmdLength += 5;
			this.hasAsn = true;
		}
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// Failures are logged at INFO and not rethrown. Fields parsed before the failure keep
			// their new values. A null payload throws NullPointerException, which is not caught.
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
