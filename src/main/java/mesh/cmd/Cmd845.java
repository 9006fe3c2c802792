/*
 * Models command 845, whose request carries an optimization-flags byte and a message-pair-count
 * byte, and whose response puts a code byte ahead of its own copies of those two values. Request
 * and response fields are held separately, so parsing one side never changes the other. The req
 * flag from the constructor decides which side toString and toPurePayloadString render. The length
 * byte is fixed to match that side's payload size.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd845 extends CmdInfo {

	private static final Logger LOG = Logger.getLogger(Cmd845.class.getName());
	
	private byte  optimizationFlags;
	private byte  numMsgPairPer10s;
	private byte  rspCode;
	private byte  rspOptimizationFlags;
	private byte  rspNumMsgPairPer10s;
		
	public byte GetOptimizationFlags(){
		return optimizationFlags;
	}
	public void SetOptimizationFlags(byte flags){
		optimizationFlags = flags;
	}
	public byte GetNumMsgPairPer10s(){
		return numMsgPairPer10s;
	}
	public void SetNumMsgPairPer10s(byte num){
		numMsgPairPer10s = num;
	}
	public byte GetRspOptimizationFlags(){
		return rspOptimizationFlags;
	}
	public void SetRspOptimizationFlags(byte flags){
		rspOptimizationFlags = flags;
	}
	public byte GetRspNumMsgPairPer10s(){
		return rspNumMsgPairPer10s;
	}
	public void SetRspNumMsgPairPer10s(byte flags){
		rspNumMsgPairPer10s = flags;
	}
	
	public byte GetRspCode() {
		return rspCode;
	}
	
	public void SetRspCode(byte code) {
		rspCode = code;
	}
	
	/**
	 * The length byte is 2 for the two request bytes, and 3 for the code plus the two response
	 * bytes.
	 */
	public Cmd845(boolean req){
		cmdId = 845;
		this.req = req;
		if (req) 
			cmdLength = 2;
		else	
			cmdLength = 3;
	}
	
	@Override
	public String GenerateReqPayload() {
		String body= "";
		// This order must match ParseReqPayload, which reads the flags from byte 0 and the count
		// from byte 1.
		body += Converter.ByteToHexString(optimizationFlags);
		body += Converter.ByteToHexString(numMsgPairPer10s);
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
		body += Converter.ByteToHexString(rspOptimizationFlags);
		body += Converter.ByteToHexString(rspNumMsgPairPer10s);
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
	 
	    	// Bytes 0, 1 and 2 map to code, flags and count. With a shorter payload, the unread
	    	// fields keep their earlier values and the index exception is only logged.
	    	rspCode = result[0];
	    	rspOptimizationFlags = result[1];
	    	rspNumMsgPairPer10s = result[2];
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
	 
	    	// A one-byte payload sets optimizationFlags and then fails on index 1, leaving
	    	// numMsgPairPer10s unchanged.
	    	optimizationFlags = result[0];
	    	numMsgPairPer10s = result[1];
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
