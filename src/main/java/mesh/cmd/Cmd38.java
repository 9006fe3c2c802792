/*
 * Encodes and decodes command 26h, whose request carries a two-byte CCC and whose response carries
 * a rsp code plus a CCC. The constructor's req flag sets the length byte and decides whether
 * toString and toPurePayloadString use the request or the response Generate methods. Frames are
 * built as hex text (ID, then length, then payload), and the byte-array forms are converted from
 * that text.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Structure of command 26h
 * 
 * Request CMD
 *   cmd ID (1) = 26h
 *   data length (1) = 02h
 *   CCC (2)
 * 
 * Response CMD
 *   cmd ID (1) = 26h
 *   data length (1) = 03h
 *   rsp code (1)
 *   CCC (2)
 * 
 */

public class Cmd38 extends CmdInfo {
    private static final Logger logger = Logger.getLogger(Cmd38.class.getName());
	private char ccc;
	private byte rspCode;
    private char rspCcc;
	
	
	public Cmd38 (boolean req) { 
        this.cmdId = 0x26;
		this.req = req;
		// The length byte counts payload bytes only: 2 for the char CCC in a request, or 1 rsp
		// code + 2 CCC = 3 for a response.
		if ( this.req == true ) { this.cmdLength = 2; }
		else { this.cmdLength = 3; }
	}

    public void SetRspCode ( byte code ) { this.rspCode = code; }
    public byte GetRspCode () { return rspCode; }
	public char GetCCC () { return ccc; }
    public void SetCCC ( char ccc ) { this.ccc = ccc; }
    public char GetRspCCC () { return rspCcc; }
    public void SetRspCCC ( char ccc ) { this.rspCcc = ccc; }

	@Override
    public String GenerateReqPayload() {
        String payload = "";
		
        payload = payload + Converter.CharToHexString (ccc);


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
        // The bytes are converted from the same hex text that GenerateReqCmd returns, so the
        // string and array forms always match.
        return Converter.HexStringToByte(GenerateReqCmd());
    }
	
    @Override
    public String GenerateRspPayload() {
        String payload = "";
		
        payload = payload + Converter.ByteToHexString (rspCode);
        payload = payload + Converter.CharToHexString (rspCcc);
		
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
        // Expects the payload alone, because the CCC is read from offset 0; an input that still
        // holds the ID and length would decode those bytes instead.
        byte[] ccBytes = Converter.HexStringToByte(cmd);
        ccc = Converter.ByteArrayToChar(ccBytes, 0);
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
        // Offset 1 skips the one-byte rsp code. If the input holds only the code byte, rspCode has
        // already been overwritten when this read fails.
        rspCcc = Converter.ByteArrayToChar(ccBytes, 1);
        }
        catch (ArrayIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }

    }

	/**
	 * The choice follows req, so a response object prints ID, length, rsp code and CCC.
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
