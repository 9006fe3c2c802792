/*
 * Encodes and decodes command 0x031d (797 decimal). The request carries one power byte, and the
 * response carries a byte code and a power byte. Generate*Cmd joins the id, the length byte and
 * the payload, and the ByteArray variants convert that hex string. The constructor flag sets
 * cmdLength and decides which form toString returns.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd797 extends CmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd797.class.getName());

    private byte power;
    private byte rspCode;
    private byte rspPower;

    public void SetRspCode(byte rspCode) {
        this.rspCode = rspCode;
    }

    public byte GetRspCode() {
        return rspCode;
    }

    public void SetPower(byte power) {
        this.power = power;
    }

    public byte GetPower() {
        return power;
    }

    public void SetRspPower(byte rspPower) {
        this.rspPower = rspPower;
    }

    public byte GetRspPower() {
        return rspPower;
    }

    public Cmd797(boolean isReq) {
        cmdId = 0x031d;

        req = isReq;

        // The request is 1 byte (power) and the response is 2 bytes (code + power). These match
        // the 2 and 4 hex characters the Parse methods read.
        if (isReq) {
            cmdLength = 1;
        } else {
            cmdLength = 2;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String payload = "";
        // A byte field is 0 until it is set, so an unset request passes power 0 to the converter.
        payload = payload + Converter.ByteToHexString(power);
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
        payload = payload + Converter.ByteToHexString(rspPower);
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
            // rspCode comes from hex 0–2 and rspPower from 2–4. A 2- or 3-character payload sets
            // rspCode, then fails, so rspPower keeps its old value and the error is only logged at
            // INFO.
            this.rspCode = Converter.HexStringToByte(payload.substring(0, 2))[0];
            this.rspPower = Converter.HexStringToByte(payload.substring(2, 4))[0];
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String payload) {
        try {
            // Only the first byte is read, and extra characters are ignored.
            this.power = Converter.HexStringToByte(payload.substring(0, 2))[0];
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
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
}
