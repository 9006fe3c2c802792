/*
 * Models command 843 in two forms: a request that carries a five-byte unique ID, and a response
 * that carries a code byte, a five-byte unique ID and a scheduling-flags byte. The constructor's
 * req flag fixes the length byte and picks which form toString and toPurePayloadString build. Each
 * Generate*Cmd method writes the command id, then the length byte, then the matching payload. The
 * byte-array variants convert that same text back with the converter. The parse methods fill
 * fields from a payload string and log, rather than throw, when the payload is too short.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd843 extends CmdInfo {

	private static final Logger LOG = Logger.getLogger(Cmd843.class.getName());
	
	private byte  uniqueId[];
	private byte  rspUniqueId[];
	private byte  rspCode;
	
	private byte  rspSchedulingFlags;
		
	/**
	 * Returns the internal array itself, so a caller that writes into it changes what
	 * GenerateReqPayload emits.
	 */
	public byte[] GetUniqueID(){
		return uniqueId;
	}
	
	/**
	 * Copies only the first five bytes and drops any extra. A shorter input is ignored and the old
	 * ID stays in place. A null input throws when its length is read.
	 */
	public void SetUniqueID(byte[] unique){
		if (unique.length >= uniqueId.length)
			System.arraycopy(unique, 0, uniqueId, 0, uniqueId.length);
	}
	
	public byte[] GetRspUniqueID(){
		return rspUniqueId;
	}

	public void SetRspUniqueID(byte[] unique){
		if (unique.length >= rspUniqueId.length)
			System.arraycopy(unique, 0, rspUniqueId, 0, rspUniqueId.length);
	}
	
	public byte GetRspSchedulingFlags(){
		return rspSchedulingFlags;
	}
	public void SetRspSchedulingFlags(byte flags){
		rspSchedulingFlags = flags;
	}
	
	public byte GetRspCode() {
		return rspCode;
	}
	
	public void SetRspCode(byte code) {
		rspCode = code;
	}
	
	/**
	 * The length byte matches the payload size: five ID bytes for a request, and 1 + 5 + 1 = 7
	 * bytes for a response.
	 */
	public Cmd843(boolean req){
		uniqueId = new byte[5];
		rspUniqueId = new byte[5];
		cmdId = 843;
		this.req = req;
		if (req) 
			cmdLength = 5;
		else	
			cmdLength = 7;
	}
	
	@Override
	public String GenerateReqPayload() {
		String body= "";
		body += Converter.ByteArrayToHexString(uniqueId);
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
		body += Converter.ByteArrayToHexString(rspUniqueId);
		body += Converter.ByteToHexString(rspSchedulingFlags);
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
	    	byte[] result = Converter.HexStringToByte(payload);
	 
	    	// If the decoded payload is shorter than seven bytes, the failing copy or flag read is
	    	// only logged. Fields set before the failure keep their new values, so a one-byte
	    	// payload updates rspCode and leaves rspUniqueId untouched.
	    	rspCode = result[0];
	    	System.arraycopy(result, 1, rspUniqueId, 0, rspUniqueId.length);
	    	rspSchedulingFlags = result[1+rspUniqueId.length];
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
	    	// Needs at least five decoded bytes and ignores any beyond them. With fewer, the copy
	    	// fails before it writes anything, so the old ID remains.
	    	System.arraycopy(result, 0, uniqueId, 0, uniqueId.length);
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
