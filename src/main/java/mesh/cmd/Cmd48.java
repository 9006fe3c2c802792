/*
 * Encodes and decodes command 48, a block of status bytes that exists twice. The plain fields form
 * the request payload, and the rsp-prefixed fields, after a leading response code, form the
 * response payload. The Generate methods write the fields in one fixed order, and the Parse
 * methods read them back in that same order by walking an index through the decoded bytes, so each
 * pair must change together. The fixed-size arrays are allocated once and only filled by copying,
 * never replaced. The req flag set in the constructor chooses which form toString and
 * toPurePayloadString emit.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd48 extends CmdInfo {

    private final static Logger LOGGER = Logger.getLogger(Cmd48.class.getName());

    /**
     * This array is fixed at 6 bytes. Setters and parsers copy into it rather than replacing it,
     * so its length never changes and the offsets of the fields after it stay put.
     */
    private byte[] deviceSpecificStatus = new byte[6];
    private byte extendedDeviceStatus;
    private byte deviceOperatingMode;
    private byte standardizedStatus0;
    private byte standardizedStatus1;
    private byte analogChannelSaturated;
    private byte standardizedStatus2;
    private byte standardizedStatus3;
    private byte analogChannelFixed;
    /**
     * This array is fixed at 11 bytes and is written last, after the eight single-byte fields.
     */
    private byte[] deviceSpecificStatus2 = new byte[11];

    /**
     * This is the response-side copy of the same layout; rspCode comes first on the wire, ahead of
     * the status block.
     */
    private byte rspCode;
    private byte[] rspDeviceSpecificStatus = new byte[6];
    private byte rspExtendedDeviceStatus;
    private byte rspDeviceOperatingMode;
    private byte rspStandardizedStatus0;
    private byte rspStandardizedStatus1;
    private byte rspAnalogChannelSaturated;
    private byte rspStandardizedStatus2;
    private byte rspStandardizedStatus3;
    private byte rspAnalogChannelFixed;
    private byte[] rspDeviceSpecificStatus2 = new byte[11];

    /**
     * Returns the internal array itself, so any writes by the caller change what
     * GenerateReqPayload emits.
     */
    public byte[] getDeviceSpecificStatus() {
        return deviceSpecificStatus;
    }

    public void setDeviceSpecificStatus(byte[] deviceSpecificStatus) {
        // An input shorter than 6 bytes is ignored without notice, and a longer one has only its
        // first 6 bytes copied. A null input throws NullPointerException at the length check.
        if (deviceSpecificStatus.length >= this.deviceSpecificStatus.length) {
            System.arraycopy(deviceSpecificStatus, 0, this.deviceSpecificStatus, 0, this.deviceSpecificStatus.length);
        }
    }

    @Override
    public byte getExtendedDeviceStatus() {
        return extendedDeviceStatus;
    }

    @Override
    public void setExtendedDeviceStatus(byte extendedDeviceStatus) {
        this.extendedDeviceStatus = extendedDeviceStatus;
    }

    public byte getDeviceOperatingMode() {
        return deviceOperatingMode;
    }

    public void setDeviceOperatingMode(byte deviceOperatingMode) {
        this.deviceOperatingMode = deviceOperatingMode;
    }

    public byte getStandarizedStatus0() {
        return standardizedStatus0;
    }

    public void setStandarizedStatus0(byte standarizedStatus0) {
        this.standardizedStatus0 = standarizedStatus0;
    }

    public byte getStandarizedStatus1() {
        return standardizedStatus1;
    }

    public void setStandarizedStatus1(byte standarizedStatus1) {
        this.standardizedStatus1 = standarizedStatus1;
    }

    public byte getAnalogChannelSaturated() {
        return analogChannelSaturated;
    }

    public void setAnalogChannelSaturated(byte analogChannelSaturated) {
        this.analogChannelSaturated = analogChannelSaturated;
    }

    public byte getStandarizedStatus2() {
        return standardizedStatus2;
    }

    public void setStandarizedStatus2(byte standarizedStatus2) {
        this.standardizedStatus2 = standarizedStatus2;
    }

    public byte getStandarizedStatus3() {
        return standardizedStatus3;
    }

    public void setStandarizedStatus3(byte standarizedStatus3) {
        this.standardizedStatus3 = standarizedStatus3;
    }

    public byte getAnalogChannelFixed() {
        return analogChannelFixed;
    }

    public void setAnalogChannelFixed(byte analogChannelFixed) {
        this.analogChannelFixed = analogChannelFixed;
    }

    public byte[] getDeviceSpecificStatus2() {
        return deviceSpecificStatus2;
    }

    /**
     * Follows the same rule with 11 bytes: a shorter input is dropped and a longer one is cut to
     * 11.
     */
    public void setDeviceSpecificStatus2(byte[] deviceSpecificStatus2) {
        if (deviceSpecificStatus2.length >= this.deviceSpecificStatus2.length) {
            System.arraycopy(deviceSpecificStatus2, 0, this.deviceSpecificStatus2, 0, this.deviceSpecificStatus2.length);
        }
    }

    public byte[] getRspDeviceSpecificStatus() {
        return rspDeviceSpecificStatus;
    }

    /**
     * An input shorter than 6 bytes is ignored and a longer one is truncated; the response array
     * keeps its own storage, apart from the request array.
     */
    public void setRspDeviceSpecificStatus(byte[] rspDeviceSpecificStatus) {
        if (rspDeviceSpecificStatus.length >= this.rspDeviceSpecificStatus.length) {
            System.arraycopy(rspDeviceSpecificStatus, 0, this.rspDeviceSpecificStatus, 0, this.rspDeviceSpecificStatus.length);
        }
    }

    public byte getRspExtendedDeviceStatus() {
        return rspExtendedDeviceStatus;
    }

    public void setRspExtendedDeviceStatus(byte rspExtendedDeviceStatus) {
        this.rspExtendedDeviceStatus = rspExtendedDeviceStatus;
    }

    public byte getRspDeviceOperatingMode() {
        return rspDeviceOperatingMode;
    }

    public void setRspDeviceOperatingMode(byte rspDeviceOperatingMode) {
        this.rspDeviceOperatingMode = rspDeviceOperatingMode;
    }

    public byte getRspStandarizedStatus0() {
        return rspStandardizedStatus0;
    }

    public void setRspStandarizedStatus0(byte rspStandarizedStatus0) {
        this.rspStandardizedStatus0 = rspStandarizedStatus0;
    }

    public byte getRspStandarizedStatus1() {
        return rspStandardizedStatus1;
    }

    public void setRspStandarizedStatus1(byte rspStandarizedStatus1) {
        this.rspStandardizedStatus1 = rspStandarizedStatus1;
    }

    public byte getRspAnalogChannelSaturated() {
        return rspAnalogChannelSaturated;
    }

    public void setRspAnalogChannelSaturated(byte rspAnalogChannelSaturated) {
        this.rspAnalogChannelSaturated = rspAnalogChannelSaturated;
    }

    public byte getRspStandarizedStatus2() {
        return rspStandardizedStatus2;
    }

    public void setRspStandarizedStatus2(byte rspStandarizedStatus2) {
        this.rspStandardizedStatus2 = rspStandarizedStatus2;
    }

    public byte getRspStandarizedStatus3() {
        return rspStandardizedStatus3;
    }

    public void setRspStandarizedStatus3(byte rspStandarizedStatus3) {
        this.rspStandardizedStatus3 = rspStandarizedStatus3;
    }

    public byte getRspAnalogChannelFixed() {
        return rspAnalogChannelFixed;
    }

    public void setRspAnalogChannelFixed(byte rspAnalogChannelFixed) {
        this.rspAnalogChannelFixed = rspAnalogChannelFixed;
    }

    public byte[] getRspDeviceSpecificStatus2() {
        return rspDeviceSpecificStatus2;
    }

    /**
     * An input shorter than 11 bytes is ignored and a longer one is truncated to 11.
     */
    public void setRspDeviceSpecificStatus2(byte[] rspDeviceSpecificStatus2) {
        if (rspDeviceSpecificStatus2.length >= this.rspDeviceSpecificStatus2.length) {
            System.arraycopy(rspDeviceSpecificStatus2, 0, this.rspDeviceSpecificStatus2, 0, this.rspDeviceSpecificStatus2.length);
        }
    }

    public byte getRspCode() {
        return rspCode;
    }

    public void setRspCode(byte rspCode) {
        this.rspCode = rspCode;
    }

    @Override
    public String GenerateReqPayload() {
        // Byte layout: 0-5 hold the first status array, 6 the extended status, 7 the operating
        // mode, 8 and 9 status 0 and 1, 10 the saturated byte, 11 and 12 status 2 and 3, 13 the
        // fixed byte, and 14-24 the second array. That makes 25 bytes in all, the request length
        // set in the constructor.
        StringBuilder req = new StringBuilder();
        req.append(Converter.ByteArrayToHexString(deviceSpecificStatus));
        req.append(Converter.ByteToHexString(extendedDeviceStatus));
        req.append(Converter.ByteToHexString(deviceOperatingMode));
        req.append(Converter.ByteToHexString(standardizedStatus0));
        req.append(Converter.ByteToHexString(standardizedStatus1));
        req.append(Converter.ByteToHexString(analogChannelSaturated));
        req.append(Converter.ByteToHexString(standardizedStatus2));
        req.append(Converter.ByteToHexString(standardizedStatus3));
        req.append(Converter.ByteToHexString(analogChannelFixed));
        req.append(Converter.ByteArrayToHexString(deviceSpecificStatus2));

        return req.toString();
    }

    @Override
    public String GenerateReqCmd() {
        return "" + Converter.CharToHexString(cmdId) + Converter.ByteToHexString(cmdLength) + GenerateReqPayload();
    }

    @Override
    public byte[] GenerateReqCmdByteArray() {
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    @Override
    public String GenerateRspPayload() {
        StringBuilder rsp = new StringBuilder();
        // The layout is the request's shifted by one: the code sits at 0, the first array at 1-6,
        // the single bytes at 7-14 and the second array at 15-25, for 26 bytes in all.
        rsp.append(Converter.ByteToHexString(rspCode));
        rsp.append(Converter.ByteArrayToHexString(rspDeviceSpecificStatus));
        rsp.append(Converter.ByteToHexString(rspExtendedDeviceStatus));
        rsp.append(Converter.ByteToHexString(rspDeviceOperatingMode));
        rsp.append(Converter.ByteToHexString(rspStandardizedStatus0));
        rsp.append(Converter.ByteToHexString(rspStandardizedStatus1));
        rsp.append(Converter.ByteToHexString(rspAnalogChannelSaturated));
        rsp.append(Converter.ByteToHexString(rspStandardizedStatus2));
        rsp.append(Converter.ByteToHexString(rspStandardizedStatus3));
        rsp.append(Converter.ByteToHexString(rspAnalogChannelFixed));
        rsp.append(Converter.ByteArrayToHexString(rspDeviceSpecificStatus2));
        return rsp.toString();

    }

    @Override
    public String GenerateRspCmd() {
        return "" + Converter.CharToHexString(cmdId) + Converter.ByteToHexString(cmdLength) + GenerateRspPayload();
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    @Override
    public void ParseRspPayload(String payload) {
        try {
            // i tracks the next byte to read. Each single field takes packet[i++], and after each
            // array copy i is advanced by that array's length.
            int i;
            byte[] packet = Converter.HexStringToByte(payload);
            i = 0;
            // The reads must follow GenerateRspPayload's order exactly, or every later field lands
            // in the wrong place.
            rspCode = packet[i++];
            System.arraycopy(packet, i, rspDeviceSpecificStatus, 0, rspDeviceSpecificStatus.length);
            i += rspDeviceSpecificStatus.length;
            // A payload that ends among the single-byte fields throws
            // ArrayIndexOutOfBoundsException at packet[i++]. Fields read before that point keep
            // their new values, later ones keep their old values, and the exception is only
            // logged.
            rspExtendedDeviceStatus = packet[i++];
            rspDeviceOperatingMode = packet[i++];
            rspStandardizedStatus0 = packet[i++];
            rspStandardizedStatus1 = packet[i++];
            rspAnalogChannelSaturated = packet[i++];
            rspStandardizedStatus2 = packet[i++];
            rspStandardizedStatus3 = packet[i++];
            rspAnalogChannelFixed = packet[i++];
            // i is 15 here, so this copy needs at least 26 bytes in the packet.
            System.arraycopy(packet, i, rspDeviceSpecificStatus2, 0, rspDeviceSpecificStatus2.length);
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String payload) {
        try {
            int i;
            byte[] packet = Converter.HexStringToByte(payload);
            i = 0;
            // The request layout starts at offset 0 with no code byte, so the first array fills
            // bytes 0-5 and i then becomes 6.
            System.arraycopy(packet, i, deviceSpecificStatus, 0, deviceSpecificStatus.length);
            i += deviceSpecificStatus.length;
            // The eight single bytes occupy offsets 6 through 13, with the same partial-update
            // behaviour as the response parser if the packet ends early.
            extendedDeviceStatus = packet[i++];
            deviceOperatingMode = packet[i++];
            standardizedStatus0 = packet[i++];
            standardizedStatus1 = packet[i++];
            analogChannelSaturated = packet[i++];
            standardizedStatus2 = packet[i++];
            standardizedStatus3 = packet[i++];
            analogChannelFixed = packet[i++];
            // i is 14 here, so the copy needs a packet of at least 25 bytes; any bytes beyond that
            // are ignored.
            System.arraycopy(packet, i, deviceSpecificStatus2, 0, deviceSpecificStatus2.length);
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }

    }

    @Override
    public String toString() {
        // Returns the header plus the payload for whichever direction req selects;
        // toPurePayloadString below gives the same payload without the header.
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

    public Cmd48(boolean isReq) {
        super();
        // command number, then payload length in bytes
        cmdId = 48;
        req = isReq;
        if (isReq) {
            // 25 bytes is 6 + 8 single bytes + 11; the response adds the code byte to make 26.
            cmdLength = (byte) 25;
        } else {
            cmdLength = (byte) 26;
        }
    }
}
