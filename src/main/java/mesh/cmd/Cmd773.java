/*
 * Handles command 0x0305, which exchanges two-byte network IDs: the request carries one ID, and
 * the response carries a code byte, an ID and a current ID. Frames are built directly as byte
 * arrays through ByteArrayOutputStream. Each frame build overwrites cmdLength with the payload
 * size, so the constructor lengths matter only until the first build. Parsing accepts hex strings,
 * converts them to bytes and reads them in sequence with a ByteBuffer, and the hex text from
 * toString is produced by converting the byte frames.
 */
package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.NetworkID;
import mesh.util.Converter;

/**
 * Builds frames as byte arrays rather than hex strings. cmdLength is recomputed from the real payload
 * length each time a frame is built.
 */
public class Cmd773 extends CmdInfo {
    private static final Logger logger
            = Logger.getLogger(Cmd773.class.getName());
    private byte rspCode;
    /**
     * The three ID holders are created once and changed in place. The setters pass the argument's
     * bytes into these holders rather than replacing them, and the getters return the holders
     * themselves.
     */
    private NetworkID networkID = new NetworkID();
    private NetworkID rspNetworkID = new NetworkID();
    private NetworkID rspCurrentNetworkID = new NetworkID();

    public Cmd773(boolean isReq) {
        super();
        this.cmdId = 0X0305;
        this.req = isReq;
        if (isReq) {
            // The request payload is one two-byte ID; the response is a code plus two IDs, 1 + 2 +
            // 2 = 5.
            cmdLength = 2;
        } else {
            cmdLength = 5;
        }
    }

    public void setNetworkID(NetworkID id) {
        networkID.setNetworkIdBytes(id.getNetworkIdBytes());
    }

    public NetworkID getNetworkID() {
        return networkID;
    }

    public void SetRspNetworkID(NetworkID id) {
        rspNetworkID.setNetworkIdBytes(id.getNetworkIdBytes());
    }

    public NetworkID getRspNetworkID() {
        return rspNetworkID;
    }

    public NetworkID getRspCurrentNetworkID() {
        return rspCurrentNetworkID;
    }

    // request
    public byte[] generateReqPayload() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            // Writes whatever getNetworkIdBytes returns, and the frame's length byte follows from
            // that size.
            outputStream.write(networkID.getNetworkIdBytes());
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "generateReqPayload exception", ex);
        }

        return outputStream.toByteArray();
    }

    public byte[] generateReqCmd() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] reqPayload = generateReqPayload();
        // Overwrites cmdLength with the payload size before writing it. The byte cast keeps only the low 8
        // bits, so lengths over 127 come out negative.
        cmdLength = (byte) reqPayload.length;

        try {
            // cmdId goes first as the array from CharToByteArray, then one length byte, then the
            // payload.
            outputStream.write(Converter.CharToByteArray(cmdId));
            // write(int) emits the low 8 bits of cmdLength as a single byte.
            outputStream.write(cmdLength);
            outputStream.write(reqPayload);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "generateReqCmd exception", ex);
        }

        return outputStream.toByteArray();
    }

    @Override
    public byte[] GenerateReqCmdByteArray(){
        return generateReqCmd();
    }

    // response
    public byte[] generateRspPayload() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            // write(int) keeps the low 8 bits, so the code goes out as a single byte.
            outputStream.write(rspCode);
            outputStream.write(rspNetworkID.getNetworkIdBytes());
            outputStream.write(rspCurrentNetworkID.getNetworkIdBytes());
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "generateReqPayload exception", ex);
        }

        return outputStream.toByteArray();
    }

    public byte[] generateRspCmd() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] rspPayload = generateRspPayload();
        // Same length rewrite as the request side; if each ID yields two bytes, this gives 5.
        cmdLength = (byte) rspPayload.length;

        try {
            outputStream.write(Converter.CharToByteArray(cmdId));
            outputStream.write(cmdLength);
            outputStream.write(rspPayload);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "generateRspCmd exception", ex);
        }

        return outputStream.toByteArray();
    }

    @Override
    public byte[] GenerateRspCmdByteArray(){
        return generateRspCmd();
    }

    @Override
    public void ParseRspPayload(String rspPayload) {
        // Hex decoding happens outside the try, so only the buffer reads below are guarded.
        byte[] bytes = Converter.HexStringToByte(rspPayload);
        ByteBuffer bb = ByteBuffer.wrap(bytes);
        // One two-byte scratch array serves both IDs, so each ID is read as exactly two bytes.
        byte[] tmp = new byte[2];

        // ByteBuffer.get throws BufferUnderflowException when too few bytes remain, and it is
        // caught below. For example, a 3-byte payload sets the code and the first ID, then fails
        // on the second read, leaving the current ID unchanged.
        try {
            rspCode = bb.get();
            bb.get(tmp);
            rspNetworkID.setNetworkIdBytes(tmp);
            bb.get(tmp);
            rspCurrentNetworkID.setNetworkIdBytes(tmp);
        } catch (Exception ex) {
            logger.log(Level.INFO, "ParseRspPayloadException occurs", ex);
        }
    }

    @Override
    public void ParseReqPayload(String reqPayload) {
        byte[] bytes = Converter.HexStringToByte(reqPayload);
        ByteBuffer bb = ByteBuffer.wrap(bytes);
        byte[] tmp = new byte[2];

        // Only the first two bytes are read; any further bytes are ignored.
        try {
            bb.get(tmp);
            networkID.setNetworkIdBytes(tmp);
        } catch (Exception ex) {
            logger.log(Level.INFO, "ParseReqPayloadException occurs", ex);
        }
    }

    @Override
    public String toString() {
        if (req == true) {
            // Building the frame here also rewrites cmdLength as a side effect.
            return Converter.ByteArrayToHexString(generateReqCmd());
        } else {
            return Converter.ByteArrayToHexString(generateRspCmd());
        }
    }

    @Override
    public String toPurePayloadString(){
        // Hex of the payload alone; unlike toString, this leaves cmdLength untouched.
        if (req == true) {
            return Converter.ByteArrayToHexString(generateReqPayload());
        } else {
            return Converter.ByteArrayToHexString(generateRspPayload());
        }
    }
}
