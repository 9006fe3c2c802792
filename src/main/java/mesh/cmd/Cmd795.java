/*
 * Encodes and decodes command 0x031b (795 decimal). The request carries a WirelessTimerType and an
 * int timer, and the response puts a byte code before the same two values. The timer type travels
 * as one byte: TimerTypeToHexString writes it, and ByteToTimerType maps it back from two hex
 * characters. Frames are the id, then the length byte, then the payload, and the ByteArray forms
 * convert the whole hex string. The constructor flag sets cmdLength and decides which form
 * toString returns.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.WirelessTimerType;
import mesh.util.Converter;

public class Cmd795 extends CmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd795.class.getName());

    private WirelessTimerType timerType;
    private int timer;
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

    public void SetTimer(int timer) {
        this.timer = timer;
    }

    public int GetTimer() {
        return timer;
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

    public Cmd795(boolean isReq) {
        cmdId = 0x031b;

        req = isReq;

        // The request is 5 = 1 (timer type) + 4 (int) bytes and the response is 6 = 1 + 1 + 4.
        // These match the 10 and 12 hex characters the Parse methods read.
        if (isReq) {
            cmdLength = 5;
        } else {
            cmdLength = 6;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String payload = "";
        // timerType is null until SetTimerType or ParseReqPayload assigns it, and it is passed to
        // Converter as it stands.
        payload = payload + Converter.TimerTypeToHexString(timerType);
        payload = payload + Converter.IntToHexString(timer);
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
            // Fields are written in order. A payload of 4 to 11 hex characters sets rspCode and
            // rspTimerType and then fails, so rspTimer keeps its old value and the index error is
            // only logged at INFO.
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
            // Hex characters 0–2 hold the timer-type byte and 2–10 hold the int. A shorter payload
            // changes only the fields decoded before the failure.
            this.timerType = Converter.ByteToTimerType(Converter.HexStringToByte(payload.substring(0, 2))[0]);
            this.timer = Converter.HexStringToInt(payload.substring(2, 10))[0];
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
