/*
 * Models command 'W' (character code 87), whose request carries one master-mode byte and whose
 * response carries a code byte followed by the reported master mode. The constructor's req flag
 * fixes the length byte at 1 or 2 and picks which form toString and toPurePayloadString produce.
 * Parsing and generation use the same byte order, so changing one side means changing the other.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd87 extends CmdInfo {

    private static final Logger LOG = Logger.getLogger(Cmd87.class.getName());	

	private byte masterMode;
	private byte rspMasterMode;
	private byte rspCode;

	/**
	 * The length byte matches the payload byte count: master mode alone for a request, and code
	 * plus master mode for a response.
	 */
	public Cmd87(boolean req){
		cmdId = 'W';
		this.req = req;
		if (req) 
			cmdLength = 1;
		else	
			cmdLength = 2;
	}

	public void SetRspCode(byte code) {
		rspCode = code;
	}
	
	public byte GetRspCode() {
		return rspCode;
	}
	
	public byte GetMasterMode() {
		return masterMode;
	}

	public void SetMasterMode(byte value) {
		masterMode = value;
	}

	public byte GetRspMasterMode() {
		return rspMasterMode;
	}

	public void SetRspMasterMode(byte value) {
		rspMasterMode = value;
	}


	@Override
	public String GenerateReqPayload() {
		String body= "";
		body += Converter.ByteToHexString(masterMode);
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
		body += Converter.ByteToHexString(rspMasterMode);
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
	    	// Byte 0 is the code and byte 1 is the mode. A one-byte payload updates rspCode, then
	    	// the missing index is logged and rspMasterMode keeps its old value.
	    	rspCode = result[0];
	    	rspMasterMode = result[1];
	    } catch (ArrayIndexOutOfBoundsException e) {
	    	LOG.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
	    } catch (StringIndexOutOfBoundsException e) {
	    	LOG.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
	    }
	}

	@Override
	public void ParseReqPayload(String payload) {
	    try {
        	// A payload that decodes to no bytes fails on index 0 and leaves masterMode unchanged.
        	masterMode = Converter.HexStringToByte(payload)[0];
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
