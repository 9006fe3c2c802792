package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * New rem command id 0x3ca
 */
public class Cmd970 extends CmdInfo{
	/**
	 * Request and response fields share one object. The constructor flag picks which set the
	 * string methods encode.
	 */
	private static final Logger logger = Logger.getLogger(Cmd970.class.getName());
	
	// Request
	/** Graph id field of this command*/
	private char graphId;
	
	/** Neighbor Nickname*/
	private char nickname;
	
	
	//Response
	/** Response code of this command*/
	private byte rspCode;
	
	/** Neighbor Graph id field of this command*/
	private char rspGraphId;
	
	/** Neighbor Nickname*/
	private char rspNickname;

	/** Number of remained neighbor edge in the current graph*/
	private byte numRemainedEdge;
	
	
	/**
	 * Set graph id
	 * @param id graph id
	 */
	public void SetGraphID(char id) {
		graphId = id;
	}
	
	/**
	 * Get graph id
	 * @return graph id
	 */
	public char GetGraphID() {
		return graphId;
	}
	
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
	 * Set Neighbor Graph id
	 * @param id Neighbor Graph id
	 */
	public void SetRspGraphId(char id) {
		rspGraphId = id;
	}
	
	/**
	 * Get Neighbor Graph id
	 * @return Neighbor Graph id
	 */
	public char GetRspGraphID() {
		return rspGraphId;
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
	 * Get num of remained edge between the requester and the neighbor
	 * @return num of remained edge between the requester and the neighbor
	 */
	public byte GetNumRemainedEdge() {
		return numRemainedEdge;
	}
	
	/**
	 * Set num of remained edge between the requester and the neighbor
	 * @param num  of remained edge between the requester and the neighbor
	 */
	public void SetNumRemainedEdge(byte numRemainedEdge) {
		this.numRemainedEdge = numRemainedEdge;
	}
	

	/**
	 * Constructor of this class
	 * @param isReq
	 */
	public Cmd970(boolean isReq) 
	{
		cmdId = (char)0x3ca; // note that this is ID, not length
		// toString and toPurePayloadString branch on this value, so response fields set on a
		// request object are never shown there.
		req = isReq;
		if(isReq)
			cmdLength = 4; // 2B graph id + 2B nickname
		else 
			cmdLength = 6; // 1B Rsp code + 2B graph id + 2B neighbor nickname + 1B num of remained edge
	}

	@Override
	public String GenerateReqPayload() {
		String cmd = "";
		
		// Order must match ParseReqPayload: graph id at hex offset 0, nickname at offset 4.
		cmd += Converter.CharToHexString(graphId); //2B graph id
		cmd += Converter.CharToHexString(nickname); //2B nickname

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
		
		// Order must match ParseRspPayload: code at hex offset 0, graph id at 2, nickname at 6,
		// edge count at 10, 12 hex characters in total.
		cmd += Converter.ByteToHexString(rspCode); //1B Rsp code
		cmd += Converter.CharToHexString(rspGraphId); //2B graph id
		cmd += Converter.CharToHexString(rspNickname); //2B nickname
		cmd += Converter.ByteToHexString(numRemainedEdge); //1B num of remained edge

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
		// Offsets count hex characters, two per byte. Parsing stops at the first substring that
		// runs past the end of a short string. Earlier fields keep their new values and later ones
		// keep their old values. Only the two index exceptions are caught.
		try {
			String tmp = "";
			int idx = 0;
			
			tmp += rsp.substring(idx,idx+2); //1B Rsp code
			rspCode = Converter.HexStringToByte(tmp)[0];
			idx +=2;
			
			// One 8-character slice yields two values. Index 0 is the graph id and index 1 the
			// nickname.
			tmp = rsp.substring(idx,idx+8); // 2B graph id, 2B Neighbor Nickname
			char[] rspIds = Converter.HexStringToChar(tmp);
			rspGraphId = rspIds[0];
			rspNickname = rspIds[1];
			idx +=8;
	
			tmp = rsp.substring(idx,idx+2); // 1B num of remained edge
			numRemainedEdge = Converter.HexStringToByte(tmp)[0];
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}


	@Override
	public void ParseReqPayload(String req) {
		// Needs at least 8 hex characters. A shorter string leaves nickname, and possibly graphId,
		// unchanged.
		try { 
			int idx = 0;
			
			String tmp = req.substring(idx,idx+4); // 2B graph id
			graphId = Converter.HexStringToChar(tmp)[0];
			idx +=4;
			
			tmp = req.substring(idx,idx+4); // 2B Requestor Nickname
			nickname = Converter.HexStringToChar(tmp)[0];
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
