/*
 * Encodes and decodes command 2Dh, whose request carries a float (EMLCL) and whose response
 * carries a rsp code and a float (AMLCL). The constructor's req flag sets the length byte and
 * decides whether toString and toPurePayloadString use the request or the response side. Each
 * side's float is written with Converter.FloatToHexString and read back with
 * Converter.ByteArrayToFloat, at offset 0 for a request and offset 1 for a response.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Structure of command 2Dh
 * 
 * Request CMD
 *   	cmd ID (1) = 2Dh
 *   	data length (1) = 04h
 *   	EMLCL (4) ; float
 * 
 * Response CMD
 *   	cmd ID (1) = 2Dh
 * 		data length (1) = 05h
 *  	rsp code (1)
 *  	AMLCL (4) ; float
 * 
 */

public class Cmd45 extends CmdInfo {
    private static final Logger logger = Logger.getLogger(Cmd45.class.getName());
	private float emlcl;
	private byte rspCode;
    private float amlcl;
	
	public Cmd45 (boolean req) { 
		this.cmdId = 0x2D;
		this.req = req;
		// A request is the 4 float bytes; a response adds the rsp code for 5.
		if ( this.req == true ) { this.cmdLength = 4; }
		else { this.cmdLength = 5; }
	}

	public void SetRspCode ( byte code ) { this.rspCode = code; }
	public byte GetRspCode () { return rspCode; }
	public float GetEMLCL () { return emlcl; }
    public void SetEMLCL ( float emlcl ) { this.emlcl = emlcl; }
    public float GetAMLCL () { return amlcl; }
    /**
     * The parameter, though named emlcl, is stored in amlcl, the response-side value.
     */
    public void SetAMLCL ( float emlcl ) { this.amlcl = emlcl; }
	
	@Override
    public String GenerateReqPayload() {
        String payload = "";
		
        payload = payload + Converter.FloatToHexString (emlcl);

        return payload;
	}

	@Override
    public String GenerateReqCmd() {
        String cmd = "";

        cmd = cmd + Converter.CharToHexString (cmdId);
        cmd = cmd + Converter.ByteToHexString (cmdLength);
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
		
		payload = payload + Converter.ByteToHexString (rspCode);
		// The float follows the rsp code, matching the offset 1 used in ParseRspPayload.
		payload = payload + Converter.FloatToHexString (amlcl);
		
        return payload;
    }

    @Override
    public String GenerateRspCmd() {
        String cmd = "";

        cmd = cmd + Converter.CharToHexString (cmdId);
        cmd = cmd + Converter.ByteToHexString (cmdLength);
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
        // The payload must start with the float. Input too short for it is caught, logged at INFO,
        // and leaves emlcl as it was.
        emlcl = Converter.ByteArrayToFloat(ccBytes, 0);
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
        this.rspCode = ccBytes[0];
        // If this read fails, rspCode has already been overwritten while amlcl keeps its old
        // value.
        amlcl = Converter.ByteArrayToFloat(ccBytes, 1);
        }
        catch (ArrayIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }

    }

	/**
	 * Picks the request or the response frame according to the req flag.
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
