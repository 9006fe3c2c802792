/*
 * Builds and parses the hex-string frames of command 0x0319 (793 decimal). The request carries a
 * char and an int; the response carries a byte code, a char and an int. Each Generate*Cmd method
 * joins the id, the length byte and the payload from the matching Generate*Payload method, and the
 * ByteArray variants convert that whole string to bytes. The Parse methods take only the payload,
 * without the id and length header. The constructor flag fixes cmdLength and decides which form
 * toString and toPurePayloadString return.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd793 extends CmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd793.class.getName());

    private char date;
    private int day;
    private byte rspCode;
    private char rspDate;
    private int rspDay;

    public void SetDate(char date) {
        this.date = date;
    }

    public char GetDate() {
        return date;
    }

    public void SetDay(int day) {
        this.day = day;
    }

    public int GetDay() {
        return day;
    }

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
     * Returns the stored char widened to int, so the result always lies in 0..65535 and is never
     * negative.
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

    public Cmd793(boolean isReq) {
        cmdId = 0x0319;

        // req keeps the constructor flag, so toString and toPurePayloadString give the request form
        // only for instances built with true.
        req = isReq;

        // Lengths count payload bytes only. The request is 6 = 2 (char) + 4 (int) and the response
        // is 7 = 1 + 2 + 4, which matches the 12 and 14 hex characters the Parse methods read.
        if (isReq) {
            cmdLength = 6;
        } else {
            cmdLength = 7;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String payload = "";
        payload = payload + Converter.CharToHexString(date);
        payload = payload + Converter.IntToHexString(day);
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
        // Decodes into locals and assigns the fields only after all three reads succeed. A payload
        // shorter than 14 hex characters, for example 12, therefore throws before any field
        // changes and leaves the previous response intact. The offsets 0–2, 2–6 and 6–14 give 2 +
        // 4 + 8 = 14 hex characters, which are the 7 bytes of cmdLength.
        try {
            byte code = Converter.HexStringToByte(payload.substring(0, 2))[0];
            char date = Converter.HexStringToChar(payload.substring(2, 6))[0];
            int day = Converter.HexStringToInt(payload.substring(6, 14))[0];
            this.rspCode = code;
            this.rspDate = date;
            this.rspDay = day;

        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String payload) {
        try {
            // Fields are written one at a time here. A payload of 4 to 11 hex characters sets date
            // and then throws before day is read, so day keeps its old value.
            this.date = Converter.HexStringToChar(payload.substring(0, 4))[0];
            this.day = Converter.HexStringToInt(payload.substring(4, 12))[0];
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
