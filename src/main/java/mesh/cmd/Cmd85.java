/*
 * Models command 'U' (character code 85). Its request names an I/O card and channel in two bytes,
 * and its response returns a code byte, the echoed card and channel, and five char values. Request
 * and response live in separate fields, and the req flag from the constructor decides which one
 * toString, toPurePayloadString and the length byte describe. Generation and parsing walk the
 * response in the same order, so the field sequence in GenerateRspPayload and the offsets in
 * ParseRspPayload must change together.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd85 extends CmdInfo {

    private static final Logger LOG = Logger.getLogger(Cmd85.class.getName());	
	
	private byte ioCard;
	private byte channel;
	private byte rspIoCard;
	private byte rspChannel;

    private char rspSTX; 
    private char rspACK; 
    private char rspOSTX;
    private char rspOACK;
    private char rspBACK;

	private byte rspCode;
	
	public byte GetIoCard(){
		return ioCard;
	}
	
	public void SetIoCard(byte value) {
		ioCard = value;
	}

	public byte GetChannel(){
		return channel;
	}
	
	public void SetChannel(byte value) {
		channel = value;
	}

	public byte GetRspIoCard(){
		return rspIoCard;
	}
	
	public void SetRspIoCard(byte value) {
		rspIoCard = value;
	}

	public byte GetRspChannel(){
		return rspChannel;
	}
	
	public void SetRspChannel(byte value) {
		rspChannel = value;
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

	public char GetRspOSTX(){
		return rspOSTX;
	}
	
	public void SetRspOSTX(char value) {
		rspOSTX = value;
	}

	public char GetRspOACK(){
		return rspOACK;
	}
	
	public void SetRspOACK(char value) {
		rspOACK = value;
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
	 * The response length of 13 is three single bytes plus five chars of two bytes each. The
	 * request length of 2 is ioCard plus channel.
	 */
	public Cmd85(boolean req){
		cmdId = 'U';
		this.req = req;
		if (req) 
			cmdLength = 2;
		else	
			cmdLength = 13;
	}
	
	@Override
	public String GenerateReqPayload() {
	    String body= "";	    
	    body += Converter.ByteToHexString(ioCard);
	    body += Converter.ByteToHexString(channel);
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
	    body += Converter.ByteToHexString(rspIoCard);
	    body += Converter.ByteToHexString(rspChannel);
	    // Chars are written in the order STX, ACK, OSTX, OACK, BACK, matching the parse offsets 3,
	    // 5, 7, 9 and 11.
	    body += Converter.CharToHexString(rspSTX);
	    body += Converter.CharToHexString(rspACK);
	    body += Converter.CharToHexString(rspOSTX);
	    body += Converter.CharToHexString(rspOACK);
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
	    	// The three leading single bytes are code, card and channel, in the same order that
	    	// GenerateRspPayload writes them.
	    	rspCode = result[0];
	    	rspIoCard = result[1];
	    	rspChannel = result[2];
	    	// After the three leading bytes the offsets step by two, so each char takes two
	    	// payload bytes. A payload cut short inside these reads leaves the later chars at
	    	// their old values, and the failure is only logged.
	    	rspSTX = Converter.ByteArrayToChar(result,3);
	    	rspACK = Converter.ByteArrayToChar(result,5);
	    	rspOSTX = Converter.ByteArrayToChar(result,7);
	    	rspOACK = Converter.ByteArrayToChar(result,9);
	    	rspBACK = Converter.ByteArrayToChar(result,11);
	    } catch (ArrayIndexOutOfBoundsException e) {
	    	LOG.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
	    } catch (StringIndexOutOfBoundsException e) {
	    	LOG.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
	    }		
        }

	@Override
	public void ParseReqPayload(String payload) {
	    try {
        	byte[] result = Converter.HexStringToByte(payload);	    	
        	// Both bytes are needed. A one-byte payload updates ioCard and then logs the failure
        	// on channel.
        	ioCard = result[0];
        	channel = result[1];
	    } catch (ArrayIndexOutOfBoundsException e) {
	    	LOG.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
	    } catch (StringIndexOutOfBoundsException e) {
	    	LOG.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
	    }		
        }
	    
	@Override
	public String toString() {
	    // Which form is produced depends only on the req flag set at construction.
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
