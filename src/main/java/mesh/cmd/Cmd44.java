/*
 * Encodes and decodes command 2Ch, where the request asks for a PVUC level and the response
 * reports a rsp code with the actual level. The constructor's req flag sets the length byte and
 * selects which Generate methods toString and toPurePayloadString use. The requested and reported
 * levels live in separate fields: each is written by its own side's setter and Parse method and
 * read by its own side's Generate method.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Structure of command 2Ch
 * 
 * 	Request CMD
 *		cmd ID (1) = 2Ch
 * 		data length (1) = 01h
 * 		PVUC level to set (1)
 * 
 *	Response CMD
 *		cmd ID (1) = 2Ch
 *		data length (1) = 02h
 *		rsp code (1)
 * 		actual PVUC level (1)
 * 
 */

public class Cmd44 extends CmdInfo {
    private static final Logger logger = Logger.getLogger(Cmd44.class.getName());
	private byte rspCode;
	private byte pvuc;
    private byte rspPvuc;


	
	public Cmd44 (boolean req) { 
		this.cmdId = 0x2C;
		this.req = req;
		// A request is one PVUC byte; a response is the rsp code plus PVUC, 2 bytes.
		if ( this.req == true ) { this.cmdLength = 1; }
		else { this.cmdLength = 2; }
	}
	
    public void SetRspCode ( byte code ) { this.rspCode = code; }
    public byte GetRspCode () { return rspCode; }
    public byte GetPVUC () { return pvuc; }
    public void SetPVUC ( byte pvuc ) { this.pvuc = pvuc; }
    public byte GetRspPVUC () { return rspPvuc; }
    public void SetRspPVUC ( byte pvuc ) { this.rspPvuc = pvuc; }
	
	@Override
    public String GenerateReqPayload() {
        String payload = "";
		
        payload = payload + Converter.ByteToHexString(pvuc);

        return payload;
	}

	@Override
    public String GenerateReqCmd() {
        String cmd = "";

        cmd = cmd + Converter.CharToHexString(cmdId);
        cmd = cmd + Converter.ByteToHexString(cmdLength);
        // The payload comes after the ID and length, so the request frame ends with the PVUC byte.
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
		payload = payload + Converter.ByteToHexString(rspPvuc);
		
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
        byte [] ccBytes = Converter.HexStringToByte(cmd);

        // The level is byte 0 of payload-only input. With an empty input, the catch below logs the
        // error and pvuc stays unchanged.
        this.pvuc = ccBytes[0];	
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
        // Byte 1 follows the rsp code. A one-byte input updates rspCode and then fails here,
        // leaving rspPvuc at its previous value.
        this.rspPvuc = ccBytes[1];	
        }
        catch (ArrayIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }

    }

	/**
	 * A response prints as ID, length, rsp code and reported PVUC.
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
