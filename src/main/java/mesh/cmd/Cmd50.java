/*
 * Encodes and decodes command 50, which has no request payload: a request is only the command
 * number and a zero length byte. The response carries a code byte followed by a four-byte array
 * held in rspDV, which is allocated once and filled only by copying. The req flag set in the
 * constructor decides whether toString and toPurePayloadString give the bare request or the
 * response form.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd50 extends CmdInfo {

    private final static Logger LOGGER = Logger.getLogger(Cmd50.class.getName());
    private byte rspCode;
    private byte[] rspDV = new byte[4];

    public void SetRspCode(byte value) {
        this.rspCode = value;
    }

    public byte GetRspCode() {
        return this.rspCode;
    }

    /**
     * Returns the live array, so caller edits to it change the next response payload.
     */
    public byte[] GetRspDV() {
        return rspDV;
    }

    /**
     * An input shorter than 4 bytes is ignored, and a longer one is truncated to its first 4
     * bytes.
     */
    public void SetRspDV(byte[] value) {
        if (value.length >= rspDV.length) {
            System.arraycopy(value, 0, rspDV, 0, rspDV.length);
        }
    }

    @Override
    public String GenerateReqPayload() {
        // Returns empty text because the request has nothing but its header, matching the zero
        // length set in the constructor.
        return "";
    }

    @Override
    public String GenerateReqCmd() {
        return "" + Converter.CharToHexString(cmdId) + Converter.ByteToHexString(cmdLength) + GenerateReqPayload();
    }

    @Override
    public byte[] GenerateReqCmdByteArray() {
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    @Override
    public String GenerateRspPayload() {
        // Puts the code at byte 0 and the array at bytes 1-4, for 5 bytes in all.
        return "" + Converter.ByteToHexString(rspCode) + Converter.ByteArrayToHexString(rspDV);
    }

    @Override
    public String GenerateRspCmd() {
        return "" + Converter.CharToHexString(cmdId) + Converter.ByteToHexString(cmdLength) + GenerateRspPayload();
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    @Override
    public void ParseRspPayload(String payload) {
        // An empty payload fails at b[0] and changes nothing. A payload shorter than 5 bytes fails
        // in the copy after rspCode is already set.
        try {
            byte[] b = Converter.HexStringToByte(payload);
            this.rspCode = b[0];
            System.arraycopy(b, 1, rspDV, 0, rspDV.length);
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    /**
     * Has nothing to read, since the request payload is empty, so the call leaves every field as
     * it was.
     */
    @Override
    public void ParseReqPayload(String payload) {
    }

    @Override
    public String toString() {
        if (req) {
            return GenerateReqCmd();
        } else {
            return GenerateRspCmd();
        }
    }

    @Override
    public String toPurePayloadString() {
        if (req) {
            return GenerateReqPayload();
        } else {
            return GenerateRspPayload();
        }
    }

    public Cmd50(boolean isReq) {
        super();
        // command number, then payload length in bytes
        cmdId = 50;
        req = isReq;
        if (isReq) {
            cmdLength = (byte) 0;
        } else {
            cmdLength = (byte) 5;
        }
    }
}
