/*
 * Encodes and decodes the request and response of one command as byte frames made of the command
 * id bytes from Converter, one length byte and the payload. A request payload is the two-byte
 * sub-device index. A response payload is a response code followed by eleven fixed-width fields,
 * 49 bytes in all, or the code alone when it is 2. Setters and the parse methods fill the fields,
 * the generate methods read them back in the same order, and each frame builder rewrites cmdLength
 * from the payload it has just built.
 */
package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd84 
        extends CmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd84.class.getName());

    /**
     * The whole request payload. setSubDeviceIndex copies into this array rather than replacing
     * it, so the field keeps its two-byte length.
     */
    private byte[] subDeviceIndex = new byte[2];

    private byte   rspCode;
    private byte[] rspSubDeviceIndex = new byte[2];
    private byte   rspIOCard;
    private byte   rspChannel;

    private byte[] rspManufacturerID  = new byte[2];
    private byte[] rspExpandedDeviceTypeCode = new byte[2];
    private byte[] rspDeviceID        = new byte[3];
    private byte   rspUniversalCmdRevisionLevel;
    private byte[] rspLongTag         = new byte[32];

    private byte   rspDeviceRevision;
    /**
     * Starts at 0x81 rather than zero, so a response generated before any setter or parse call
     * carries that byte.
     */
    private byte   rspDeviceProfile = (byte)0x81;
    private byte[] rspPrivateLabelDistributorCode = new byte[2];

    /**
     * reqCmdInfo is kept in req. When it is true, toString and toPurePayloadString render the
     * request; when it is false, they render the response. The cmdLength set here lasts only until a
     * generate call overwrites it with the real payload length.
     */
    public Cmd84(boolean reqCmdInfo)  {
        // cmdId is written by both frame builders through Converter.CharToByteArray, ahead of the
        // length byte.
        cmdId = (char)0x0054;
        req = reqCmdInfo;
        if (req) {
            cmdLength = (byte)0x02;
        } else {
            cmdLength = (byte)0x2D;
        }
    }

    /**
     * Returns the live array, not a copy, so changes the caller makes show up in the next
     * generated payload.
     */
    public byte[] getSubDeviceIndex() {
        return subDeviceIndex;
    }

    public void setSubDeviceIndex(byte[] subDeviceIndex) {
        copyByteArray(subDeviceIndex, this.subDeviceIndex);
    }

    public byte getRspChannel() {
        return rspChannel;
    }

    public void setRspChannel(byte rspChannel) {
        this.rspChannel = rspChannel;
    }

    public byte getRspCode() {
        return rspCode;
    }

    public void setRspCode(byte rspCode) {
        this.rspCode = rspCode;
    }

    public byte[] getRspDeviceID() {
        return rspDeviceID;
    }

    public void setRspDeviceID(byte[] rspDeviceID) {
        copyByteArray(rspDeviceID, this.rspDeviceID);
    }

    public byte getRspDeviceProfile() {
        return rspDeviceProfile;
    }

    public void setRspDeviceProfile(byte rspDeviceProfile) {
        this.rspDeviceProfile = rspDeviceProfile;
    }

    public byte getRspDeviceRevision() {
        return rspDeviceRevision;
    }

    public void setRspDeviceRevision(byte rspDeviceRevision) {
        this.rspDeviceRevision = rspDeviceRevision;
    }

    public byte[] getRspExpandedDeviceTypeCode() {
        return rspExpandedDeviceTypeCode;
    }

    public void setRspExpandedDeviceTypeCode(byte[] rspExpandedDeviceTypeCode) {
        copyByteArray(rspExpandedDeviceTypeCode, this.rspExpandedDeviceTypeCode);
    }

    public byte getRspIOCard() {
        return rspIOCard;
    }

    public void setRspIOCard(byte rspIOCard) {
        this.rspIOCard = rspIOCard;
    }

    public byte[] getRspLongTag() {
        return rspLongTag;
    }

    public void setRspLongTag(byte[] rspLongTag) {
        copyByteArray(rspLongTag, this.rspLongTag);
    }

    public byte[] getRspManufacturerID() {
        return rspManufacturerID;
    }

    public void setRspManufacturerID(byte[] rspManufacturerID) {
        copyByteArray(rspManufacturerID, this.rspManufacturerID);
    }

    public byte[] getRspPrivateLabelDistributorCode() {
        return rspPrivateLabelDistributorCode;
    }

    public void setRspPrivateLabelDistributorCode(byte[] rspPrivateLabelDistributorCode) {
        copyByteArray(rspPrivateLabelDistributorCode, this.rspPrivateLabelDistributorCode);
    }

    public byte[] getRspSubDeviceIndex() {
        return rspSubDeviceIndex;
    }

    public void setRspSubDeviceIndex(byte[] rspSubDeviceIndex) {
        copyByteArray(rspSubDeviceIndex, this.rspSubDeviceIndex);
    }

    public byte getRspUniversalCmdRevisionLevel() {
        return rspUniversalCmdRevisionLevel;
    }

    public void setRspUniversalCmdRevisionLevel(byte rspUniversalCmdRevisionLevel) {
        this.rspUniversalCmdRevisionLevel = rspUniversalCmdRevisionLevel;
    }

    /**
     * The try is needed because OutputStream.write(byte[]) declares IOException. The result is the
     * two sub-device bytes.
     */
    public byte[] generateReqPayload() {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        try {
            payload.write(subDeviceIndex);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "generateReqPayload exception", e);
        }
        return payload.toByteArray();
    }

    public byte[] generateReqCmd()  {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] payload = generateReqPayload();
        // The length is recomputed on every call, so cmdLength always matches the payload, which here is
        // 2. The cast keeps the low eight bits, which is enough because no payload in this class
        // exceeds 49 bytes.
        cmdLength = (byte)payload.length;
        try {
            stream.write(Converter.CharToByteArray(cmdId));
            stream.write(cmdLength);
            stream.write(payload);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "generateReqCmd exception", e);
        }
        return stream.toByteArray();
    }

    /**
     * Gives the same bytes as generateReqCmd, including its update of cmdLength.
     */
    @Override
    public byte[] GenerateReqCmdByteArray() {
        return generateReqCmd();
    }

    /**
     * Field order here must match ParseRspPayload byte for byte, or a generated response would not
     * parse back into the same values.
     */
    public byte[] generateRspPayload() {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        try {
            payload.write(rspCode);
            // With response code 2 only the code itself is sent
            if (rspCode == 2) {
                // This early return gives a one-byte payload, so generateRspCmd sets cmdLength to 1.
                return payload.toByteArray();
            }
            payload.write(rspSubDeviceIndex);
            payload.write(rspIOCard);
            payload.write(rspChannel);
            payload.write(rspManufacturerID);
            payload.write(rspExpandedDeviceTypeCode);
            payload.write(rspDeviceID);
            payload.write(rspUniversalCmdRevisionLevel);
            payload.write(rspLongTag);
            payload.write(rspDeviceRevision);
            payload.write(rspDeviceProfile);
            payload.write(rspPrivateLabelDistributorCode);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "generateReqPayload exception", e);
        }
        return payload.toByteArray();
    }

    public byte[] generateRspCmd() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] payload = generateRspPayload();
        // cmdLength becomes 49 for a full response and 1 for response code 2, whatever value the
        // constructor set.
        cmdLength = (byte)payload.length;
        try {
            stream.write(Converter.CharToByteArray(cmdId));
            stream.write(cmdLength);
            stream.write(payload);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "generateRspCmd exception", e);
        }
        return stream.toByteArray();
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return generateRspCmd();
    }

    /**
     * Reads fields in generation order from a ByteBuffer, so each get advances the position by
     * that field's size. Bytes past the 49th are ignored.
     */
    @Override
    public void ParseRspPayload(String rspPayloadString) {
        // The hex conversion runs outside the try, so anything it throws reaches the caller
        // instead of being logged.
        ByteBuffer payload = ByteBuffer.wrap(Converter.HexStringToByte(rspPayloadString));
        try {
            // A one-byte payload, as produced for response code 2, sets rspCode and then
            // underflows on the sub-device index. The buffer transfers nothing on underflow, so
            // that array and every later field keep their previous values, and the error is only
            // logged.
            rspCode = payload.get();
            payload.get(rspSubDeviceIndex);
            rspIOCard = payload.get();
            rspChannel = payload.get();
            payload.get(rspManufacturerID);
            payload.get(rspExpandedDeviceTypeCode);
            payload.get(rspDeviceID);
            rspUniversalCmdRevisionLevel = payload.get();
            payload.get(rspLongTag);
            rspDeviceRevision = payload.get();
            rspDeviceProfile = payload.get();
            payload.get(rspPrivateLabelDistributorCode);
        } catch (Exception e) {
            logger.log(Level.INFO, "ParseRspPayloadException occurs", e);
        }
    }

    /**
     * Takes the first two bytes as the sub-device index. A shorter payload underflows, leaves the
     * index unchanged and is only logged.
     */
    @Override
    public void ParseReqPayload(String reqPayloadString) {
        ByteBuffer payload = ByteBuffer.wrap(Converter.HexStringToByte(reqPayloadString));
        try {
            payload.get(subDeviceIndex);
        } catch (Exception e) {
            logger.log(Level.INFO, "ParseReqPayloadException occurs", e);
        }
    }

    /**
     * Builds the whole frame on each call, so calling it also resets cmdLength to the current
     * payload length.
     */
    @Override
    public String toString() {
        if (req) {
            return Converter.ByteArrayToHexString(generateReqCmd());
        }
        return Converter.ByteArrayToHexString(generateRspCmd());
    }

    /**
     * Hex of the payload alone, without the command id and length byte.
     */
    @Override
    public String toPurePayloadString() {
        if (req) {
            return Converter.ByteArrayToHexString(generateReqPayload());
        }
        return Converter.ByteArrayToHexString(generateRspPayload());
    }

}
