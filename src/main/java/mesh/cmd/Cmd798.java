/*
 * Encodes and decodes command 0x031e (798 decimal). The request has no payload, and the response
 * carries a byte code and an output-power byte. Generate*Cmd joins the id, the length byte and the
 * payload, and the ByteArray variants convert that hex string. The constructor flag chooses the
 * form toString returns.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd798 extends CmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd798.class.getName());

    private byte rspCode;
    private byte rspOutputPower;

    public void SetRspCode(byte rspCode) {
        this.rspCode = rspCode;
    }

    public byte GetRspCode() {
        return rspCode;
    }

    public void SetRspOutputPower(byte rspOutputPower) {
        this.rspOutputPower = rspOutputPower;
    }

    public byte GetRspOutputPower() {
        return rspOutputPower;
    }

    public Cmd798(boolean isReq) {
        cmdId = 0x031e;

        req = isReq;

        // The request length is 0 because its payload is empty. The response is 2 bytes (code +
        // output power), which are read as 4 hex characters.
        if (isReq) {
            cmdLength = 0;
        } else {
            cmdLength = 2;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String payload = "";
        return payload;
    }

    @Override
    public String GenerateReqCmd() {
        String cmd = "";
        cmd = cmd + Converter.CharToHexString(cmdId);
        cmd = cmd + Converter.ByteToHexString(cmdLength);
        cmd = cmd + GenerateReqPayload();
        return cmd;
    }

    @Override
    public byte[] GenerateReqCmdByteArray() {
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    @Override
    public String GenerateRspPayload() {
        String payload = "";
        payload = payload + Converter.ByteToHexString(rspCode);
        payload = payload + Converter.ByteToHexString(rspOutputPower);
        return payload;
    }

    @Override
    public String GenerateRspCmd() {
        String cmd = "";
        cmd = cmd + Converter.CharToHexString(cmdId);
        cmd = cmd + Converter.ByteToHexString(cmdLength);
        cmd = cmd + GenerateRspPayload();
        return cmd;
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    @Override
    public void ParseRspPayload(String payload) {
        try {
            // rspCode comes from hex 0–2 and rspOutputPower from 2–4. A payload of fewer than 4
            // characters updates only the fields read before the failure, which is then only
            // logged at INFO.
            this.rspCode = Converter.HexStringToByte(payload.substring(0, 2))[0];
            this.rspOutputPower = Converter.HexStringToByte(payload.substring(2, 4))[0];
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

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
}
