package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * New rem command id 0x3cb
 */
public class Cmd971 extends CmdInfo{
	
	/**
	 * Request and response fields live in one object. The constructor flag decides which set
	 * toString and toPurePayloadString encode.
	 */
	private static final Logger logger = Logger.getLogger(Cmd971.class.getName());
	// Request
	/** Neighbor Nickname*/
	private char nickname;
	
	/** Neighbor flag*/
	private byte neighborFlag;
	
	
	//Response
	/** Response code of this command*/
	private byte rspCode;
	
	/** Neighbor Nickname*/
	private char rspNickname;
	
	/** Neighbor flag*/
	private byte rspNeighborFlag;
	
	/**
	 * Get Nickname
	 * @return nickname
	 */
	public char GetNickname() {
		return nickname;
	}
	
	/**
	 * Set Nickname
	 * @param nickname
	 */
	public void SetNickname(char nickname) {
		this.nickname = nickname;
	}
	
	/**
	 * Get NeighborFlag
	 * @return NeighborFlag
	 */
	public byte GetNeighborFlag() {
		return neighborFlag;
	}
	
	/**
	 * Set NeighborFlag
	 * @param flag
	 */
	public void SetNeighborFlag(byte flag) {
		this.neighborFlag = flag;
	}
	
	/**
	 * Set response code
	 * @param code response code of this command
	 */
	public void SetRspCode(byte code) {
		rspCode = code;
	}
	
	/**
	 * Get response code
	 * @return response code
	 */
	public byte GetRspCode() {
		return rspCode;
	}
	
	/**
	 * Get Neighbor Nickname
	 * @return Neighbor nickname
	 */
	public char GetRspNickname() {
		return rspNickname;
	}
	
	/**
	 * Set Neighbor Nickname
	 * @param nickname
	 */
	public void SetRspNickname(char nickname) {
		this.rspNickname = nickname;
	}
	
	/**
	 * @return the rspNeighborFlag
	 */
	public byte GetRspNeighborFlag() {
		return rspNeighborFlag;
	}

	/**
	 * @param rspNeighborFlag the rspNeighborFlag to set
	 */
	public void SetRspNeighborFlag(byte rspNeighborFlag) {
		this.rspNeighborFlag = rspNeighborFlag;
	}
	
	
	/**
	 * Constructor of this class
	 * @param isReq
	 */
	public Cmd971(boolean isReq) 
	{
		cmdId = (char)0x3cb;
		// The string methods branch on this value, so only the matching field set is ever encoded.
		req = isReq;
		if(isReq)
			cmdLength = 3; // 2B nickname + 1B flag
		else 
			cmdLength = 4; // 1B Rsp code + 2B neighbor Nickname + 1B flag
	}

	@Override
	public String GenerateReqPayload() {
		String cmd = "";
		
		// Order must match ParseReqPayload: nickname at hex offset 0 and flag at 4, 6 hex
		// characters in all.
		cmd += Converter.CharToHexString(nickname); //2B Nickname
		cmd += Converter.ByteToHexString(neighborFlag); //1B Flag

		return cmd;
	}

	@Override
	public String GenerateReqCmd() {
		String cmd = "";
		
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateReqPayload();

		return cmd;
	}
	
	@Override
	public byte[] GenerateReqCmdByteArray() {
		String str = GenerateReqCmd();
		return Converter.HexStringToByte(str);
	}
	

	@Override
	public String GenerateRspPayload() {
		String cmd = "";
		
		// Order must match ParseRspPayload: code at hex offset 0, nickname at 2, flag at 6, 8 hex
		// characters in all.
		cmd += Converter.ByteToHexString(rspCode); //1B Rsp code
		cmd += Converter.CharToHexString(rspNickname); //2B Rsp Nickname
		cmd += Converter.ByteToHexString(rspNeighborFlag); //1B Rsp NeighborFlag

		return cmd;
	}

	@Override
	public String GenerateRspCmd() {
		String cmd = "";
		
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateRspPayload();
		
		return cmd;
	}
	
	@Override
	public byte[] GenerateRspCmdByteArray() {
		String str = GenerateRspCmd();
		return Converter.HexStringToByte(str);
	}


	@Override
	public void ParseRspPayload(String rsp) {
		// Offsets count hex characters, two per byte. A string shorter than 8 stops at the first
		// slice past its end and logs. Fields read before that keep their new values and the rest
		// keep their old ones. Exceptions other than the two index ones reach the caller.
		try {
			String tmp = "";
			int idx = 0;
			
			tmp += rsp.substring(idx,idx+2); //1B Rsp code
			rspCode = Converter.HexStringToByte(tmp)[0];
			idx +=2;
			
			tmp = rsp.substring(idx,idx+4); // 2B Neighbor Nickname
			rspNickname = Converter.HexStringToChar(tmp)[0];
			idx +=4;
	
			tmp = rsp.substring(idx,idx+2); // 1B neighbor flag
			rspNeighborFlag = Converter.HexStringToByte(tmp)[0];
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}


	@Override
	public void ParseReqPayload(String req) {
		// Needs at least 6 hex characters. If the string is shorter, neighborFlag, and possibly
		// nickname, keep their previous values.
		try { 
			int idx = 0;
			
			String tmp = req.substring(idx,idx+4); // 2B Requestor Nickname
			nickname = Converter.HexStringToChar(tmp)[0];
			idx +=4;
			
			tmp = req.substring(idx,idx+2); // 1B requestor Flag
			neighborFlag = Converter.HexStringToByte(tmp)[0];
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}


	@Override
	public String toString() {
		String info = "";
		
		if(req) 
			info += GenerateReqCmd(); 
		else 
			info += GenerateRspCmd();
		
		return info;
	}


	@Override
	public String toPurePayloadString() {
		String info = "";
		
		if(req) 
			info += GenerateReqPayload(); 
		else 
			info += GenerateRspPayload();
		
		return info;
	}

}
