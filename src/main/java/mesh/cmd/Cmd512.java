/*
 * Builds and reads the hex-string form of command 512, whose request carries no data and whose
 * response holds a response code, the char CC and the byte SIUR. Every frame is the command id,
 * then the length byte chosen in the constructor, then the payload string. The byte-array methods
 * run that same string through Converter.HexStringToByte. ParseRspPayload reads the response
 * fields at the offsets GenerateRspPayload writes them, and toString and toPurePayloadString pick
 * the request or response form from the req flag.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/*
 * HART
 * CMD 512
 * 
 * REQ:    -
 * RSP:    Response Code (byte)
 *         CC (char)
 *         SIUR (byte)
 */
public class Cmd512 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd512.class.getName());

    /**
     * Constructor
     */
    public Cmd512 (boolean req) {
        // 0x200 is 512. The request has no payload, so the request value of cmdLength is 0. The response
        // value 0x04 equals the bytes GenerateRspPayload writes: code 1, CC 2, SIUR 1.
        this.cmdId = (char) 0x200;
        this.req = req;
        if (req) {
            this.cmdLength = (byte)0x00;
        } else {
            this.cmdLength = (byte) 0x04;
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
     * Response CC
     */
    private char rspCC;
    public char GetRspCC () {
        return this.rspCC;
    }
    public void SetRspCC (char rspCC) {
        this.rspCC = rspCC;
    }

    /**
     * SIUR
     */
    private byte rspSIUR;
    public byte GetRspSIUR () {
        return this.rspSIUR;
    }
    public void SetRspSIUR (byte rspSIUR) {
        this.rspSIUR = rspSIUR;
    }

    @Override
    public String GenerateReqPayload () {
        String strPayload = "";

        return strPayload;
    }

    @Override
    public String GenerateReqCmd () {
        String strCmd = "";

        // Id first, then length, then payload; with the empty request payload the request frame is
        // only this header.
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

        // The order code, CC, SIUR sets the offsets ParseRspPayload reads: byte 0, bytes 1-2, byte
        // 3.
        strPayload += Converter.ByteToHexString(this.rspCode);
        strPayload += Converter.CharToHexString(rspCC);
        strPayload += Converter.ByteToHexString(rspSIUR);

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

    /**
     * Left empty because the request carries no payload, so there is nothing to read.
     */
    @Override
    public void ParseReqPayload (String str) {
    }

    @Override
    public void ParseRspPayload (String str) {
        try {
            // If an index read below fails, fields set before it keep their new values and the
            // rest keep their old ones. The exception is only logged at INFO, so the caller gets
            // no error.
            byte[] buf = Converter.HexStringToByte(str);

            this.rspCode = buf[0];
            this.rspCC = Converter.ByteArrayToChar(buf, 1);
            this.rspSIUR = buf[3];
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public String toString () {
        // req holds the req flag from the constructor, so one object renders only as a request or
        // only as a response.
        if ( this.req ) {  // request
            return GenerateReqCmd();
        } else {  // response
            return GenerateRspCmd();
        }
    }

    @Override
    public String toPurePayloadString () {
        // Returns the payload without the id and length header; for a request this is the empty
        // string.
        if ( this.req ) {
            return GenerateReqPayload();
        } else {
            return GenerateRspPayload();
        }
    }
    
}
