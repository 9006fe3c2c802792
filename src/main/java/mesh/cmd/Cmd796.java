/*
 * Encodes and decodes command 0x031c (796 decimal). The request names only a WirelessTimerType,
 * and the response returns a byte code, a timer type and an int timer. There is no request timer
 * field, because only the response carries a timer value. Frames are the id, the length byte and
 * the payload; the ByteArray forms convert the full hex string. The constructor flag sets
 * cmdLength and decides which form toString and toPurePayloadString return.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.WirelessTimerType;
import mesh.util.Converter;

public class Cmd796 extends CmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd796.class.getName());

    private WirelessTimerType timerType;
    private byte rspCode;
    private WirelessTimerType rspTimerType;
    private int rspTimer;

    public void SetRspCode(byte rspCode) {
        this.rspCode = rspCode;
    }

    public byte GetRspCode() {
        return rspCode;
    }

    public void SetTimerType(WirelessTimerType timerType) {
        this.timerType = timerType;
    }

    public WirelessTimerType GetTimerType() {
        return timerType;
    }

    public void SetRspTimer(int rspTimer) {
        this.rspTimer = rspTimer;
    }

    public int GetRspTimer() {
        return rspTimer;
    }

    public void SetRspTimerType(WirelessTimerType rspTimerType) {
        this.rspTimerType = rspTimerType;
    }

    public WirelessTimerType GetRspTimerType() {
        return rspTimerType;
    }

    public Cmd796(boolean isReq) {
        cmdId = 0x031c;

        req = isReq;

        // The request is 1 byte, the timer type alone. The response is 6 = 1 + 1 + 4 bytes, which
        // are the 12 hex characters ParseRspPayload reads.
        if (isReq) {
            cmdLength = 1;
        } else {
            cmdLength = 6;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String payload = "";
        // timerType is null until SetTimerType or ParseReqPayload sets it.
        payload = payload + Converter.TimerTypeToHexString(timerType);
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
        payload = payload + Converter.TimerTypeToHexString(rspTimerType);
        payload = payload + Converter.IntToHexString(rspTimer);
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
            // Reads hex 0–2 for the code, 2–4 for the timer-type byte and 4–12 for the int. A
            // 6-character payload sets the first two fields and leaves rspTimer unchanged.
            this.rspCode = Converter.HexStringToByte(payload.substring(0, 2))[0];
            this.rspTimerType = Converter.ByteToTimerType(Converter.HexStringToByte(payload.substring(2, 4))[0]);
            this.rspTimer = Converter.HexStringToInt(payload.substring(4, 12))[0];

        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String payload) {
        try {
            // Only the first 2 hex characters are read, and anything after them is ignored. An
            // input shorter than 2 characters throws inside the try, is logged at INFO, and leaves
            // timerType unchanged.
            this.timerType = Converter.ByteToTimerType(Converter.HexStringToByte(payload.substring(0, 2))[0]);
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
