/*
 * Builds and parses the hex-string frames of command 0x030D. The request has an empty payload, and
 * the response carries a one-byte rspCode and a two-byte rspNickName. Each Generate method joins
 * hex text from Converter. The frame methods put cmdId and cmdLength in front of the payload, and
 * the byte-array methods turn that text back into bytes. The req flag fixed in the constructor
 * decides whether toString and toPurePayloadString show the request side or the response side.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd781 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd781.class.getName());


    private byte rspCode;
    private char rspNickName;

    public void SetRspCode(byte _rspCode) {
        this.rspCode = _rspCode;
    }

    public byte GetRspCode() {
        return this.rspCode;
    }

    public void SetRspNickName(char _rspNickName) {
        this.rspNickName = _rspNickName;
    }

    public int GetRspNickName() {
        return this.rspNickName;
    }

    /**
     * The response cmdLength starts at 3, the byte count of rspCode (1) plus rspNickName (2). The request
     * cmdLength is 0 because its payload is empty.
     */
    public Cmd781(boolean isReq) {
        this.cmdId = 0x030D;
        this.req = isReq;
        if (isReq) {
            this.cmdLength = 0x0000;
        } else {
            this.cmdLength = 0x0003;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String s = "";
        return s;
    }

    @Override
    public String GenerateReqCmd() {
        String s = "";
        // The frame is the 2-byte cmdId as 4 hex characters, then cmdLength as 2 hex characters,
        // then the payload. The request payload is empty, so a whole request frame is 6 hex
        // characters.
        s += Converter.CharToHexString(this.cmdId);
        s += Converter.ByteToHexString(this.cmdLength);
        s += this.GenerateReqPayload();
        return s;
    }

    @Override
    public byte[] GenerateReqCmdByteArray() {
        return Converter.HexStringToByte(this.GenerateReqCmd());
    }

    @Override
    public String GenerateRspPayload() {
        String s = "";
        // The 2-hex-character code comes first and the 4-hex-character value second, 6 characters
        // in all, which matches the response cmdLength of 3 bytes.
        s += Converter.ByteToHexString(this.rspCode);
        s += Converter.CharToHexString(this.rspNickName);
        return s;
    }

    @Override
    public String GenerateRspCmd() {
        String s = "";
        s += Converter.CharToHexString(this.cmdId);
        s += Converter.ByteToHexString(this.cmdLength);
        s += this.GenerateRspPayload();
        return s;
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return Converter.HexStringToByte(this.GenerateRspCmd());
    }

    @Override
    public void ParseRspPayload(String payload) {
        try {
            // Offsets count hex characters, two per byte: characters 0-2 hold rspCode and 2-6 hold
            // rspNickName. A payload of 2 to 5 characters sets rspCode and then throws at the
            // second substring; the exception is only logged at INFO, so rspNickName keeps its old
            // value. A payload under 2 characters changes nothing. cmdLength is not touched
            // because the response length is fixed.
            String substring = payload.substring(0x0, 0x2);
            byte[] result = Converter.HexStringToByte(substring);
            this.rspCode = result[0x00];
            substring = payload.substring(0x2, 0x6);
            char result1[] = Converter.HexStringToChar(substring);
            this.rspNickName = result1[0x00];

        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    /**
     * The request payload is empty, so there is nothing to read.
     */
    @Override
    public void ParseReqPayload(String payload) {
    }

    @Override
    public String toString() {
        // The req flag set in the constructor picks which frame is returned.
        if (this.req) {
            return this.GenerateReqCmd();
        } else {
            return this.GenerateRspCmd();
        }
    }

    @Override
    public String toPurePayloadString() {
        if (this.req) {
            return this.GenerateReqPayload();
        } else {
            return this.GenerateRspPayload();
        }
    }
}
