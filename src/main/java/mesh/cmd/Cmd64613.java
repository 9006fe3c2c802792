/*
 * Builds an empty-payload command as raw bytes rather than hex text. generateReqCmd and
 * generateRspCmd each write cmdId, cmdLength and a zero-length payload into a byte stream. The
 * GenerateReq/RspCmdByteArray, toString and toPurePayloadString overrides use req to pick the
 * request or response form. Both parse methods ignore their input, so a received payload changes
 * nothing.
 */
package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64613 extends GuiCmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd64613.class.getName());

    public Cmd64613(boolean req) {
        cmdId = (char) 0xfc65;
        this.req = req;
    }

    @Override
    public void ParseReqPayload(String hexPayload) {
    }
    
    public byte[] generateReqPayload() {
        return new byte[0];
    }
    
    public byte[] generateReqCmd() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] payload = generateReqPayload();
        // cmdLength is set from the payload, here always 0, just before it is written, so the
        // length field matches the bytes that follow.
        cmdLength = (char) payload.length;
        // OutputStream declares that write(byte[]) throws IOException, so a handler is needed even
        // for an in-memory stream; on failure, the bytes written so far are still returned.
        try {
            bos.write(Converter.CharToByteArray(cmdId)); 
            bos.write(Converter.CharToByteArray(cmdLength));
            bos.write(payload);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "generateReqCmd exception", ex);
        }
        return bos.toByteArray();
    }
    
    @Override
    public byte[] GenerateReqCmdByteArray() {
        return generateReqCmd();
    }

    @Override
    public void ParseRspPayload(String hexPayload) {
    }
    
    public byte[] generateRspPayload() {
        return new byte[0];
    }

    public byte[] generateRspCmd() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] payload = generateRspPayload();
        cmdLength = (char) payload.length;
        try {
            bos.write(Converter.CharToByteArray(cmdId)); 
            bos.write(Converter.CharToByteArray(cmdLength));
            bos.write(payload);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "generateRspCmd exception", ex);
        }
        return bos.toByteArray();
    }
    
    @Override
    public byte[] GenerateRspCmdByteArray() {
        return generateRspCmd();
    }
    
    @Override
    public String toString() {
        // toString converts the whole command to hex, while toPurePayloadString converts only the
        // empty payload.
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
