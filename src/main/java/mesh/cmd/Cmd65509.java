/*
 * Builds and reads the hex-string frames for command 0xFFE5. The request carries a control byte
 * and a 16-bit nickname, and the response adds a one-byte code in front. The constructor fixes the
 * command id, the request/response flag and the payload length in bytes. Each Generate method
 * writes the id, that length and the payload in that order, and the byte-array variants decode the
 * same string. The Parse methods fill the matching fields from a payload string that begins right
 * after that header.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd65509 extends CmdInfo{
    private static final Logger logger = Logger.getLogger(Cmd65509.class.getName());
    private byte   controlByte;
    private char   nickname;
    private byte   rspCode;
    private byte   rspControlByte;
    private char   rspNickname;

    
    public void SetControlByte(byte m_controlByte){
    	controlByte = m_controlByte;
    }
    public byte GetControlByte(){
    	return controlByte;
    }
    
    public void SetRspControlByte(byte m_controlByte){
    	rspControlByte = m_controlByte;
    }
    public byte GetRspControlByte(){
    	return rspControlByte;
    }
    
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
     * The length counts payload bytes only. A request is one control byte plus a two-byte
     * nickname, giving 3, and a response adds the one-byte code in front, giving 4.
     */
    public Cmd65509(boolean m_isReq){
		cmdId = (char)(0xFFE5);
		req = m_isReq;
		if(m_isReq){
			cmdLength = 3;
		}
		else{
			cmdLength = 4;
		}
    }
    
	@Override
	public String GenerateReqPayload() {
		String payload = "";
		payload += Converter.ByteToHexString(controlByte);
		payload += Converter.CharToHexString(nickname);
		return payload;

	}

	@Override
	public String GenerateReqCmd() {
		// The frame is the id, then the length, then the payload, so a request is 2 + 1 + 3 = 6
		// bytes once GenerateReqCmdByteArray converts it.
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
		payload += Converter.ByteToHexString(rspControlByte);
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
		// Offsets count hex characters, two per byte: 0–4 holds the code and control byte together
		// and 4–8 holds the nickname. A payload shorter than 8 characters is only logged, and any
		// field assigned before the failure keeps its new value. A null payload throws past these
		// catches.
		try{
			String temp;
			temp = m_rspPayload.substring(0, 4);
			byte[] tempArray = Converter.HexStringToByte(temp);
			rspCode = tempArray[0];
			rspControlByte = tempArray[1];
			
			temp = m_rspPayload.substring(4, 8);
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
			// The request has no code byte, so the control byte starts at offset 0 and the
			// nickname follows at 2–6.
			temp = m_reqPayload.substring(0, 2);
			byte[] tempArray = Converter.HexStringToByte(temp);
			controlByte = tempArray[0];
			
			temp = m_reqPayload.substring(2, 6);
			char[] tempCharArray = Converter.HexStringToChar(temp);
			nickname = tempCharArray[0];

		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	public String toString(){
		// The flag set in the constructor decides whether the request or the response frame is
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
