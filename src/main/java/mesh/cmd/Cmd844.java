/*
 * Models command 844, whose request has no payload and whose response carries three bytes: a code,
 * optimization flags and a message-pair count per ten seconds. The constructor's req flag picks
 * which form the string and byte outputs use, and sets the length byte to 0 or 3 to match.
 * Response parsing reads the three bytes in the same order that GenerateRspPayload writes them.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd844 extends CmdInfo {

	private static final Logger LOG = Logger.getLogger(Cmd844.class.getName());
	
	private byte  rspCode;
	
	private byte  rspOptimizationFlags;
	private byte  rspNumMsgPairPer10s;
	
	public byte GetRspOptimizationFlags(){
		return rspOptimizationFlags;
	}
	public void SetRspOptimizationFlags(byte flags){
		rspOptimizationFlags = flags;
	}
	public byte GetRspNumMsgPairPer10s(){
		return rspNumMsgPairPer10s;
	}
	public void SetRspNumMsgPairPer10s(byte num){
		rspNumMsgPairPer10s = num;
	}
	
	public byte GetRspCode() {
		return rspCode;
	}
	
	public void SetRspCode(byte code) {
		rspCode = code;
	}
	
	/**
	 * The request form frames only the command id and a zero length byte, because
	 * GenerateReqPayload returns an empty string.
	 */
	public Cmd844(boolean req){
		cmdId = 844;
		this.req = req;
		if (req) 
			cmdLength = 0;
		else	
			cmdLength = 3;
	}
	
	@Override
	public String GenerateReqPayload() {
		String body= "";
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
	 
	    	// A payload under three bytes stops at the first missing index. Earlier fields keep
	    	// their new values, the rest stay as before, and the exception is only logged.
	    	rspCode = result[0];
	    	rspOptimizationFlags = result[1];
	    	rspNumMsgPairPer10s = result[2];
	    } catch (ArrayIndexOutOfBoundsException e) {
	    	LOG.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
	    } catch (StringIndexOutOfBoundsException e) {
	    	LOG.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
	    }
	}

	/**
	 * There is nothing to read, because the request carries no payload.
	 */
	@Override
	public void ParseReqPayload(String payload) {
	}

	/**
	 * The output form follows the req flag from the constructor, not which fields have been set.
	 */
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
