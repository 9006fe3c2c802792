/*
 * Encodes and decodes command 49. Its request payload is a three-byte array held in pvtsn, and its
 * response payload is a response code byte followed by another three-byte array. Both arrays are
 * allocated once at a fixed size and only copied into, so the getters hand out the live storage.
 * The Generate methods put the command number and length byte in front of the payload, and the
 * Parse methods take the bare payload. The constructor's flag picks the direction that toString
 * and toPurePayloadString use.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd49 extends CmdInfo {

    private final static Logger LOGGER = Logger.getLogger(Cmd49.class.getName());
    private byte[] pvtsn = new byte[3];
    private byte rspCode;
    private byte[] rspPvtsn = new byte[3];

    public void SetRspCode(byte value) {
        this.rspCode = value;
    }

    public byte GetRspCode() {
        return this.rspCode;
    }

    /**
     * Returns the live array, so caller edits to it alter the next request payload.
     */
    public byte[] GetPVTSN() {
        return pvtsn;
    }

    public void SetPVTSN(byte[] value) {
        // An input shorter than 3 bytes is ignored without notice, and a longer one contributes
        // only its first 3 bytes.
        if (value.length >= pvtsn.length) {
            System.arraycopy(value, 0, pvtsn, 0, pvtsn.length);
        }
    }

    public byte[] GetRspPVTSN() {
        return rspPvtsn;
    }

    /**
     * Follows the same rule as SetPVTSN, but writes into the separate response array.
     */
    public void SetRspPVTSN(byte[] value) {
        if (value.length >= rspPvtsn.length) {
            System.arraycopy(value, 0, rspPvtsn, 0, rspPvtsn.length);
        }
    }

    @Override
    public String GenerateReqPayload() {
        return "" + Converter.ByteArrayToHexString(pvtsn);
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
        // Puts the code at byte 0 and the array at bytes 1-3, the offsets ParseRspPayload reads
        // from.
        return "" + Converter.ByteToHexString(rspCode) + Converter.ByteArrayToHexString(rspPvtsn);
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
        // An empty payload fails at b[0] and changes nothing. A payload shorter than 4 bytes fails
        // in the array copy after rspCode has already been set.
        try {
            byte[] b = Converter.HexStringToByte(payload);
            this.rspCode = b[0];
            System.arraycopy(b, 1, rspPvtsn, 0, rspPvtsn.length);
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
            // Only bytes 0-2 are read, and any extra bytes are ignored.
            System.arraycopy(b, 0, this.pvtsn, 0, this.pvtsn.length);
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

    public Cmd49(boolean isReq) {
        super();
        // command number, then payload length in bytes
        cmdId = 49;
        req = isReq;
        if (isReq) {
            // The length is 3 bytes for a request and 4 for a response, which is the code plus the
            // array.
            cmdLength = (byte) 3;
        } else {
            cmdLength = (byte) 4;
        }
    }
}
