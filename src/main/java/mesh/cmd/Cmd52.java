/*
 * Builds and reads the hex-string form of command 52 (0x34): one device-variable number in the
 * request, and a response code plus a device-variable number in the response. Request and response
 * keep separate fields, dv and rspDV, and the req flag from the constructor decides which form
 * toString and toPurePayloadString produce. Every frame is id, length byte, payload; the
 * byte-array methods convert that same string with Converter.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/*
 * HART
 * CMD 52
 * 
 * REQ:    DV no. (byte)
 * RSP:    Response Code (byte)
 *         DV no. (byte)
 */
public class Cmd52 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd52.class.getName());

    /**
     * Constructor
     */
    public Cmd52 (boolean req) {
        this.cmdId = (char) 0x34; // 0x34 52
        this.req = req;
        if (req) {
            // Lengths count payload bytes only: one for dv in a request, and the code plus rspDV,
            // two bytes, in a response.
            this.cmdLength = (byte)0x01;
        } else {
            this.cmdLength = (byte) 0x02;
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
     * Device Variable
     */
    private byte dv;
    public byte GetDV () {
        return this.dv;
    }
    public void SetDV (byte dv) {
        this.dv = dv;
    }

    /**
     * Response Device Variable
     */
    private byte rspDV;
    public byte GetRspDV () {
        return this.rspDV;
    }
    public void SetRspDV (byte rspDV) {
        this.rspDV = rspDV;
    }

    @Override
    public String GenerateReqPayload () {
        String strPayload = "";

        strPayload += Converter.ByteToHexString(dv);

        return strPayload;
    }

    @Override
    public String GenerateReqCmd () {
        String strCmd = "";

        // The header is id then length, the same layout used by the other command classes here.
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

        // Code in byte 0 and rspDV in byte 1, the offsets ParseRspPayload reads.
        strPayload += Converter.ByteToHexString(this.rspCode);
        strPayload += Converter.ByteToHexString(this.rspDV);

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
    public void ParseReqPayload (String str) {

        try {
            // Only the first byte is used and any extra bytes in str are ignored. Input too short
            // to give a byte leaves dv unchanged and is only logged at INFO.
            this.dv = Converter.HexStringToByte(str)[0];
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseRspPayload (String str) {
        try {
            // If only one byte arrives, rspCode is updated and rspDV keeps its old value. The
            // failure is logged, not thrown.
            byte[] buf = Converter.HexStringToByte(str);

            this.rspCode = buf[0];
            this.rspDV = buf[1];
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
