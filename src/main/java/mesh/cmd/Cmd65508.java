/*
 * Encodes and decodes a nickname command as hex text. The request payload is one char, and the
 * response payload is a response-code byte followed by its own char. Request and response values
 * are held separately. The Generate*Cmd methods put cmdId and a one-byte cmdLength in front of the
 * payload, and the parsers cut a received hex string by character position instead of converting
 * it to bytes first.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * This class implements the nickname command and provides methods to
 * assemble and parse the request and response payloads and complete
 * commands.
 */
public class Cmd65508 extends CmdInfo {

    static private final Logger logger = Logger.getLogger(Cmd65508.class.getName());
    /**
     * Request-side value; rspCode and rspNickname are the response-side counterparts and do not
     * change when a request is parsed.
     */
    private char nickname;
    private byte rspCode;
    private char rspNickname;

    public void SetNickname(char element) {
        this.nickname = element;
    }

    public char GetNickname() {
        return nickname;
    }

    public void SetRspNickname(char element) {
        this.rspNickname = element;
    }

    public char GetRspNickname() {
        return this.rspNickname;
    }

    public void SetRspCode(byte res) {
        rspCode = res;
    }

    public byte GetRspCode() {
        return rspCode;
    }

    public Cmd65508(boolean req) {
        cmdId = (char) 65508;
        this.req = req;
        // A char payload is 2 bytes; the response adds the 1-byte code, giving 3.
        if (req == true) {
            cmdLength = 2;
        } else {
            cmdLength = 3;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String payload = "";

        // nickname
        payload += Converter.CharToHexString(nickname);
        return payload;
    }

    @Override
    public String GenerateReqCmd() {
        String cmd = "";
        // cmd id
        cmd += Converter.CharToHexString(cmdId);
        // cmd length
        cmd += Converter.ByteToHexString(cmdLength);
        // cmd payload
        cmd += GenerateReqPayload();
        return cmd;
    }

    @Override
    public byte[] GenerateReqCmdByteArray() {
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    @Override
    public String GenerateRspPayload() {
        String payload = "";
        // status
        payload += Converter.ByteToHexString(rspCode);
        payload += Converter.CharToHexString(rspNickname);
        return payload;
    }

    @Override
    public String GenerateRspCmd() {
        String cmd = "";
        // cmd id
        cmd += Converter.CharToHexString(cmdId);
        // cmd length
        cmd += Converter.ByteToHexString(cmdLength);
        // cmd payload
        cmd += GenerateRspPayload();
        return cmd;
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    @Override
    public void ParseRspPayload(String payload) {
        String payloadByte;
        String nickName;

        try {
            // Offsets count hex characters: 0 to 2 is the one-byte code and 2 to 6 the two-byte
            // nickname, so "00ABCD" gives a code from "00" and a nickname from "ABCD".
            payloadByte = payload.substring(0, 2);
            rspCode = Converter.HexStringToByte(payloadByte)[0];

            // A payload shorter than 6 characters throws StringIndexOutOfBoundsException here
            // after rspCode is already set, so the code can change while the nickname keeps its
            // old value.
            nickName = payload.substring(2, 6);
            rspNickname = Converter.HexStringToChar(nickName)[0];

        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String payload) {
        String nickName;
        try {

            // The request payload has no code byte, so the nickname starts at character 0;
            // anything past character 4 is ignored.
            nickName = payload.substring(0, 4);
            nickname = Converter.HexStringToChar(nickName)[0];

        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public String toString() {
        if (req == true) {
            return GenerateReqCmd();
        } else {
            return GenerateRspCmd();
        }
    }

    @Override
    public String toPurePayloadString() {
        if (req == true) {
            return GenerateReqPayload();
        } else {
            return GenerateRspPayload();
        }
    }
}
