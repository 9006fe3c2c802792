/*
 * Encodes and decodes command 27h: the request sends a one-byte control code, and the response
 * returns a rsp code and a control code. The constructor sets once which side an object represents
 * and sets the length byte to match. The Generate methods join hex text for ID, length and
 * payload, and the Parse methods read the payload fields back by byte offset.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Structure of command 27h
 *  
 * 	Request CMD
 *		cmd ID (1) = 27h
 *		data length (1) = 01h
 *		control code (1)
 *
 *	Response CMD
 *		cmd ID (1) = 27h
 *		data length (1) = 02h
 *		rsp code (1)
 *		control code (1)
 */

public class Cmd39 extends CmdInfo {
    private static final Logger logger = Logger.getLogger(Cmd39.class.getName());
	/**
	 * This is the request-side value. The response value is held in rspCntrlCode, so setting one
	 * does not change the other side's output.
	 */
	private byte cntrlCode;
	private byte rspCode;
    private byte rspCntrlCode;
	
	
	public Cmd39 (boolean req) { 
		this.cmdId = 0x27;
		this.req = req;
		// A request is one control-code byte; a response, with the rsp code added, is 2.
		if ( this.req == true ) { this.cmdLength = 1; }
		else { this.cmdLength = 2; }
	}

    public void SetRspCode ( byte code ) { this.rspCode = code; }
    public byte GetRspCode () { return rspCode; }
	public byte GetCntrlCode () { return cntrlCode; }
    public void SetCntrlCode ( byte cntrl ) { this.cntrlCode = cntrl; }
    public byte GetRspCntrlCode () { return rspCntrlCode; }
    public void SetRspCntrlCode ( byte cntrl ) { this.rspCntrlCode = cntrl; }
	
	@Override
    public String GenerateReqPayload() {
        String payload = "";
		
        payload = payload + Converter.ByteToHexString(cntrlCode);
		
        return payload;
	}

	@Override
    public String GenerateReqCmd() {
        String cmd = "";

        cmd = cmd + Converter.CharToHexString(cmdId);
        cmd = cmd + Converter.ByteToHexString(cmdLength);
        // The payload follows the ID and length, in the order given in the class comment.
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
		payload = payload + Converter.ByteToHexString(rspCntrlCode);
		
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
    public void ParseReqPayload(String cmd) {
        try{
        byte[] ccBytes = Converter.HexStringToByte(cmd);

        // Byte 0 is the whole request payload. An empty input fails here and leaves cntrlCode
        // unchanged.
        cntrlCode = ccBytes[0];
        }
        catch (ArrayIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseRspPayload(String cmd) {
        try{
        byte[] ccBytes = Converter.HexStringToByte(cmd);

        rspCode = ccBytes[0];
		// A one-byte input sets rspCode and then fails here, so only rspCntrlCode keeps its old
		// value.
		rspCntrlCode = ccBytes[1];
        }
        catch (ArrayIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }

    }

	/**
	 * Returns the full frame for the side that req selects.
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
