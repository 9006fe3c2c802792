/*
 * Encodes and decodes a command whose request and response payloads are the same 16-byte join key.
 * The key lives in one fixed array. setJoinKey, ParseReqPayload and ParseRspPayload all write into
 * it, and both generate methods read it back unchanged. Each full command is the command ID, then
 * the payload length, each written through CharToByteArray, then the key bytes. The req flag from
 * the constructor decides which form toString and toPurePayloadString produce.
 */
package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64008 extends GuiCmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd64008.class.getName());

    // 16-byte join key
    private byte[] joinKey = new byte[16];

    public Cmd64008(boolean isReq) {
        cmdId = 0xFA08;
        this.req = isReq;
        this.cmdLength = 0;
    }

    /**
     * Returns the held array itself, so any change the caller makes alters the key this command
     * sends.
     */
    public byte[] getJoinKey() {
        return joinKey;
    }

    public void setJoinKey(byte[] joinKey) {
        // The field is never reassigned; the given bytes go through CmdInfo.copyByteArray with the
        // held array as the second argument.
        CmdInfo.copyByteArray((byte[]) joinKey, (byte[]) this.joinKey);
    }

    public byte[] generateReqPayload() {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        try {
        	payload.write(joinKey);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "generateReqPayload exception", ex);
        }
        return payload.toByteArray();
    }

    public byte[] generateReqCmd() {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        byte[] p = generateReqPayload();
        // The length is taken from the payload just built, so with the fixed array it is 16.
        cmdLength = (char)p.length;
        try {
            payload.write(Converter.CharToByteArray((char) cmdId));
            payload.write(Converter.CharToByteArray((char) cmdLength));
            payload.write(p);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "generateReqCmd exception", ex);
        }
        return payload.toByteArray();
    }

    @Override
    public byte[] GenerateReqCmdByteArray() {
        return generateReqCmd();
    }

    /**
     * Writes the same bytes as generateReqPayload, so the response echoes the key.
     */
    public byte[] generateRspPayload() {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        try {
        	payload.write(joinKey);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "generateReqPayload exception", ex);
        }
        return payload.toByteArray();
    }

    public byte[] generateRspCmd() {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        byte[] p;
        p = generateRspPayload();
        cmdLength = (char)p.length;
        try {
            payload.write(Converter.CharToByteArray((char) cmdId));
            payload.write(Converter.CharToByteArray((char) cmdLength));
            payload.write(p);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "generateRspCmd exception", ex);
        }
        return payload.toByteArray();
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return generateRspCmd();
    }

    @Override
    public void ParseRspPayload(String rspPayload) {
        ByteBuffer buffer = ByteBuffer.wrap(Converter.HexStringToByte(rspPayload));
        try {
        	// Reads exactly 16 bytes and ignores any extra input. With fewer than 16 remaining,
        	// ByteBuffer transfers nothing and throws, so the exception is logged and the old key
        	// stays.
        	buffer.get(this.joinKey);
        } catch (Exception ex) {
            logger.log(Level.INFO, "ParseRspPayloadException occurs", ex);
        }

    }

    @Override
    public void ParseReqPayload(String reqPayload) {
        ByteBuffer buffer = ByteBuffer.wrap(Converter.HexStringToByte(reqPayload));
		try {
			// Same decoding as the response, since the request payload is also the bare key.
			buffer.get(this.joinKey);
		} catch (Exception ex) {
			logger.log(Level.INFO, "ParseRspPayloadException occurs", ex);
		}
    }


    @Override
    public String toString() {
        if (req) {
            return Converter.ByteArrayToHexString(generateReqCmd());
        } else {
            return Converter.ByteArrayToHexString(generateRspCmd());
        }
    }

    @Override
    public String toPurePayloadString() {
        if (req) {
            return Converter.ByteArrayToHexString(generateReqPayload());
        } else {
            return Converter.ByteArrayToHexString(generateRspPayload());
        }
    }
}
