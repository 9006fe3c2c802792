/*
 * Builds and parses the command whose id character has code 94. Its request carries no payload,
 * and its response is a code byte followed by four 2-byte counters held as char. Setters or
 * ParseRspPayload fill the counters, GenerateRspPayload writes them back as hex in the same order,
 * and the Cmd forms put the id and length header in front. toString and toPurePayloadString pick
 * the form from req.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd94 extends CmdInfo {
    private static final Logger logger = Logger.getLogger(Cmd94.class.getName());
    /**
     * The counters are held in char, an unsigned 16-bit type, so each ranges from 0 to 65535 and
     * takes 2 bytes in the payload.
     */
    private char numMsgRecv;
    private char numMsgRetn;
    private char numReq;
    private char numRsp;

    private byte rspCode;

    public char GetNumMsgRecv() {
        return numMsgRecv;
    }

    public void SetNumMsgRecv(char value) {
        numMsgRecv = value;
    }

    public char GetNumMsgRetn() {
        return numMsgRetn;
    }

    public void SetNumMsgRetn(char value) {
        numMsgRetn = value;
    }

    public char GetNumReq() {
        return numReq;
    }

    public void SetNumReq(char value) {
        numReq = value;
    }

    public char GetNumRsp() {
        return numRsp;
    }

    public void SetNumRsp(char value) {
        numRsp = value;
    }

    public byte GetRspCode() {
        return rspCode;
    }

    public void SetRspCode(byte code) {
        rspCode = code;
    }

    /**
     * @param req If this is a {@code Cmd94} Request command?
     */
    public Cmd94(boolean req) {
        cmdId = '^';
        this.req = req;

        // payload length in bytes
        if (req) {
            // The request frame consists of the header alone.
            cmdLength = 0;
        } else {
            // 1 code byte + 4 counters × 2 bytes = 9.
            cmdLength = 9;
        }
    }

    @Override
    public String GenerateReqPayload() {
        // Empty because the request form has no fields to write.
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
        // The order must match the parse offsets: the code at 0 and the counters at 1, 3, 5 and 7.
        cmdData += Converter.ByteToHexString(rspCode);
        cmdData += Converter.CharToHexString(numMsgRecv);
        cmdData += Converter.CharToHexString(numMsgRetn);
        cmdData += Converter.CharToHexString(numReq);
        cmdData += Converter.CharToHexString(numRsp);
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
        try {
            byte[] rspByte = Converter.HexStringToByte(rsp);
            this.rspCode = rspByte[0];

            // Each counter takes two bytes, so the offsets step by 2. numRsp at offset 7 spans
            // bytes 7 and 8, the last of the 9-byte payload. A short input updates the leading
            // fields and then only logs the error.
            numMsgRecv = Converter.ByteArrayToChar(rspByte, 1);
            numMsgRetn = Converter.ByteArrayToChar(rspByte, 3);
            numReq = Converter.ByteArrayToChar(rspByte, 5);
            numRsp = Converter.ByteArrayToChar(rspByte, 7);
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
