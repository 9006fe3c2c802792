/*
 * Encodes and decodes command 46 as hex text made of the command number, a length byte and a
 * payload. A request payload is one float held in emlcl. A response payload is a response code
 * byte followed by a second float held in amlcl. The Generate methods build text from the current
 * fields, and the Parse methods fill those fields from a bare payload with no header. The req flag
 * set in the constructor decides which direction toString and toPurePayloadString produce.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd46 extends CmdInfo {

    private final static Logger LOGGER = Logger.getLogger(Cmd46.class.getName());
    private float emlcl;
    private byte rspCode;
    private float amlcl;

    public void SetRspCode(byte value) {
        this.rspCode = value;
    }

    public byte GetRspCode() {
        return this.rspCode;
    }

    public float GetEMLCL() {
        return emlcl;
    }

    public void SetEMLCL(float value) {
        emlcl = value;
    }

    public float GetAMLCL() {
        return amlcl;
    }

    public void SetAMLCL(float value) {
        amlcl = value;
    }

    @Override
    public String GenerateReqPayload() {
        // The request payload is only emlcl, and ParseReqPayload reads it back from offset 0.
        return "" + Converter.FloatToHexString(emlcl);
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
        // This order must mirror ParseRspPayload: the code byte comes first, then the float, which
        // is read back from offset 1.
        return "" + Converter.ByteToHexString(rspCode) + Converter.FloatToHexString(amlcl);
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
        // Only these two exception types are caught; they are logged at INFO and swallowed, so the
        // caller gets no signal. An empty payload fails at b[0] and leaves both fields unchanged.
        try {
            byte[] b = Converter.HexStringToByte(payload);
            this.rspCode = b[0];
            this.amlcl = Converter.ByteArrayToFloat(b, 1);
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
            this.emlcl = Converter.ByteArrayToFloat(b, 0);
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

    /**
     * The length is 4 for a request, which is the float alone, and 5 for a response, which is the
     * code byte plus the float.
     */
    public Cmd46(boolean isReq) {
        super();
        // command number, then payload length in bytes
        cmdId = 46;
        req = isReq;
        if (isReq) {
            cmdLength = (byte) 4;
        } else {
            cmdLength = (byte) 5;
        }
    }
}
