/*
 * Encodes and decodes command 2Ah: an empty request, and a response made of one rsp code byte. The
 * constructor's req flag sets the length byte and decides which Generate pair toString and
 * toPurePayloadString call. ParseRspPayload fills rspCode from incoming payload hex.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Structure of command 2Ah
 * 
 * Request CMD
 *   	cmd ID (1) = 2Ah
 *   	data length (1) = 00h
 * 
 * Response CMD
 *   	cmd ID (1) = 2Ah
 * 		data length (1) = 01h
 *  	rsp code (1)
 * 
 */

public class Cmd42 extends CmdInfo {
    private static final Logger logger = Logger.getLogger(Cmd42.class.getName());
	private byte rspCode;
		
	
	public Cmd42 (boolean req) { 
		this.cmdId = 0x2A;
		this.req = req;
		// The length byte reflects payload size: no bytes for a request, one byte for the
		// response's rsp code.
		if ( this.req == true ) { this.cmdLength = 0; }
		else { this.cmdLength = 1; }
	}
	
	public void SetRspCode ( byte code ) { this.rspCode = code; }
	public byte GetRspCode () { return rspCode; }
	

	@Override
    public String GenerateReqPayload() {
        String payload = "";
		
		
		
        return payload;
	}

	@Override
    public String GenerateReqCmd() {
        String cmd = "";

        cmd = cmd + Converter.CharToHexString (cmdId);
        cmd = cmd + Converter.ByteToHexString (cmdLength);
        // This adds nothing, since GenerateReqPayload returns an empty string, so the frame is
        // only the ID and length.
        cmd = cmd + GenerateReqPayload();

        return cmd;
	}
	
    @Override
    public byte[] GenerateReqCmdByteArray() {
        return Converter.HexStringToByte(GenerateReqCmd());
    }
	
    @Override
    public String GenerateRspPayload() {
        String payload = "";
		
		payload = payload + Converter.ByteToHexString(rspCode);	
		
        return payload;
    }

    @Override
    public String GenerateRspCmd() {
        String cmd = "";

        cmd = cmd + Converter.CharToHexString(cmdId);
        cmd = cmd + Converter.ByteToHexString(cmdLength);
        cmd = cmd + GenerateRspPayload();

        return cmd;
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    @Override
    public void ParseReqPayload(String cmd) {}

    @Override
    public void ParseRspPayload(String cmd) {
        try{
        byte[] ccBytes = Converter.HexStringToByte(cmd);
		 // The rsp code is the first payload byte, so the input must hold the payload alone. On an
		 // empty input the index error is caught and logged, and rspCode keeps its old value.
		 rspCode = ccBytes[0];
        }
        catch (ArrayIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }

    }

	/**
	 * The req flag set by the constructor decides whether the request or the response frame is
	 * returned.
	 */
	public String toString() {
        if(req)
		    return GenerateReqCmd ();
        else
		    return GenerateRspCmd();
	}

	public String toPurePayloadString() {
        if(req)
            return GenerateReqPayload ();
        else
        return GenerateRspPayload ();
	}

  
}
