/*
 * Builds and reads the hex-string form of command 0x201 (513), whose request carries CC and SIUR
 * and whose response puts a response code before its own copies of those two values. The request
 * side uses cc and siur and the response side uses rspCC and rspSIUR, so setting one pair has no
 * effect on the other frame. Frames are the command id, the length byte from the constructor and
 * the payload. Each Parse method reads back the fields its matching Generate method writes, at the
 * same offsets.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd513 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd513.class.getName());

    /**
     * Constructor
     */
    public Cmd513 (boolean req) {
        this.cmdId = (char) 0x201;
        this.req = req;
        if (req) {
            // 3 matches the request payload as ParseReqPayload lays it out: CC in bytes 0-1, SIUR
            // in byte 2. The response adds one code byte, for 4.
            this.cmdLength = (byte)0x03;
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
     * CC
     */
    private char cc;
    public char GetCC () {
        return this.cc;
    }
    public void SetCC (char rspCC) {
        this.cc = rspCC;
    }

    /**
     * SIUR
     */
    private byte siur;
    public byte GetSIUR () {
        return this.siur;
    }
    public void SetSIUR (byte siur) {
        this.siur = siur;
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
     * Response SIUR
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
        // CC then SIUR, the order ParseReqPayload expects.
        return (Converter.CharToHexString(cc) + Converter.ByteToHexString(siur));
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

        // Code at byte 0, CC at bytes 1-2, SIUR at byte 3, matching the reads in ParseRspPayload.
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

    @Override
    public void ParseReqPayload (String str) {

        try {
            // If a read fails part-way, fields already set keep their new values and later ones
            // stay unchanged. The error is logged at INFO without being rethrown.
            byte[] buf = Converter.HexStringToByte(str);

            this.cc = Converter.ByteArrayToChar(buf, 0);
            this.siur = buf[2];
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseRspPayload (String str) {
        try {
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
        if ( this.req ) {  // request
            return GenerateReqCmd();
        } else {  // response
            return GenerateRspCmd();
        }
    }

    @Override
    public String toPurePayloadString () {
        // Chooses the request or response payload by the req flag set in the constructor, leaving
        // out the id and length header.
        if ( this.req ) {
            return GenerateReqPayload();
        } else {
            return GenerateRspPayload();
        }
    }
    
}
