/*
 * Builds and parses the command whose id character has code 92, in either request or response
 * form. The constructor fixes the mode and the payload length. Setters or the Parse methods fill
 * the fields, and the Generate methods write them back as hex text in the same order the Parse
 * methods read them. Each Generate*Cmd puts the id and length header in front of its payload, and
 * the byte-array forms decode that text again. toString and toPurePayloadString pick the request
 * or response form from the req flag.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd92 extends CmdInfo {
    private static final Logger logger = Logger.getLogger(Cmd92.class.getName());
    /**
     * Request fields, which make up the 7-byte request payload: three single bytes and then a
     * 4-byte int.
     */
    private byte tn;
    private byte tcc;
    private byte dvc;
    private int tsi;

    /**
     * Response fields: a leading code byte, followed by the same layout as the request.
     */
    private byte rspCode;
    private byte rspTn;
    private byte rspTcc;
    private byte rspDvc;
    private int rspTsi;

    /**
     *
     * @param req If this is a {@code Cmd92} Request command?
     */
    public Cmd92(boolean req) {
        // The backslash character has code 92, which matches the class number.
        cmdId = '\\';
        this.req = req;

        // payload length in bytes
        if (req) {
            // 1 (tn) + 1 (tcc) + 1 (dvc) + 4 (tsi) = 7 bytes.
            cmdLength = 7;
        } else {
            // The response adds the rspCode byte in front, so 1 + 7 = 8 bytes.
            cmdLength = 8;
        }
    }

    public void SetRspCode(byte code) {
        rspCode = code;
    }

    public byte GetRspCode() {
        return rspCode;
    }

    public byte GetTN() {
        return tn;
    }

    public void SetTN(byte value) {
        tn = value;
    }

    public byte GetTCC() {
        return tcc;
    }

    public void SetTCC(byte value) {
        tcc = value;
    }

    public byte GetDVC() {
        return dvc;
    }

    public void SetDVC(byte value) {
        dvc = value;
    }

    public int GetTSI() {
        return tsi;
    }

    public void SetTSI(int value) {
        tsi = value;
    }

    public byte GetRspTN() {
        return rspTn;
    }

    public void SetRspTN(byte value) {
        rspTn = value;
    }

    public byte GetRspTCC() {
        return rspTcc;
    }

    public void SetRspTCC(byte value) {
        rspTcc = value;
    }

    public byte GetRspDVC() {
        return rspDvc;
    }

    public void SetRspDVC(byte value) {
        rspDvc = value;
    }

    public int GetRspTSI() {
        return rspTsi;
    }

    public void SetRspTSI(int value) {
        rspTsi = value;
    }

    @Override
    public String GenerateReqPayload() {
        // The field order must match the offsets in ParseReqPayload: tn, tcc and dvc at bytes 0 to
        // 2, and tsi from byte 3.
        String cmdData = "";
        cmdData += Converter.ByteToHexString(tn);
        cmdData += Converter.ByteToHexString(tcc);
        cmdData += Converter.ByteToHexString(dvc);
        cmdData += Converter.IntToHexString(tsi);

        return cmdData;
    }

    @Override
    public String GenerateReqCmd() {
        String cmdData = "";
        // cmdLength was fixed by the constructor's req flag, so this header shows the mode chosen
        // at construction, whichever Generate method is called.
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
        // Written in the order ParseRspPayload reads: the code at byte 0, then tn, tcc and dvc at
        // bytes 1 to 3, and tsi from byte 4.
        String cmdData = "";
        cmdData += Converter.ByteToHexString(rspCode);
        cmdData += Converter.ByteToHexString(rspTn);
        cmdData += Converter.ByteToHexString(rspTcc);
        cmdData += Converter.ByteToHexString(rspDvc);
        cmdData += Converter.IntToHexString(rspTsi);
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
        // Expects only the payload hex, without the id and length header. Fields are assigned in
        // order, so a short input updates the leading fields, leaves the later ones unchanged and
        // only logs the error. Exception types other than these two propagate.
        try {
            byte[] rspByte = Converter.HexStringToByte(rsp);
            rspCode = rspByte[0];
            rspTn = rspByte[1];
            rspTcc = rspByte[2];
            rspDvc = rspByte[3];
            rspTsi = Converter.ByteArrayToInt(rspByte, 4);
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
            tn = reqByte[0];
            tcc = reqByte[1];
            dvc = reqByte[2];
            // tsi is decoded from index 3, so with a 7-byte payload it covers bytes 3 to 6.
            tsi = Converter.ByteArrayToInt(reqByte, 3);
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public String toString() {
        // The form follows req, so a request object prints its request frame even if response
        // fields were set.
        if (req) return GenerateReqCmd();
        else return GenerateRspCmd();
    }

    @Override
    public String toPurePayloadString() {
        if (req) return GenerateReqPayload();
        else return GenerateRspPayload();
    }
}
