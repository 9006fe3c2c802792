/*
 * Builds and reads the hex-string form of command 55 (0x37), which sends a DV code with a float
 * damping value; its response repeats both after a response code. Request values sit in dvc and
 * dvdv, response values in rspDVC and rspDVDV, and no method copies between them. Frames are id,
 * length byte and payload, and the constructor's req flag decides which form toString and
 * toPurePayloadString return.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/*
 * HART
 * CMD 55: Write Device Variable Damping Value
 * 
 * REQ :   DV Code (byte)
 *         Damping Value (Float)
 * RSP :   Response Code (byte)
 *         DV Code (byte)
 *         Damping Value (Float)
 */
public class Cmd55 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd55.class.getName());

    /**
     * Constructor
     */
    public Cmd55 (boolean req) {
        this.cmdId = (char) 0x37; // 0x37 55
        this.req = req;
        if (req) {
            // 5 is the DV code byte plus the four-byte float that ParseReqPayload reads from
            // offset 1. The response's extra code byte makes 6.
            this.cmdLength = (byte)0x05;
        } else {
            this.cmdLength = (byte) 0x06;
        }
    }

    /**
     * Response Code
     */
    private byte rspCode;
    public void SetRspCode (byte rspCode) {
        this.rspCode = rspCode;
    }
    public byte GetRspCode () {
        return this.rspCode;
    }

    /**
     * DV Code
     */
    private byte dvc;
    public byte GetDVC () {
        return this.dvc;
    }
    public void SetDVC (byte dvc) {
        this.dvc = dvc;
    }

    /**
     * DV Code
     */
    private byte rspDVC;
    public byte GetRspDVC () {
        return this.rspDVC;
    }
    public void SetRspDVC (byte rspDVC) {
        this.rspDVC = rspDVC;
    }

    /**
     * Damping Value
     */
    private float dvdv;
    public float GetDVDV () {
        return this.dvdv;
    }
    public void SetDVDV (float dvdv) {
        this.dvdv = dvdv;
    }

    /**
     * Damping Value
     */
    private float rspDVDV;
    public float GetRspDVDV () {
        return this.rspDVDV;
    }
    public void SetRspDVDV (float rspDVDV) {
        this.rspDVDV = rspDVDV;
    }

    @Override
    public String GenerateReqPayload () {
        String strPayload = "";

        // Byte then float, matching ParseReqPayload: dvc at byte 0, damping value at bytes 1-4.
        strPayload += Converter.ByteToHexString(dvc);
        strPayload += Converter.FloatToHexString(dvdv);
        
        return strPayload;
    }

    @Override
    public String GenerateReqCmd () {
        String strCmd = "";

        strCmd += Converter.CharToHexString(cmdId);
        strCmd += Converter.ByteToHexString(cmdLength);
        strCmd += GenerateReqPayload();

        return strCmd;
    }

    @Override
    public byte[] GenerateReqCmdByteArray () {
        return Converter.HexStringToByte(GenerateReqCmd());
    }    

    @Override
    public String GenerateRspPayload () {
        String strPayload = "";

        // Code at byte 0, DV code at 1 and the float at 2-5, the offsets ParseRspPayload reads.
        strPayload += Converter.ByteToHexString(this.rspCode);
        strPayload += Converter.ByteToHexString(this.rspDVC);
        strPayload += Converter.FloatToHexString(rspDVDV);

        return strPayload;
    }

    @Override
    public String GenerateRspCmd () {

        String strCmd = "";

        strCmd += Converter.CharToHexString(cmdId);
        strCmd += Converter.ByteToHexString(cmdLength);
        strCmd += GenerateRspPayload();

        return strCmd;
    }

    @Override
    public byte[] GenerateRspCmdByteArray () {
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    @Override
    public void ParseRspPayload (String str) {
        try {
            byte[] buf = Converter.HexStringToByte(str);
            
            this.rspCode = buf[0];
            this.rspDVC = buf[1];
            
            // The float starts at offset 2, after the code and DV code bytes. If this read fails
            // with an index exception, rspCode and rspDVC are already updated and only the log
            // entry records it.
            this.rspDVDV = Converter.ByteArrayToFloat(buf, 2);
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload (String str) {

        try {
            byte[] buf = Converter.HexStringToByte(str);
            
            this.dvc = buf[0];
            // Offset 1 follows the single DV code byte. As with the response, a failure here
            // leaves dvc already set and rspDVDV untouched.
            this.dvdv = Converter.ByteArrayToFloat(buf, 1);
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public String toString () {
        if ( this.req ) {  // request
            return GenerateReqCmd();
        } else {  // response
            return GenerateRspCmd();
        }
    }

    @Override
    public String toPurePayloadString () {
        if ( this.req ) {
            return GenerateReqPayload();
        } else {
            return GenerateRspPayload();
        }
    }

}
