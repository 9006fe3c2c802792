/*
 * Holds one command's request and response fields and converts them to and from hex strings. The
 * request is a five-byte unique ID followed by one scheduling-flags byte, and the response puts a
 * response code in front of the same two fields. Generate methods concatenate hex text after the
 * command id and the constructor's length byte, and the parse methods read the fields back at
 * fixed offsets.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd842 
       extends CmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd842.class.getName());

    private byte[]   uniqueID = new byte[5];
    /**
     * A single byte, taken as is; no individual flag bits are interpreted here.
     */
    private byte     schedulingFlags;

    private byte     rspCode;
    private byte[]   rspUniqueID = new byte[5];
    private byte     rspSchedulingFlags;

    public byte[] GetUniqueID() { return uniqueID;}

    /**
     * Copies only the first five bytes. A shorter array is silently ignored and the old ID kept,
     * and null throws from the length check.
     */
    public void SetUniqueID(byte[] id) {
       if (id.length >= uniqueID.length) {
          System.arraycopy(id, 0, uniqueID, 0, uniqueID.length);
       }
    }

    public byte GetSchedulingFlags() { return schedulingFlags;}

    public void SetSchedulingFlags(byte flags) { schedulingFlags = flags;}

    public byte[] GetRspUniqueID() { return rspUniqueID;}

    public void SetRspUniqueID(byte[] id) {
       if (id.length >= rspUniqueID.length) {
          System.arraycopy(id, 0, rspUniqueID, 0, rspUniqueID.length);
       }
    }

    public byte GetRspSchedulingFlags() { return rspSchedulingFlags;}

    public void SetRspSchedulingFlags(byte flags) { rspSchedulingFlags = flags;}

    public byte GetRspCode() { return rspCode;}

    public void SetRspCode(byte code) { rspCode = code;}

    /**
     * Both generate methods write cmdLength unchanged. 0x06 is the five-byte unique ID plus one flag byte,
     * and 0x07 adds the response code. It is never recomputed, so it must track any layout change.
     */
    public Cmd842(boolean flag)  {
        cmdId = (char)0x034A; 
        req = flag;
        if (req) {
            cmdLength = (byte)0x06;
        } else {
            cmdLength = (byte)0x07;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String payload = "";
        payload = payload + Converter.ByteArrayToHexString(uniqueID);
        payload = payload + Converter.ByteToHexString(schedulingFlags);
        return payload;
    }

    /**
     * Concatenates command id, length byte and request payload, in that order.
     */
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
     * Order must match ParseRspPayload: code, ID, flags.
     */
    @Override
    public String GenerateRspPayload() {
       String payload = "";
       payload = payload + Converter.ByteToHexString(rspCode);
       payload = payload + Converter.ByteArrayToHexString(rspUniqueID);
       payload = payload + Converter.ByteToHexString(rspSchedulingFlags);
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

    /**
     * Converts the hex text of GenerateRspCmd back into bytes.
     */
    @Override
    public byte[] GenerateRspCmdByteArray() {
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    /**
     * Offsets: code 0, unique ID 1 to 5, flags 6, so the payload needs 7 bytes. A 6-byte payload
     * sets the code and ID, then fails on the flags read, so the flags keep their old value.
     */
    @Override
    public void ParseRspPayload(String payloadString) {
        try {
            byte[] payload = Converter.HexStringToByte(payloadString);
            int startPos;
            rspCode = payload[0];
            System.arraycopy(payload, 1, rspUniqueID, 0, rspUniqueID.length);
            startPos = 1 + rspUniqueID.length;
            rspSchedulingFlags = payload[startPos];
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
	} catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
	} 
    }

    /**
     * Offsets: unique ID 0 to 4, flags 5. The running offset places the flags right after however
     * long uniqueID is.
     */
    @Override
    public void ParseReqPayload(String payloadString) {
        try {
            int startPos = 0;
            byte[] payload = Converter.HexStringToByte(payloadString);
            System.arraycopy(payload, startPos, uniqueID, 0, uniqueID.length);
            startPos += uniqueID.length;
            schedulingFlags = payload[startPos];
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
	} catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
	}
    }

    /**
     * Hex text of the request or response, chosen by req.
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
