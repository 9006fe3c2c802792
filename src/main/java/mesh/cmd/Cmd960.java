/*
 * Builds and parses the command whose id character 'π' has code 960. Its request is a single
 * reason byte, and its response is a code byte plus a reason byte. Setters or the Parse methods
 * fill the fields, the Generate methods write them as hex, and the Cmd forms put the id and length
 * header in front. Unlike the other commands here, the Parse methods cut the input to the expected
 * number of hex characters before decoding. toString and toPurePayloadString pick the form from
 * req.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd960 extends CmdInfo {
    private static final Logger logger = Logger.getLogger(Cmd960.class.getName());
    /**
     * The request carries only this byte; the response pairs its own reason with a code.
     */
    private byte reason;

    private byte rspCode;
    private byte rspReason;

    public void SetReason(byte i) {
        reason = i;
    }

    public byte GetReason() {
        return reason;
    }

    public void SetRspCode(byte code) {
        rspCode = code;
    }

    public byte GetRspCode() {
        return rspCode;
    }

    public void SetRspReason(byte i) {
        rspReason = i;
    }

    public byte GetRspReason() {
        return rspReason;
    }

    /**
     * @param req If this is a {@code Cmd960} Request command?
     */
    public Cmd960(boolean req) {
        cmdId = 'π';
        this.req = req;

        // payload length in bytes
        if (req) {
            // One byte for reason.
            cmdLength = 1;
        } else {
            // rspCode + rspReason = 2 bytes.
            cmdLength = 2;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String cmdData = "";
        // Written as the first request byte, which is where ParseReqPayload reads it.
        cmdData += Converter.ByteToHexString(reason);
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
        // The code is written first and the reason second, matching indexes 0 and 1 in
        // ParseRspPayload.
        cmdData += Converter.ByteToHexString(rspCode);
        cmdData += Converter.ByteToHexString(rspReason);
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
            // Keeps the first 4 hex characters (2 bytes), so any text after them is ignored. A
            // shorter string makes substring throw StringIndexOutOfBoundsException before any
            // field changes, and that exception is only logged.
            String rspStr = rsp.substring(0, 4);
            byte[] rspByte = Converter.HexStringToByte(rspStr);
            rspCode = rspByte[0];
            rspReason = rspByte[1];
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String req) {
        try {
            // Keeps the first 2 hex characters (1 byte). Input shorter than that leaves reason
            // unchanged and is only logged.
            String reqStr = req.substring(0, 2);
            byte[] reqByte = Converter.HexStringToByte(reqStr);
            reason = reqByte[0];
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public String toString() {
        // The form follows req, and cmdLength was set for that same mode.
        if (req) return GenerateReqCmd();
        else return GenerateRspCmd();
    }

    @Override
    public String toPurePayloadString() {
        if (req) return GenerateReqPayload();
        else return GenerateRspPayload();
    }
}
