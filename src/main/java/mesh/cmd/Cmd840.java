/*
 * Holds the request and response fields of one command and converts them to and from hex strings.
 * The request payload is a five-byte unique ID. The response is a code, a unique ID and a run of
 * two-byte, one-byte, four-byte and three-byte statistics fields, 54 bytes by the parser's
 * offsets. Generate methods build hex text by concatenation, and the byte-array variants turn that
 * text back into bytes through Converter. The parse methods go the other way, walking a running
 * offset through the decoded bytes.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd840 
       extends CmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd840.class.getName());

    /**
     * Request payload. SetUniqueID and ParseReqPayload copy into it, so the array stays five bytes
     * long.
     */
    private byte[]   uniqueID = new byte[5];

    private byte     rspCode;
    private byte[]   rspUniqueID = new byte[5];
    /**
     * char fields hold unsigned 16-bit values and take two bytes in the payload, matching the step
     * of 2 in ParseRspPayload.
     */
    private char     rspNumGraphsActive;
    private char     rspNumFramesActive;
    private char     rspNumLinksActive;
    private byte     rspNumNeighbors;
    /**
     * int fields take four bytes each, matching the step of 4 in ParseRspPayload.
     */
    private int      rspAverageLatency;
    private char     rspNumJoins;
    /**
     * Three raw bytes, copied as they are with no decoding here.
     */
    private byte[]   rspDateRecentJoin = new byte[3];
    private int      rspTimeUnitsRecentJoin;
    private int      rspNumPacketsGenerated;
    private int      rspNumPacketsTerminated;
    private int      rspNumMicFailures;
    private int      rspNumCrcErrors;
    private int      rspNumNonceCounterValuesNotReceivedByDev;
    private int      rspNumNonceCounterValuesNotReceivedFromDev;
    private int      rspStandardLatencyDeviation;

    public byte[] GetUniqueID() { return uniqueID;}

    /**
     * Copies only the first five bytes. A shorter array is ignored without notice and the old ID
     * stays, while a null array throws from the length check. The other array setters here follow
     * the same rule.
     */
    public void SetUniqueID(byte[] id) {
       if (id.length >= uniqueID.length) {
          System.arraycopy(id, 0, uniqueID, 0, uniqueID.length);
       }
    }
    public byte[] GetRspUniqueID() { return rspUniqueID;}

    public void SetRspUniqueID(byte[] id) {
       if (id.length >= rspUniqueID.length) {
          System.arraycopy(id, 0, rspUniqueID, 0, rspUniqueID.length);
       }
    }

    public char GetRspNumGraphsActive() { return rspNumGraphsActive;}

    public void SetRspNumGraphsActive(char num) { rspNumGraphsActive = num;}

    public char GetRspNumFramesActive() { return rspNumFramesActive;}

    public void SetRspNumFramesActive(char num) { rspNumFramesActive = num;}

    public char GetRspNumLinksActive() { return rspNumLinksActive;}

    public void SetRspNumLinksActive(char num) { rspNumLinksActive = num;}

    public byte GetRspNumNeighbors() { return rspNumNeighbors;}

    public void SetRspNumNeighbors(byte num) { rspNumNeighbors = num;}

    public int GetRspAverageLatency() { return rspAverageLatency;}

    public void SetRspAverageLatency(int average) { rspAverageLatency = average;}

    public char GetRspNumJoins() { return rspNumJoins;}

    public void SetRspNumJoins(char num) { rspNumJoins = num;}

    public byte[] GetRspDateRecentJoin() { return rspDateRecentJoin;}

    public void SetRspDateRecentJoin(byte[] date) {
        if (date.length >= rspDateRecentJoin.length) {
            System.arraycopy(date, 0, rspDateRecentJoin, 0, rspDateRecentJoin.length);
        } 
    }

    public int GetRspTimeUnitsRecentJoin() { return rspTimeUnitsRecentJoin;}

    public void SetRspTimeUnitsRecentJoin(int units) { rspTimeUnitsRecentJoin = units;}

    public int GetRspNumPacketsGenerated() { return rspNumPacketsGenerated;}

    public void SetRspNumPacketsGenerated(int num) { rspNumPacketsGenerated = num;}

    public int GetRspNumPacketsTerminated() { return rspNumPacketsTerminated;}

    public void SetRspNumPacketsTerminated(int num) { rspNumPacketsTerminated = num;}

    public int GetRspNumMicFailures() { return rspNumMicFailures;}

    public void SetRspNumMicFailures(int num) { rspNumMicFailures = num;}

    public int GetRspNumCrcErrors() { return rspNumCrcErrors;}

    public void SetRspNumCrcErrors(int num) { rspNumCrcErrors = num;}

    public int GetRspNumNonceCounterValuesNotReceivedByDev() { return rspNumNonceCounterValuesNotReceivedByDev;}

    public void SetRspNumNonceCounterValuesNotReceivedByDev(int num) { rspNumNonceCounterValuesNotReceivedByDev = num;}

    public int GetRspNumNonceCounterValuesNotReceivedFromDev() { return rspNumNonceCounterValuesNotReceivedFromDev;}

    public void SetRspNumNonceCounterValuesNotReceivedFromDev(int num) { rspNumNonceCounterValuesNotReceivedFromDev = num;}

    public int GetRspStandardLatencyDeviation() { return rspStandardLatencyDeviation;}

    public void SetRspStandardLatencyDeviation(int sld) { rspStandardLatencyDeviation = sld;}

    public byte GetRspCode() { return rspCode;}

    public void SetRspCode(byte code) { rspCode = code;}

    /**
     * cmdLength is never recomputed from the payload, so both generate methods write it exactly as set
     * here. It must be updated by hand whenever a field is added or resized. 0x05 equals the
     * five-byte uniqueID request payload.
     */
    public Cmd840(boolean flag)  {
        cmdId = (char)0x0348; 
        req = flag;
        if (req) {
            cmdLength = (byte)0x05;
        } else {
            cmdLength = (byte)0x36;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String payload = "";
        payload = payload + Converter.ByteArrayToHexString(uniqueID);
        return payload;
    }

    /**
     * Command id, length byte and payload as one hex string, in that order.
     */
    @Override
    public String GenerateReqCmd() {
        String cmd = "";
        cmd = cmd + Converter.CharToHexString(cmdId);
        cmd = cmd + Converter.ByteToHexString(cmdLength);
        cmd = cmd + GenerateReqPayload();
        return cmd;
    }

    /**
     * Round-trips through the hex text, so the bytes are whatever Converter.HexStringToByte makes
     * of GenerateReqCmd's output.
     */
    @Override
    public byte[] GenerateReqCmdByteArray() {
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    /**
     * Field order must match the offsets in ParseRspPayload, or generated text would not parse
     * back into the same values.
     */
    @Override
    public String GenerateRspPayload() {
       String payload = "";
       payload = payload + Converter.ByteToHexString(rspCode);
       payload = payload + Converter.ByteArrayToHexString(rspUniqueID);
       payload = payload + Converter.CharToHexString(rspNumGraphsActive);
       payload = payload + Converter.CharToHexString(rspNumFramesActive);
       payload = payload + Converter.CharToHexString(rspNumLinksActive);
       payload = payload + Converter.ByteToHexString(rspNumNeighbors);
       payload = payload + Converter.IntToHexString(rspAverageLatency);
       payload = payload + Converter.CharToHexString(rspNumJoins);
       payload = payload + Converter.ByteArrayToHexString(rspDateRecentJoin);
       payload = payload + Converter.IntToHexString(rspTimeUnitsRecentJoin);
       payload = payload + Converter.IntToHexString(rspNumPacketsGenerated);
       payload = payload + Converter.IntToHexString(rspNumPacketsTerminated);
       payload = payload + Converter.IntToHexString(rspNumMicFailures);
       payload = payload + Converter.IntToHexString(rspNumCrcErrors);
       payload = payload + Converter.IntToHexString(rspNumNonceCounterValuesNotReceivedByDev);
       payload = payload + Converter.IntToHexString(rspNumNonceCounterValuesNotReceivedFromDev);
       payload = payload + Converter.IntToHexString(rspStandardLatencyDeviation);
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
     * Offsets by field: code 0, unique ID 1 to 5, graphs 6, frames 8, links 10, neighbors 12,
     * average latency 13, joins 17 and join date 19 to 21. Eight four-byte counters follow from
     * 22, the last at 50 to 53, so a full payload is 54 bytes.
     */
    @Override
    public void ParseRspPayload(String payloadString) {
        try {
            byte[] payload = Converter.HexStringToByte(payloadString);
            int startPos = 0;
            // Post-increment reads at the current offset and then moves past the one-byte field.
            rspCode = payload[startPos++];
            // System.arraycopy checks bounds before copying, so a payload too short for the ID
            // leaves rspUniqueID unchanged.
            System.arraycopy(payload, startPos, rspUniqueID, 0, rspUniqueID.length);
            startPos += rspUniqueID.length;
            rspNumGraphsActive = Converter.ByteArrayToChar(payload, startPos);
            startPos += 2;
            rspNumFramesActive = Converter.ByteArrayToChar(payload, startPos);
            startPos += 2;
            rspNumLinksActive = Converter.ByteArrayToChar(payload, startPos);
            startPos += 2;
            rspNumNeighbors = payload[startPos++];
            rspAverageLatency = Converter.ByteArrayToInt(payload, startPos);
            startPos += 4;
            rspNumJoins = Converter.ByteArrayToChar(payload, startPos);
            startPos += 2;
            System.arraycopy(payload, startPos, rspDateRecentJoin, 0, rspDateRecentJoin.length);
            startPos += rspDateRecentJoin.length;
            rspTimeUnitsRecentJoin = Converter.ByteArrayToInt(payload, startPos);
            startPos += 4;
            rspNumPacketsGenerated = Converter.ByteArrayToInt(payload, startPos);
            startPos += 4;
            rspNumPacketsTerminated = Converter.ByteArrayToInt(payload, startPos);
            startPos += 4;
            rspNumMicFailures = Converter.ByteArrayToInt(payload, startPos);
            startPos += 4;
            rspNumCrcErrors = Converter.ByteArrayToInt(payload, startPos);
            startPos += 4;
            rspNumNonceCounterValuesNotReceivedByDev = Converter.ByteArrayToInt(payload, startPos);
            startPos += 4;
            rspNumNonceCounterValuesNotReceivedFromDev = Converter.ByteArrayToInt(payload, startPos);
            startPos += 4;
            // The offset is not advanced after the last field, and bytes past offset 53 are
            // ignored.
            rspStandardLatencyDeviation = Converter.ByteArrayToInt(payload, startPos);
 
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
	} catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
	} 
    }

    /**
     * Copies the first five bytes into uniqueID and ignores the rest. arraycopy checks bounds
     * first, so a shorter payload leaves the old ID in place.
     */
    @Override
    public void ParseReqPayload(String payloadString) {
        try {
            byte[] payload = Converter.HexStringToByte(payloadString);
            System.arraycopy(payload, 0, uniqueID, 0, uniqueID.length);
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
	} catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
	} 
    }

    /**
     * Returns hex text directly, choosing request or response by the req flag set in the
     * constructor.
     */
    @Override
    public String toString() {
    	if (req) {
            return GenerateReqCmd();
    	} else {
            return GenerateRspCmd();
    	}
    }

    /**
     * Same choice as toString, but without the command id and length prefix.
     */
    @Override
    public String toPurePayloadString() {
        if (req) {
            return GenerateReqPayload();
    	} else {
            return GenerateRspPayload();
    	}
    }
}
