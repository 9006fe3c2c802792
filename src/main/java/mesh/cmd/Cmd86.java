/*
 * Models command 'V' (character code 86). Its request carries one char value, sdi, and its
 * response carries a code byte followed by four chars: an echoed SDI, then STX, ACK and BACK. The
 * req flag set in the constructor fixes the length byte and selects which form toString,
 * toPurePayloadString and the byte-array outputs build. Response parsing reads in the same order
 * that GenerateRspPayload writes, with each char taking two bytes.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd86 extends CmdInfo {

    private static final Logger LOG = Logger.getLogger(Cmd86.class.getName());	
	
	private char sdi;
	private char rspSDI;

    private char rspSTX; 
    private char rspACK; 
    private char rspBACK;

	private byte rspCode;
	
	public char GetSDI(){
		return sdi;
	}
	
	public void SetSDI(char value) {
		sdi = value;
	}
	
	public char GetRspSDI(){
		return rspSDI;
	}
	
	public void SetRspSDI(char value) {
		rspSDI = value;
	}

	public char GetRspSTX(){
		return rspSTX;
	}
	
	public void SetRspSTX(char value) {
		rspSTX = value;
	}

	public char GetRspACK(){
		return rspACK;
	}
	
	public void SetRspACK(char value) {
		rspACK = value;
	}

	public char GetRspBACK(){
		return rspBACK;
	}
	
	public void SetRspBACK(char value) {
		rspBACK = value;
	}

	public byte GetRspCode() {
		return rspCode;
	}
	
	public void SetRspCode(byte code) {
		rspCode = code;
	}

	/**
	 * A request length of 2 is one two-byte char. A response length of 9 is 1 code byte plus 4
	 * chars of 2 bytes each.
	 */
	public Cmd86(boolean req){
		cmdId = 'V';
		this.req = req;
		if (req) 
			cmdLength = 2;
		else	
			cmdLength = 9;
	}

	@Override
	public String GenerateReqPayload() {
	    String body= "";	    
	    body += Converter.CharToHexString(sdi);
	    return body;
	}
	    
	@Override
	public String GenerateReqCmd() {
	    String cmd= "";
	    cmd += Converter.CharToHexString(cmdId);
	    cmd += Converter.ByteToHexString(cmdLength);
	    cmd += this.GenerateReqPayload();
	    return cmd;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
	    byte[] cmdByte= Converter.HexStringToByte(this.GenerateReqCmd());
	    return cmdByte;
	}

	@Override
	public String GenerateRspPayload() {
		String body= "";
		body += Converter.ByteToHexString(rspCode);
	    // The echoed SDI comes straight after the code byte, which is why the parser reads it at
	    // offset 1.
	    body += Converter.CharToHexString(rspSDI);
	    body += Converter.CharToHexString(rspSTX);
	    body += Converter.CharToHexString(rspACK);
	    body += Converter.CharToHexString(rspBACK);
		return body;
	}

	@Override
	public String GenerateRspCmd() {
		String cmd= "";
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += this.GenerateRspPayload();
		return cmd;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
	    byte[] cmdByte= Converter.HexStringToByte(this.GenerateRspCmd());
	    return cmdByte;
	}
	   
	@Override
	public void ParseRspPayload(String payload) {
	    try {
	    	byte[] result= Converter.HexStringToByte(payload);	    	
	    	rspCode = result[0];
	    	// Offsets 1, 3, 5 and 7 follow from the single code byte at 0 and two bytes per char.
	    	// A payload shorter than nine bytes stops at the first char that cannot be read, and
	    	// the failure is only logged.
	    	rspSDI = Converter.ByteArrayToChar(result,1);
	    	rspSTX = Converter.ByteArrayToChar(result,3);
	    	rspACK = Converter.ByteArrayToChar(result,5);
	    	rspBACK = Converter.ByteArrayToChar(result,7);
	    } catch (ArrayIndexOutOfBoundsException e) {
	    	LOG.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
	    } catch (StringIndexOutOfBoundsException e) {
	    	LOG.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
	    }		
        }

	@Override
	public void ParseReqPayload(String payload) {
	    try {
        	// The char is read from the first two decoded bytes. If that read fails, sdi keeps its
        	// previous value, because the assignment comes after the read.
        	char r1 = Converter.ByteArrayToChar(Converter.HexStringToByte(payload),0);
        	sdi = r1;
	    } catch (ArrayIndexOutOfBoundsException e) {
	    	LOG.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
	    } catch (StringIndexOutOfBoundsException e) {
	    	LOG.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
	    }		
        }
	    
	@Override
	public String toString() {
	    if (req) 
	        return this.GenerateReqCmd();
	    else 
	        return this.GenerateRspCmd();
	}

	@Override
	public String toPurePayloadString() {
	    if (req) 
	        return this.GenerateReqPayload();
	    else 
	        return this.GenerateRspPayload();
	}
}
