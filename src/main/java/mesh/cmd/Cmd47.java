/*
 * Encodes and decodes command 47. Its request payload is the single byte held in tfc, and its
 * response payload is a response code byte followed by the byte held in rspTfc. The Generate
 * methods put the command number and length byte in front of the payload, while the Parse methods
 * expect the bare payload. The req flag chosen at construction decides which form toString and
 * toPurePayloadString return.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd47 extends CmdInfo {

    private final static Logger LOGGER = Logger.getLogger(Cmd47.class.getName());
    private byte tfc;
    private byte rspCode;
    private byte rspTfc;

    public void SetRspCode(byte value) {
        this.rspCode = value;
    }

    public byte GetRspCode() {
        return this.rspCode;
    }

    public byte GetTFC() {
        return tfc;
    }

    public void SetTFC(byte value) {
        tfc = value;
    }

    public byte GetRspTFC() {
        return rspTfc;
    }

    public void SetRspTFC(byte value) {
        rspTfc = value;
    }

    @Override
    public String GenerateReqPayload() {
        return "" + Converter.ByteToHexString(tfc);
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
        // The code byte goes first so that ParseRspPayload's reads of b[0] and b[1] find each
        // field where it was written.
        return "" + Converter.ByteToHexString(rspCode) + Converter.ByteToHexString(rspTfc);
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
        // With a one-byte payload, rspCode is updated before b[1] throws, so the object ends up
        // holding a new code beside the old rspTfc, and the exception is only logged.
        try {
            byte[] b = Converter.HexStringToByte(payload);
            this.rspCode = b[0];
            this.rspTfc = b[1];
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
            // Bytes past the first are ignored. An empty payload throws on b[0] and leaves tfc as
            // it was.
            this.tfc = b[0];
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

    public Cmd47(boolean isReq) {
        super();
        // command number, then payload length in bytes
        cmdId = 47;
        req = isReq;
        // The length is one byte for a request and two for a response, which is the code plus the
        // byte.
        if (isReq) {
            cmdLength = (byte) 1;
        } else {
            cmdLength = (byte) 2;
        }
    }
}
