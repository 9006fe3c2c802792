/*
 * Builds and parses hex-string frames for command 0xFFE6, which carries a node's 5-byte unique id,
 * a 16-bit nickname and a 16-bit AP name. The response adds a one-byte result code in front. The
 * constructor sets the id, the direction and the payload length, and creates both NodeUniqueID
 * holders so the Generate and Parse methods can use them at once. Generate methods write the id,
 * the length byte and then the payload. Parse methods take the payload alone and write into either
 * the request fields or the response fields.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.NodeUniqueID;
import mesh.util.Converter;

/**
 * 用于配置节点的昵称，ap名称
 */
public class Cmd65510 extends CmdInfo{
    private static final Logger logger = Logger.getLogger(Cmd65510.class.getName());
    /**
     * Request-side fields are filled by setters or ParseReqPayload, and response-side fields by
     * setters or ParseRspPayload. Generating one side never reads the other side's fields.
     */
    private NodeUniqueID uniqueID;
    private char   nickname;
    private char   apName;
    private byte   rspCode;
    private NodeUniqueID rspUniqueID;
    private char   rspNickname;
    private char   rspApName;
    
    public void SetNickname(char m_nickname){
    	nickname = m_nickname;
    }
    public char GetNickname(){
    	return nickname;
    }
    public void SetApName(char m_name){
    	apName = m_name;
    }
    public char GetApName(){
    	return apName;
    }
    
    public void SetRspApName(char m_rspApName){
    	rspApName = m_rspApName;
    }
    public char GetRspApName(){
    	return rspApName;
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
    
    public void SetUniqueID(NodeUniqueID m_uniqueID){
    	uniqueID = m_uniqueID;
    }
    public NodeUniqueID GetUniqueID(){
    	return uniqueID;
    }
    

    public void SetRspUniqueID(NodeUniqueID m_uniqueID){
    	rspUniqueID = m_uniqueID;
    }
    public NodeUniqueID GetRspUniqueID(){
    	return rspUniqueID;
    }
    
    public Cmd65510(boolean m_isReq){
		cmdId = (char)(0xFFE6);
		req = m_isReq;
		if(m_isReq){
			// This totals 9 payload bytes, matching the 5-byte id plus two 2-byte chars. The
			// response adds one code byte, giving 10.
			cmdLength = 1 + 4 +4;
		}
		else{
			cmdLength = 2+ 4 +4;
		}
		// Both holders exist from construction, so generating before any setter call still has an
		// id object to read.
		uniqueID = new NodeUniqueID();
		rspUniqueID = new NodeUniqueID();
    }
    
	@Override
	public String GenerateReqPayload() {
		String payload = "";
		// The id goes first so the receiver finds it at hex offsets 0–10, as ParseReqPayload
		// expects.
		payload += Converter.ByteArrayToHexString(uniqueID.Get5ByteUniqueID());
		payload += Converter.CharToHexString(nickname);
		payload += Converter.CharToHexString(apName);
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
		payload += Converter.ByteArrayToHexString(rspUniqueID.Get5ByteUniqueID());
		payload += Converter.CharToHexString(rspNickname);
		payload += Converter.CharToHexString(rspApName);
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
			// Hex offsets: the code is at 0–2 and the id at 2–12, which is 10 characters or 5
			// bytes. The nickname and AP name are decoded together from 12–20 as two chars. On
			// short input the exception is logged and later fields keep their earlier values. For
			// example, a 12-character payload sets the code and the id but leaves both names
			// unchanged.
			temp = m_rspPayload.substring(0, 2);
			byte[] tempArray = Converter.HexStringToByte(temp);
			rspCode = tempArray[0];
			
			temp = m_rspPayload.substring(2, 12);
			byte[] tempByteArray = Converter.HexStringToByte(temp);
			rspUniqueID.Set5ByteUniqueID(tempByteArray);
			
			temp = m_rspPayload.substring(12, 20);
			char[] tempCharArray = Converter.HexStringToChar(temp);
			rspNickname = tempCharArray[0];
			rspApName = tempCharArray[1];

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
			// This is the response layout without the leading code byte, so every offset is two
			// hex characters smaller.
			temp = m_reqPayload.substring(0, 10);
			byte[] tempByteArray = Converter.HexStringToByte(temp);
			uniqueID.Set5ByteUniqueID(tempByteArray);
			
			temp = m_reqPayload.substring(10, 18);
			char[] tempCharArray = Converter.HexStringToChar(temp);
			nickname = tempCharArray[0];
			apName = tempCharArray[1];

		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	public String toString(){
		// The direction flag from the constructor picks which frame is returned.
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
