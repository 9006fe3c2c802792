/*
 * Builds and parses the command whose id character has code 93. Its request is one byte, and its
 * 76-byte response holds five single bytes, a 3-byte array, two ints and twelve float/byte pairs.
 * The constructor allocates fixed-size arrays, and both the array setters and ParseRspPayload fill
 * them in place. The Generate methods write the fields as hex in the order ParseRspPayload reads
 * them with a running offset, and the Cmd forms put the id and length header in front. toString
 * and toPurePayloadString select the form from req.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd93 extends CmdInfo {
    private static final Logger logger = Logger.getLogger(Cmd93.class.getName());
    private byte tn;

    private byte rspCode;
    private byte rspTn;

    private byte rspDvc;
    private byte rspDvcl;
    private byte rspDvuc;
    /**
     * Sized to 3 bytes by the constructor; the setters and parsing copy into this array and never
     * replace it.
     */
    private byte[] rspDstv;
    private int rspTstv;
    private int rspSi;
    /**
     * rspTv and rspTvs are parallel 12-element arrays, and entry i of each is always written and
     * read together.
     */
    private float[] rspTv;
    private byte[] rspTvs;

    /**
     * @param req If this is a {@code Cmd93} Request command?
     */
    public Cmd93(boolean req) {
        // The arrays are allocated before anything else, so the SetRsp* copies and the arraycopy
        // in ParseRspPayload have targets of the expected length.
        rspDstv = new byte[3];
        rspTv = new float[12];
        rspTvs = new byte[12];

        cmdId = ']';
        this.req = req;

        // payload length in bytes
        if (req) {
            cmdLength = 1;
        } else {
            // Five single bytes + 3 (rspDstv) + 4 (rspTstv) + 4 (rspSi) = 16 bytes, plus 12 ×
            // (4-byte float + 1 byte) = 60 bytes, for 76 in total.
            cmdLength = 76;
        }
    }

    public byte GetTN() {
        return tn;
    }

    public void SetTN(byte value) {
        tn = value;
    }

    public byte GetRspTN() {
        return rspTn;
    }

    public void SetRspTN(byte value) {
        rspTn = value;
    }

    public byte GetRspDVC() {
        return rspDvc;
    }

    public void SetRspDVC(byte value) {
        rspDvc = value;
    }

    public byte GetRspDVCl() {
        return rspDvcl;
    }

    public void SetRspDVCl(byte value) {
        rspDvcl = value;
    }

    public byte GetRspDVUC() {
        return rspDvuc;
    }

    public void SetRspDVUC(byte value) {
        rspDvuc = value;
    }

    /**
     * Returns the internal array itself, so any change the caller makes alters this command's
     * state; GetRspTV and GetRspTVS behave the same way.
     */
    public byte[] GetRspDSTV() {
        return rspDstv;
    }

    /**
     * @param date copied only if at least as long as rspDstv
     */
    public void SetRspDSTV(byte[] date) {
        // A shorter array is silently ignored, a longer one contributes only its first 3 bytes,
        // and null throws NullPointerException when its length is read.
        if (date.length >= rspDstv.length)
            System.arraycopy(date, 0, rspDstv, 0, rspDstv.length);
    }

    public int GetRspTSTV() {
        return rspTstv;
    }

    public void SetRspTSTV(int value) {
        rspTstv = value;
    }

    public float[] GetRspTV() {
        return rspTv;
    }

    /**
     * @param date copied only if at least as long as rspTv
     */
    public void SetRspTV(float[] date) {
        if (date.length >= rspTv.length)
            System.arraycopy(date, 0, rspTv, 0, rspTv.length);
    }

    public byte[] GetRspTVS() {
        return rspTvs;
    }

    /**
     * @param date copied only if at least as long as rspTvs
     */
    public void SetRspTVS(byte[] date) {
        if (date.length >= rspTvs.length)
            System.arraycopy(date, 0, rspTvs, 0, rspTvs.length);
    }

    public int GetRspSI() {
        return rspSi;
    }

    public void SetRspSI(int value) {
        rspSi = value;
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

        cmdData += Converter.ByteToHexString(tn);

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

        cmdData += Converter.ByteToHexString(rspCode);
        cmdData += Converter.ByteToHexString(rspTn);
        cmdData += Converter.ByteToHexString(rspDvc);
        cmdData += Converter.ByteToHexString(rspDvcl);
        cmdData += Converter.ByteToHexString(rspDvuc);
        cmdData += Converter.ByteArrayToHexString(rspDstv);
        cmdData += Converter.IntToHexString(rspTstv);
        cmdData += Converter.IntToHexString(rspSi);

        // The 12 here must match the array sizes set in the constructor. Each float is followed by
        // its status byte, the same interleaving the parse loop expects.
        for (int i = 0; i < 12; i++) {
            cmdData += Converter.FloatToHexString(rspTv[i]);
            cmdData += Converter.ByteToHexString(rspTvs[i]);
        }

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
        // A short payload stops at the first missing field. Fields already read keep their new
        // values, later ones keep their old values, and a caught exception is only logged.
        try {
            byte[] reqByte = Converter.HexStringToByte(rsp);

            // Each field's position follows from the sizes of the fields before it. For example,
            // rspTstv starts at 5 + 3 = 8 and rspSi at 12.
            int readCount = 0;

            rspCode = reqByte[readCount];
            ++readCount;

            rspTn = reqByte[readCount];
            ++readCount;

            rspDvc = reqByte[readCount];
            ++readCount;

            rspDvcl = reqByte[readCount];
            ++readCount;

            rspDvuc = reqByte[readCount];
            ++readCount;

            System.arraycopy(reqByte, readCount, rspDstv, 0, rspDstv.length);
            readCount += rspDstv.length;

            rspTstv = Converter.ByteArrayToInt(reqByte, readCount);
            readCount += 4;

            rspSi = Converter.ByteArrayToInt(reqByte, readCount);
            readCount += 4;

            // The pairs start at offset 16, and pair i begins at 16 + 5 × i. Pair 11 therefore
            // starts at 71, and its status byte sits at 75, the last byte of a 76-byte payload.
            for (int i = 0; i < 12; i++) {
                rspTv[i] = Converter.ByteArrayToFloat(reqByte, readCount);
                readCount += 4;

                rspTvs[i] = reqByte[readCount];
                ++readCount;
            }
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
            // The request payload is just the tn byte, and any bytes after index 0 are ignored.
            tn = reqByte[0];
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public String toString() {
        // The form follows req, not which fields have been set.
        if (req) return GenerateReqCmd();
        else return GenerateRspCmd();
    }

    @Override
    public String toPurePayloadString() {
        if (req) return GenerateReqPayload();
        else return GenerateRspPayload();
    }
}
