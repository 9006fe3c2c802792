/*
 * Encodes and decodes command 28h, whose request carries one float (FCL) and whose response
 * carries a rsp code followed by another float (ACL). The constructor's req flag sets the length
 * byte and picks which Generate method toString and toPurePayloadString use. Payloads are written
 * and read through Converter's float helpers, at offset 0 in a request and at offset 1 in a
 * response.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Structure of command 28h
 * 
 * Request CMD
 *   	cmd ID (1) = 28h
 *   	data length (1) = 04h
 *   	FCL (4) ; float
 * 
 * Response CMD
 *   	cmd ID (1) = 28h
 * 	 	data length (1) = 05h
 * 		rsp code (1)
 *  	ACL (4) ; float
 * 
 */
public class Cmd40 extends CmdInfo {
    private static final Logger logger = Logger.getLogger(Cmd40.class.getName());
	/**
	 * The requested value is kept apart from acl, the value reported back, so either side can be
	 * filled without touching the other.
	 */
	private float fcl;
	private byte rspCode;
    private float acl;
	
	
	public Cmd40 (boolean req) { 
		this.cmdId = 0x28;
		this.req = req;
		// A float takes 4 bytes, so a request is 4 and a response, with the rsp code in front, is
		// 4 + 1 = 5.
		if ( this.req == true ) { this.cmdLength = 4; }
		else { this.cmdLength = 5; }
	}
	
    public void SetRspCode ( byte code ) { this.rspCode = code; }
    public byte GetRspCode () { return rspCode; }
	public float GetFCL () { return fcl; }
    public void SetFCL ( float fcl ) { this.fcl = fcl; }
    public float GetACL () { return acl; }
    public void SetACL ( float acl ) { this.acl = acl; }
	
	@Override
    public String GenerateReqPayload() {
        String payload = "";
		
        payload = payload + Converter.FloatToHexString (fcl);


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
		
        payload = payload + Converter.ByteToHexString(rspCode);
		payload = payload + Converter.FloatToHexString(acl);
		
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
        // The float starts at byte 0. An input too short for it reaches the catch below and leaves
        // fcl as it was.
        fcl = Converter.ByteArrayToFloat(ccBytes, 0);	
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
        // Offset 1 puts the float right after the one-byte rsp code. A failed read here still
        // leaves the new rspCode in place.
        acl = Converter.ByteArrayToFloat(ccBytes, 1);
        }
        catch (ArrayIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException aie) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }

    }

	/**
	 * A response renders as ID, length, rsp code and ACL; a request renders as ID, length and FCL.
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
