/*
 * Builds and parses hex-string frames for command 0xFFED. The request is a 5-byte node unique id
 * plus a 16-bit nickname, and the response is a one-byte result code plus the nickname. The
 * constructor sets the id, the direction and the payload length, and creates the unique-id holder
 * that GenerateReqPayload and ParseReqPayload use. Generate methods write the command id, the
 * length byte and then the payload. Parse methods read the payload alone, without that header.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.NodeUniqueID;
import mesh.util.Converter;

/** 用于修改节点昵称 */
public class Cmd65517 extends CmdInfo{
    private static final Logger logger = Logger.getLogger(Cmd65517.class.getName());
    private NodeUniqueID uniqueID;
    private char   nickname;
    private byte   rspCode;
    private char   rspNickname;
    
    public void SetNickname(char m_nickname){
    	nickname = m_nickname;
    }
    public char GetNickname(){
    	return nickname;
    }
    
    public void SetRspNickname(char m_rspNickname){
    	rspNickname = m_rspNickname;
    }
    public char GetRspNickname(){
    	return rspNickname;
    }
    
    public void SetRspCode(byte m_rspCode){
    	rspCode = m_rspCode;
    }
    public byte GetRspCode(){
    	return rspCode;
    }
    
    /**
     * This stores the caller's object itself, so later changes to it appear in generated frames.
     * Passing null makes GenerateReqPayload and ParseReqPayload throw a NullPointerException,
     * which neither catches.
     */
    public void SetUniqueID(NodeUniqueID uniqueID) {
        this.uniqueID = uniqueID;
    }

    public NodeUniqueID GetUniqueID() {
        return uniqueID;
    }
       
    public Cmd65517(boolean m_isReq){
		cmdId = (char)(0xFFED);
		req = m_isReq;
		if(m_isReq){
			// 5 id bytes plus 2 nickname bytes gives 7 for a request. A response is the code plus
			// the nickname, giving 3.
			cmdLength = 5 + 2;
		}
		else{
			cmdLength = 1 + 2;
		}
		uniqueID = new NodeUniqueID();
    }
    
	@Override
	public String GenerateReqPayload() {
		String payload = "";
		payload += Converter.ByteArrayToHexString(uniqueID.Get5ByteUniqueID());
		payload += Converter.CharToHexString(nickname);
		return payload;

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
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	@Override
	public String GenerateRspPayload() {
		String payload = "";
		payload += Converter.ByteToHexString(rspCode);
		payload += Converter.CharToHexString(rspNickname);

		
		return payload;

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
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	@Override
	public void ParseRspPayload(String m_rspPayload) {
		try{
			String temp;
			// The code is at hex 0–2 and the nickname at 2–6. If the payload is under 6
			// characters, the exception is only logged, and rspCode may already have been set.
			temp = m_rspPayload.substring(0, 2);
			byte[] tempArray = Converter.HexStringToByte(temp);
			rspCode = tempArray[0];
			
			temp = m_rspPayload.substring(2, 6);
			char[] tempCharArray = Converter.HexStringToChar(temp);
			rspNickname = tempCharArray[0];

		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public void ParseReqPayload(String m_reqPayload) {
		try{
			String temp;
			// The id is at 0–10 and the nickname at 10–14, so the 7-byte request payload is 14 hex
			// characters.
			temp = m_reqPayload.substring(0, 10);
			byte[] tempByteArray = Converter.HexStringToByte(temp);
			uniqueID.Set5ByteUniqueID(tempByteArray);
			
			temp = m_reqPayload.substring(10, 14);
			char[] tempArray = Converter.HexStringToChar(temp);
			nickname = tempArray[0];

		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	public String toString(){
		// The flag set in the constructor selects whether the request or the response frame is
		// returned.
		if(req){
			return GenerateReqCmd();
		}
		else{
			return GenerateRspCmd();
		}
		
	}
	
	public String toPurePayloadString(){
		if(req){
			return GenerateReqPayload();
		}
		else{
			return GenerateRspPayload();
		}
	}

}
