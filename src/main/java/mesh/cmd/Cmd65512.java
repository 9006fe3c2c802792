/*
 * Builds and parses hex-string frames for command 0xFFE8, whose request payload is a single data
 * byte that starts at zero and whose response payload is empty. Each frame is the command id, the
 * length byte set in the constructor, and then the payload. ParseReqPayload replaces the data byte
 * with one taken from an incoming payload.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd65512 extends CmdInfo{
    private static final Logger logger = Logger.getLogger(Cmd65512.class.getName());
    private byte[] data;

    
    public Cmd65512(boolean m_isReq){
		cmdId = (char)(0xFFE8);
		req = true;
		// data holds exactly one byte until ParseReqPayload swaps in the decoded array.
		data = new byte[1];
		if(req){
			cmdLength = 1;
			data[0] = 0;
		}
    }
    
	@Override
	public String GenerateReqPayload() {
		String payload = "";
		payload += Converter.ByteArrayToHexString(data);
		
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
		// The payload is empty, so GenerateRspCmd returns only the id and length header.
		String payload = "";

		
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
	public void ParseReqPayload(String m_reqPayload) {
		try{
			String temp;
			// one byte is two hex characters
			temp = m_reqPayload.substring(0, 2);
			// Only the first two hex characters are read and anything after them is ignored. Input
			// shorter than 2 characters is logged and data stays unchanged.
			data = Converter.HexStringToByte(temp);
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	public String toString(){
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
