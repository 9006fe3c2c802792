/*
 * Holds one command's request and response fields and converts them to and from hex strings. The
 * request is a two-byte nickname; the response is a code, a nickname, a five-byte unique ID and a
 * 32-byte long tag. Generate methods concatenate hex text behind the command id and the
 * constructor's length byte, and the parse methods pick fields out at fixed offsets.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd841 
       extends CmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd841.class.getName());

    /**
     * The whole request payload, read and written as two bytes.
     */
    private char     nickname;

    private byte     rspCode;
    private char     rspNickname;
    private byte[]   rspUniqueID = new byte[5];
    private byte[]   rspLongTag  = new byte[32];

    public char GetNickname() { return nickname;}

    public void SetNickname(char nick) { nickname = nick;}

    public byte[] GetRspUniqueID() { return rspUniqueID;}

    /**
     * Copies only the first five bytes. A shorter array is silently ignored and the old ID kept.
     * SetRspLongTag applies the same rule with 32 bytes.
     */
    public void SetRspUniqueID(byte[] id) {
       if (id.length >= rspUniqueID.length) {
          System.arraycopy(id, 0, rspUniqueID, 0, rspUniqueID.length);
       }
    }

    public char GetRspNickname() { return rspNickname;}

    public void SetRspNickname(char nick) { rspNickname = nick;}

    public byte GetRspCode() { return rspCode;}

    public void SetRspCode(byte code) { rspCode = code;}

    public byte[] GetRspLongTag() { return rspLongTag;}

    public void SetRspLongTag(byte[] tag) {
       if (tag.length >= rspLongTag.length) {
          System.arraycopy(tag, 0, rspLongTag, 0, rspLongTag.length);
       }
    }

    /**
     * Both generate methods write cmdLength unchanged, never recomputed. 0x02 is the two-byte nickname and
     * 0x28 is 1 + 2 + 5 + 32 = 40 response bytes. If a field is resized, this value must change
     * with it.
     */
    public Cmd841(boolean flag)  {
        // Both generate methods write cmdId first, followed by cmdLength.
        cmdId = (char)0x0349; 
        req = flag;
        if (req) {
            cmdLength = (byte)0x02;
        } else {
            cmdLength = (byte)0x28;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String payload = "";
        payload = payload + Converter.CharToHexString(nickname);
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

    /**
     * Order must match the fixed offsets in ParseRspPayload.
     */
    @Override
    public String GenerateRspPayload() {
       String payload = "";
       payload = payload + Converter.ByteToHexString(rspCode);
       payload = payload + Converter.CharToHexString(rspNickname);
       payload = payload + Converter.ByteArrayToHexString(rspUniqueID);
       payload = payload + Converter.ByteArrayToHexString(rspLongTag);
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

    /**
     * Offsets: code 0, nickname 1 and 2, unique ID 3 to 7, long tag 8 to 39. A full payload is
     * therefore 40 bytes, and anything after that is ignored.
     */
    @Override
    public void ParseRspPayload(String payloadString) {
        try {
            byte[] payload = Converter.HexStringToByte(payloadString);
            int startPos;
            rspCode = payload[0];
            rspNickname = Converter.ByteArrayToChar(payload, 1);
            // System.arraycopy checks bounds before copying, so a payload shorter than 8 bytes
            // leaves rspUniqueID untouched while rspCode already holds the new value.
            System.arraycopy(payload, 3, rspUniqueID, 0, rspUniqueID.length);
            startPos = 3 + rspUniqueID.length;
            System.arraycopy(payload, startPos, rspLongTag, 0, rspLongTag.length);
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
	} catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
	} 
    }

    /**
     * Reads the nickname from the first two bytes; later bytes are ignored.
     */
    @Override
    public void ParseReqPayload(String payloadString) {
        try {
            byte[] payload = Converter.HexStringToByte(payloadString);
            nickname = Converter.ByteArrayToChar(payload, 0);
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
	} catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
	}
    }

    /**
     * Renders hex text of the side chosen by req.
     */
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
