/*
 * Builds and parses the command whose id character has code 96. Its one-byte request holds an, and
 * its 14-byte response holds five single bytes, a 2-byte char, a 3-byte array and a 4-byte int.
 * The constructor allocates the fixed 3-byte array that SetRspTD and ParseRspPayload copy into.
 * The Generate methods write the fields as hex in the order ParseRspPayload reads them with a
 * running offset, and the Cmd forms put the id and length header in front. toString and
 * toPurePayloadString pick the form from req.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd96 extends CmdInfo {
    private static final Logger logger = Logger.getLogger(Cmd96.class.getName());
    private byte an;

    private byte rspCode;
    private byte rspAn;
    private byte rspTna;
    private byte rspAc;
    private byte rspDvc;
    /**
     * rspCn is a 2-byte char, the only multi-byte scalar before the 3-byte rspTd.
     */
    private char rspCn;
    private byte[] rspTd;
    private int rspTt;

    /**
     * @param req If this is a {@code Cmd96} Request command?
     */
    public Cmd96(boolean req) {
        // Allocated at a fixed 3 bytes so the setter and the parse copy have a target of the
        // expected size.
        rspTd = new byte[3];

        cmdId = '`';
        this.req = req;

        // payload length in bytes
        if (req) {
            cmdLength = 1;
        } else {
            // Five single bytes + 2 (rspCn) + 3 (rspTd) + 4 (rspTt) = 14.
            cmdLength = 14;
        }
    }

    public byte GetAN() {
        return an;
    }

    public void SetAN(byte value) {
        an = value;
    }

    public byte GetRspAN() {
        return rspAn;
    }

    public void SetRspAN(byte value) {
        rspAn = value;
    }

    public byte GetRspTNA() {
        return rspTna;
    }

    public void SetRspTNA(byte value) {
        rspTna = value;
    }

    public byte GetRspAC() {
        return rspAc;
    }

    public void SetRspAC(byte value) {
        rspAc = value;
    }

    public byte GetRspDVC() {
        return rspDvc;
    }

    public void SetRspDVC(byte value) {
        rspDvc = value;
    }

    public char GetRspCN() {
        return rspCn;
    }

    public void SetRspCN(char value) {
        rspCn = value;
    }

    /**
     * Returns the internal array itself, so any change the caller makes alters this command's
     * state.
     */
    public byte[] GetRspTD() {
        return rspTd;
    }

    /**
     * @param date copied only if at least as long as rspTd
     */
    public void SetRspTD(byte[] date) {
        // A shorter array is silently ignored, a longer one contributes only its first 3 bytes,
        // and null throws NullPointerException when its length is read.
        if (date.length >= rspTd.length)
            System.arraycopy(date, 0, rspTd, 0, rspTd.length);
    }

    public int GetRspTT() {
        return rspTt;
    }

    public void SetRspTT(int value) {
        rspTt = value;
    }

    public byte GetRspCode() {
        return rspCode;
    }

    public void SetRspCode(byte code) {
        rspCode = code;
    }

    @Override
    public String GenerateReqPayload() {
        String cmdData = "";

        cmdData += Converter.ByteToHexString(an);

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

        // The order must match the offsets ParseRspPayload advances through.
        cmdData += Converter.ByteToHexString(rspCode);
        cmdData += Converter.ByteToHexString(rspAn);
        cmdData += Converter.ByteToHexString(rspTna);
        cmdData += Converter.ByteToHexString(rspAc);
        cmdData += Converter.ByteToHexString(rspDvc);
        cmdData += Converter.CharToHexString(rspCn);
        cmdData += Converter.ByteArrayToHexString(rspTd);
        cmdData += Converter.IntToHexString(rspTt);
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

            // The running offset places rspCn at 5, rspTd at 7 and rspTt at 10, ending at byte 13.
            // A short input updates the leading fields and then only logs the error.
            int readCount = 0;

            rspCode = rspByte[readCount];
            ++readCount;

            rspAn = rspByte[readCount];
            ++readCount;

            rspTna = rspByte[readCount];
            ++readCount;

            rspAc = rspByte[readCount];
            ++readCount;

            rspDvc = rspByte[readCount];
            ++readCount;

            rspCn = Converter.ByteArrayToChar(rspByte, readCount);
            readCount += 2;

            System.arraycopy(rspByte, readCount, rspTd, 0, rspTd.length);
            readCount += rspTd.length;

            rspTt = Converter.ByteArrayToInt(rspByte, readCount);
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String req) {
        try {
            byte[] reqByte = Converter.HexStringToByte(req);
            // The request payload is just the an byte, and any bytes after index 0 are ignored.
            an = reqByte[0];
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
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
