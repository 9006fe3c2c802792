package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Request and response payloads are the same single progressFlag byte.
 */
public class Cmd64046 extends GuiCmdInfo {
    private final static Logger logger = Logger.getLogger(Cmd64046.class.getName());
    private byte progressFlag;

    public Cmd64046(boolean c) {
        cmdId = (char) 0xFA2E;
        this.req = c;
        cmdLength = 0x00;
    }

    public byte getProgressFlag() {
        return this.progressFlag;
    }

    public void setProgressFlag(byte val) {
        this.progressFlag = val;
    }

    //Parse hex string to class variables
    @Override
    public void ParseReqPayload(String s) {
        byte[] payload_bytes = Converter.HexStringToByte(s);
        // Only the first byte is read; any later bytes are ignored.
        this.progressFlag = payload_bytes[0];
    }

    //Generate bytearray from class variables
    public byte[] generateReqPayload() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // write(int) keeps only the low eight bits, which is the whole byte here.
            out.write(this.progressFlag);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "generateReqPayload exception", e);
        }

        return out.toByteArray();
    }

    //Generate cmd bytearray from class variables
    public byte[] generateReqCmd() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        byte[] payload = this.generateReqPayload();
        // cmdLength is recomputed from the payload, which is one byte long, so it is 1.
        this.cmdLength = (char) payload.length;

        // OutputStream.write(byte[]) declares IOException even though a ByteArrayOutputStream does
        // not throw it, hence the try.
        try {
            // Order is cmdId, then cmdLength, then the payload; readers of the frame depend on this order.
            out.write(Converter.CharToByteArray(this.cmdId));
            out.write(Converter.CharToByteArray(this.cmdLength));
            out.write(payload);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "generateReqCmd exception", e);
        }

        return out.toByteArray();
    }

    @Override
    public byte[] GenerateReqCmdByteArray() {
        return this.generateReqCmd();
    }

    //Parse hex string to class variables
    @Override
    public void ParseRspPayload(String s) {
        // Same layout as the request: only the first byte is used.
        byte[] payload_bytes = Converter.HexStringToByte(s);
        this.progressFlag = payload_bytes[0];
    }

    //Generate bytearray from class variables
    public byte[] generateRspPayload() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(this.progressFlag);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "generateRspPayload exception", e);
        }

        return out.toByteArray();
    }

    //Generate cmd bytearray from class variables
    public byte[] generateRspCmd() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        byte[] payload = this.generateRspPayload();
        // Every call, including toString, rewrites cmdLength as a side effect.
        this.cmdLength = (char) payload.length;

        try {
            out.write(Converter.CharToByteArray(this.cmdId));
            out.write(Converter.CharToByteArray(this.cmdLength));
            out.write(payload);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "generateRspCmd exception", e);
        }

        return out.toByteArray();
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return this.generateRspCmd();
    }

    @Override
    public String toString() {
        // Renders the response frame, not the request one.
        return Converter.ByteArrayToHexString(this.generateRspCmd());
    }

    @Override
    public String toPurePayloadString() {
        return Converter.ByteArrayToHexString(this.generateRspPayload());
    }
}
