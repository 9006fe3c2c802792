/*
 * Encodes and decodes command 51. Its request payload is a four-byte array held in dv, and its
 * response payload is a response code byte followed by a separate four-byte array in rspDV. Both
 * arrays are allocated once and only copied into, so the getters return live storage that callers
 * can change. The Generate methods put the command number and length byte in front of the payload,
 * and the Parse methods take the bare payload. The req flag from the constructor picks which
 * direction toString and toPurePayloadString render.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd51 extends CmdInfo {

    private final static Logger LOGGER = Logger.getLogger(Cmd51.class.getName());
    private byte[] dv = new byte[4];
    private byte rspCode;
    private byte[] rspDV = new byte[4];

    public void SetRspCode(byte value) {
        this.rspCode = value;
    }

    public byte GetRspCode() {
        return this.rspCode;
    }

    /**
     * Returns the internal array itself, so caller writes to it appear in the next
     * GenerateReqPayload.
     */
    public byte[] GetDV() {
        return dv;
    }

    public void SetDV(byte[] value) {
        // An input shorter than 4 bytes is ignored without notice, and a longer one has only its
        // first 4 bytes copied.
        if (value.length >= dv.length) {
            System.arraycopy(value, 0, dv, 0, dv.length);
        }
    }

    public byte[] GetRspDV() {
        return rspDV;
    }

    /**
     * Applies the same length rule to the response array, which is stored apart from dv.
     */
    public void SetRspDV(byte[] value) {
        if (value.length >= rspDV.length) {
            System.arraycopy(value, 0, rspDV, 0, rspDV.length);
        }
    }

    @Override
    public String GenerateReqPayload() {
        // The whole request payload is the 4 bytes of dv, matching the request length of 4.
        return "" + Converter.ByteArrayToHexString(dv);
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
        // Puts the code byte at offset 0 and the array at offsets 1-4, the positions
        // ParseRspPayload reads.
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
        // An empty payload fails at b[0] and changes nothing. A payload shorter than 5 bytes sets
        // rspCode before the copy fails.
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

    @Override
    public void ParseReqPayload(String payload) {
        try {
            byte[] b = Converter.HexStringToByte(payload);
            // Reads bytes 0-3 only and ignores any bytes after them.
            System.arraycopy(b, 0, this.dv, 0, this.dv.length);
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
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

    public Cmd51(boolean isReq) {
        super();
        // command number, then payload length in bytes
        cmdId = 51;
        req = isReq;
        if (isReq) {
            cmdLength = (byte) 4;
        } else {
            cmdLength = (byte) 5;
        }
    }
}
