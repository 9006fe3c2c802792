/*
 * Builds and parses the command whose id character has code 95. Its request carries no payload,
 * and its response is a code byte followed by three 2-byte counters held as char. Setters or
 * ParseRspPayload fill the counters, and GenerateRspPayload writes them back as hex in the same
 * order. The Cmd forms put the id and length header in front, and toString and toPurePayloadString
 * choose the form from req.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd95 extends CmdInfo {
    private static final Logger logger = Logger.getLogger(Cmd95.class.getName());
    /**
     * The counters are unsigned 16-bit chars, taking 2 bytes each in the payload and ranging from
     * 0 to 65535.
     */
    private char cntStk;
    private char cntAck;
    private char cntBack;

    private byte rspCode;

    public char GetCntSTK() {
        return cntStk;
    }

    public void SetCntSTK(char value) {
        cntStk = value;
    }

    public char GetCntACK() {
        return cntAck;
    }

    public void SetCntACK(char value) {
        cntAck = value;
    }

    public char GetCntBACK() {
        return cntBack;
    }

    public void SetCntBACK(char value) {
        cntBack = value;
    }

    public byte GetRspCode() {
        return rspCode;
    }

    public void SetRspCode(byte code) {
        rspCode = code;
    }

    /**
     * @param req If this is a {@code Cmd95} Request command?
     */
    public Cmd95(boolean req) {
        cmdId = '_';
        this.req = req;

        // payload length in bytes
        if (req) {
            // The request frame consists of the header alone.
            cmdLength = 0;
        } else {
            // 1 code byte + 3 counters × 2 bytes = 7.
            cmdLength = 7;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String cmdData = "";
        return cmdData;
    }

    @Override
    public String GenerateReqCmd() {
        String cmdData = "";
        cmdData += Converter.CharToHexString(cmdId);
        cmdData += Converter.ByteToHexString(cmdLength);
        cmdData += GenerateReqPayload();
        return cmdData;
    }

    @Override
    public byte[] GenerateReqCmdByteArray() {
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    @Override
    public String GenerateRspPayload() {
        String cmdData = "";
        // The order must match the parse offsets: the code at 0, and cntStk, cntAck and cntBack at
        // 1, 3 and 5.
        cmdData += Converter.ByteToHexString(rspCode);
        cmdData += Converter.CharToHexString(cntStk);
        cmdData += Converter.CharToHexString(cntAck);
        cmdData += Converter.CharToHexString(cntBack);
        return cmdData;
    }

    @Override
    public String GenerateRspCmd() {
        String cmdData = "";
        cmdData += Converter.CharToHexString(cmdId);
        cmdData += Converter.ByteToHexString(cmdLength);
        cmdData += GenerateRspPayload();
        return cmdData;
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    @Override
    public void ParseRspPayload(String rsp) {
        // Fields are assigned in order. A short input updates the leading fields, leaves the rest
        // unchanged and only logs the error.
        try {
            byte[] rspByte = Converter.HexStringToByte(rsp);
            this.rspCode = rspByte[0];

            cntStk = Converter.ByteArrayToChar(rspByte, 1);
            cntAck = Converter.ByteArrayToChar(rspByte, 3);
            // cntBack at offset 5 spans bytes 5 and 6, the last of the 7-byte payload.
            cntBack = Converter.ByteArrayToChar(rspByte, 5);
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    /**
     * There is nothing to read, because the request payload length is 0.
     */
    @Override
    public void ParseReqPayload(String req) {

    }

    @Override
    public String toString() {
        // The form follows req.
        if (req) return GenerateReqCmd();
        else return GenerateRspCmd();
    }

    @Override
    public String toPurePayloadString() {
        if (req) return GenerateReqPayload();
        else return GenerateRspPayload();
    }
}
