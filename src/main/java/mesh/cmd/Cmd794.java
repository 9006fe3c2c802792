/*
 * Builds and parses command 0x031a (794 decimal), whose request has an empty payload and whose
 * response carries a byte code, a char and an int. Generate*Cmd joins the id, the length byte and
 * the payload, and the ByteArray variants turn that hex string into bytes. toString and
 * toPurePayloadString pick the request or response form using the flag given to the constructor.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd794 extends CmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd794.class.getName());

    private byte rspCode;
    private char rspDate;
    private int rspDay;

    public void SetRspCode(byte rspCode) {
        this.rspCode = rspCode;
    }

    public byte GetRspCode() {
        return rspCode;
    }

    public void SetRspDate(char rspDate) {
        this.rspDate = rspDate;
    }

    /**
     * Returns the stored char widened to int, so values run from 0 to 65535.
     */
    public int GetRspDate() {
        return rspDate;
    }

    public void SetRspDay(int rspDay) {
        this.rspDay = rspDay;
    }

    public int GetRspDay() {
        return rspDay;
    }

    public Cmd794(boolean isReq) {
        cmdId = 0x031a;

        req = isReq;

        // A request length of 0 matches the empty request payload, so a request frame is only the
        // id and the length. The response is 7 = 1 + 2 + 4 bytes, which are the 14 hex characters
        // ParseRspPayload reads.
        if (isReq) {
            cmdLength = 0;
        } else {
            cmdLength = 7;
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
        payload = payload + Converter.CharToHexString(rspDate);
        payload = payload + Converter.IntToHexString(rspDay);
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
        // Each field is written as soon as it decodes. A 10-character payload sets rspCode and
        // rspDate, then fails on substring(6, 14), so rspDay keeps its old value and the error is
        // only logged at INFO.
        try {
            this.rspCode = Converter.HexStringToByte(payload.substring(0, 2))[0];
            this.rspDate = Converter.HexStringToChar(payload.substring(2, 6))[0];
            this.rspDay = Converter.HexStringToInt(payload.substring(6, 14))[0];

        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String payload) {
        // The request carries no payload, so the argument is ignored, even when it is null.
        return;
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
