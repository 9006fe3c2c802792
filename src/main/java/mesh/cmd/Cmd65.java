/*
 * Encodes and decodes a fixed-layout command as hex text. A request payload holds the ACNC byte,
 * the ULRVUC byte and the URV and LRV floats; a response payload puts rspCode in front of its own
 * copies of those four. Request and response values live in separate fields, so parsing one side
 * never alters the other. The Generate*Cmd methods put cmdId and cmdLength in front of the
 * payload, the byte-array forms convert that text, and toString and toPurePayloadString use req to
 * choose the side.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * This class implements command 65 and provides methods to assemble and
 * parse the request and response payloads and complete commands.
 */
public class Cmd65 extends CmdInfo {

    static private final Logger logger = Logger.getLogger(Cmd65.class.getName());
    /**
     * Request-side values, filled by the setters or ParseReqPayload and read by
     * GenerateReqPayload.
     */
    private byte ACNC;
    private byte ULRVUC;
    private float URV;
    private float LRV;
    /**
     * Response-side values; rspCode comes first in the response payload.
     */
    private byte rspCode;
    private byte rspACNC;
    private byte rspULRVUC;
    private float rspURV;
    private float rspLRV;

    public Cmd65(boolean req) {
        cmdId = 65;
        this.req = req;
        // These fixed lengths follow the byte layout the parsers read: 1 + 1 + 4 + 4 = 10 bytes
        // for a request, plus the 1-byte response code for 11.
        if (req == true) {
            cmdLength = 10;
        } else {
            cmdLength = 11;
        }
    }

    public void SetRspCode(byte res) {
        rspCode = res;
    }

    public byte GetRspCode() {
        return rspCode;
    }

    public byte GetACNC() {
        return ACNC;
    }

    public void SetACNC(byte element) {
        this.ACNC = element;
    }

    public byte GetRspACNC() {
        return rspACNC;
    }

    public void SetRspACNC(byte element) {
        this.rspACNC = element;
    }

    public byte GetULRVUC() {
        return ULRVUC;
    }

    public void SetULRVUC(byte element) {
        this.ULRVUC = element;
    }

    public byte GetRspULRVUC() {
        return this.rspULRVUC;
    }

    public void SetRspULRVUC(byte element) {
        this.rspULRVUC = element;
    }

    public float GetURV() {
        return this.URV;
    }

    public void SetURV(float element) {
        this.URV = element;
    }

    public float GetRspURV() {
        return this.rspURV;
    }

    public void SetRspURV(float element) {
        this.rspURV = element;
    }

    public float GetLRV() {
        return LRV;
    }

    public void SetLRV(float element) {
        this.LRV = element;
    }

    public float GetRspLRV() {
        return this.rspLRV;
    }

    public void SetRspLRV(float element) {
        this.rspLRV = element;
    }

    @Override
    public String GenerateReqPayload() {
        // The field order here must match the offsets in ParseReqPayload: byte 0, byte 1, a float
        // at 2 and a float at 6.
        String payload = "";
        //ACNC
        payload += Converter.ByteToHexString(ACNC);
        //ULRVUC
        payload += Converter.ByteToHexString(ULRVUC);
        //URV
        payload += Converter.FloatToHexString(URV);
        //LRV
        payload += Converter.FloatToHexString(LRV);
        return payload;
    }

    @Override
    public String GenerateReqCmd() {
        // cmdLength is written with ByteToHexString, as a single byte between the command id and
        // the payload.
        String cmd = "";
        // cmd id
        cmd += Converter.CharToHexString(cmdId);
        // cmd length
        cmd += Converter.ByteToHexString(cmdLength);
        // cmd payload
        cmd += GenerateReqPayload();
        return cmd;
    }

    @Override
    public byte[] GenerateReqCmdByteArray() {
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    @Override
    public String GenerateRspPayload() {
        String payload = "";
        //response code
        payload += Converter.ByteToHexString(rspCode);
        //ACNC
        payload += Converter.ByteToHexString(rspACNC);
        //ULRVUC
        payload += Converter.ByteToHexString(rspULRVUC);
        //URV
        payload += Converter.FloatToHexString(rspURV);
        //LRV
        payload += Converter.FloatToHexString(rspLRV);
        return payload;
    }

    @Override
    public String GenerateRspCmd() {
        String cmd = "";
        // cmd id
        cmd += Converter.CharToHexString(cmdId);
        // cmd length
        cmd += Converter.ByteToHexString(cmdLength);
        // cmd payload
        cmd += GenerateRspPayload();
        return cmd;
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    @Override
    public void ParseRspPayload(String payload) {
        try {
            byte[] bytePayload;
            bytePayload = Converter.HexStringToByte(payload);
            // Both floats are read into locals before any field is assigned, so if either read
            // throws, no response field changes; in an 11-byte payload, URV sits at bytes 3 to 6
            // and LRV at bytes 7 to 10.
            float newURV = Converter.ByteArrayToFloat(bytePayload, 3);
            float newLRV = Converter.ByteArrayToFloat(bytePayload, 3 + 4);
            rspCode = bytePayload[0];
            rspACNC = bytePayload[1];
            rspULRVUC = bytePayload[2];
            rspURV = newURV;
            rspLRV = newLRV;
        } catch (ArrayIndexOutOfBoundsException e) {
            // Only these two exception types are caught and logged at INFO; any other exception
            // from Converter reaches the caller.
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String payload) {
        try {
            byte[] bytePayload;
            bytePayload = Converter.HexStringToByte(payload);
            // Unlike the response parser, this one assigns fields as it reads them, so if a float
            // read throws, ACNC and ULRVUC are already updated while URV and LRV keep their old
            // values.
            ACNC = bytePayload[0];
            ULRVUC = bytePayload[1];
            URV = Converter.ByteArrayToFloat(bytePayload, 2);
            LRV = Converter.ByteArrayToFloat(bytePayload, 2 + 4);
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public String toString() {
        // The req flag set in the constructor chooses the side and also fixed cmdLength, so a
        // request object renders only request fields.
        if (req == true) {
            return GenerateReqCmd();
        } else {
            return GenerateRspCmd();
        }
    }

    @Override
    public String toPurePayloadString() {
        if (req == true) {
            return GenerateReqPayload();
        } else {
            return GenerateRspPayload();
        }
    }
}
