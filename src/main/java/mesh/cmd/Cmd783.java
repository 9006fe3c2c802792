/*
 * Builds and parses the hex-string frames of command 0x030F. The request names a superframe index
 * and a count. The response returns a four-byte header followed by that many 4-byte
 * SuperframeEntrySummary records. Response objects are filled either by SetRspNumToRead and then
 * SetRspSuperframeEntries, which grow cmdLength, or by ParseRspPayload. ParseRspPayload sets
 * cmdLength for the full count first and takes back the share of any entries the payload does not
 * hold. Frame methods put cmdId and cmdLength before the payload, and req decides which side
 * toString and toPurePayloadString use.
 */
package mesh.cmd;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd783 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd783.class.getName());


    private byte superframeIndex;
    private byte numToRead;

    private byte rspCode;
    private byte rspSuperframeIndex;
    private byte rspNumToRead;
    private byte rspNumActiveSuperframe;

    /**
     * Sized to rspNumToRead. Each entry takes 4 bytes, which is 8 hex characters, in the response
     * payload.
     */
    private SuperframeEntrySummary rspSuperframeEntries[];

    public void SetSuperframeIndex(byte _superframeIndex) {
        this.superframeIndex = _superframeIndex;
    }

    public byte GetSuperframeIndex() {
        return this.superframeIndex;
    }

    public byte GetNumToRead() {
        return this.numToRead;
    }

    public void SetRspCode(byte _rspCode) {
        this.rspCode = _rspCode;
    }

    public byte GetRspCode() {
        return this.rspCode;
    }

    public void SetRspSuperframeIndex(byte _rspSuperframeIndex) {
        this.rspSuperframeIndex = _rspSuperframeIndex;
    }

    public byte GetRspSuperframeIndex() {
        return this.rspSuperframeIndex;
    }

    public void SetRspNumActiveSuperframe(byte _rspNumActiveSuperframe) {
        this.rspNumActiveSuperframe = _rspNumActiveSuperframe;
    }

    public byte GetRspNumActiveSuperframe() {
        return this.rspNumActiveSuperframe;
    }

    /**
     * Must run before SetRspSuperframeEntries, which fills the array allocated here. cmdLength grows on
     * every call: 3 entries take it from 4 to 16.
     */
    public void SetRspNumToRead(byte _rspNumToRead) {
        this.rspNumToRead = _rspNumToRead;
        this.rspSuperframeEntries = new SuperframeEntrySummary[_rspNumToRead];
        this.cmdLength += _rspNumToRead * 4; // SuperframeEntry's length is 4
    }

    public byte GetRspNumToRead() {
        return this.rspNumToRead;
    }

    /**
     * Copies the first rspNumToRead references from the argument, which must hold at least that
     * many. The entry objects are shared with the caller, not duplicated.
     */
    public void SetRspSuperframeEntries(SuperframeEntrySummary[] _rspSuperframeEntries) {
        for (int i = 0; i < this.rspNumToRead; i++) {
            this.rspSuperframeEntries[i] = _rspSuperframeEntries[i];
        }
    }

    public SuperframeEntrySummary[] GetRspSuperframeEntries() {
        // Returns the internal array itself, not a copy.
        return this.rspSuperframeEntries;
    }

    public Cmd783(boolean isReq) {
        // numToRead is fixed at 1 with no setter; only ParseReqPayload changes it. The request cmdLength 2
        // and response cmdLength 4 equal the fixed payload bytes.
        this.numToRead = 0x01;
        this.cmdId = 0x030F;
        this.req = isReq;
        if (isReq) {
            this.cmdLength = 0x0002;
        } else {
            this.cmdLength = 0x0004;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String s = "";
        // Two hex characters each, superframeIndex then numToRead: 4 characters for the 2-byte
        // request cmdLength.
        s += Converter.ByteToHexString(this.superframeIndex);
        s += Converter.ByteToHexString(this.numToRead);
        return s;
    }

    @Override
    public String GenerateReqCmd() {
        String s = "";
        s += Converter.CharToHexString(this.cmdId);
        s += Converter.ByteToHexString(this.cmdLength);
        s += this.GenerateReqPayload();
        return s;
    }

    @Override
    public byte[] GenerateReqCmdByteArray() {
        return Converter.HexStringToByte(this.GenerateReqCmd());
    }

    @Override
    public String GenerateRspPayload() {
        String s = "";
        s += Converter.ByteToHexString(this.rspCode);
        s += Converter.ByteToHexString(this.rspSuperframeIndex);
        s += Converter.ByteToHexString(this.rspNumToRead);
        s += Converter.ByteToHexString(this.rspNumActiveSuperframe);
        // Every slot below rspNumToRead must already hold an entry, set by SetRspSuperframeEntries
        // or ParseRspPayload, since each one is converted to text here.
        for (int i = 0; i < this.rspNumToRead; i++) {
            s += this.rspSuperframeEntries[i].toString();
        }
        return s;
    }

    @Override
    public String GenerateRspCmd() {
        String s = "";
        s += Converter.CharToHexString(this.cmdId);
        s += Converter.ByteToHexString(this.cmdLength);
        s += this.GenerateRspPayload();
        return s;
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return Converter.HexStringToByte(this.GenerateRspCmd());
    }

    @Override
    public void ParseRspPayload(String payload) {
        try {
            String substring;
            int offset = 0;
            // Characters 0-8 are the four 1-byte header fields. A payload shorter than 8
            // characters throws here before any field changes, and the exception is only logged at
            // INFO.
            substring = payload.substring(0x0, 0x8);
            byte[] result = Converter.HexStringToByte(substring);
            this.rspCode = result[0x00];
            this.rspSuperframeIndex = result[0x01];
            this.rspNumToRead = result[0x02];
            this.rspNumActiveSuperframe = result[0x03];

            offset += 0x8;
            // A count of 0 gives an empty array and skips the loop below.
            this.rspSuperframeEntries = new SuperframeEntrySummary[this.rspNumToRead];
            // The length restarts from the 4 header bytes and adds the entries.
            this.cmdLength = 0x0004;
            // cmdLength is set for the full count before any entry is read, and it is lowered
            // below if the payload turns out short.
            this.cmdLength += 4 * this.rspNumToRead;
            for (int i = 0; i < this.rspNumToRead; i++) {
                // Each entry needs 8 more hex characters beyond the current offset.
                if (payload.length() < offset + 0x8) {
                    // A cut-off payload keeps only the entries it fully holds.
                    LOGGER.log(Level.INFO, "Response payload shorter than its entry count");
                    // The subtraction runs before the count is cut, so it removes only the unread
                    // entries. For example, a count of 3 with a 16-character payload reads the
                    // entry at offset 8, stops at i = 1, lowers cmdLength from 16 by 4 * 2 to 8,
                    // and keeps 1 entry.
                    this.cmdLength -= 4 * (this.rspNumToRead - i);
                    this.rspNumToRead = (byte) i;
                    this.rspSuperframeEntries = Arrays.copyOf(this.rspSuperframeEntries, i);
                    break;
                }
                substring = payload.substring(offset, offset + 0x8);
                this.rspSuperframeEntries[i] = new SuperframeEntrySummary();
                this.rspSuperframeEntries[i].ParseString(substring);
                offset += 0x8;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String payload) {
        try {
            // Characters 0-2 are superframeIndex and 2-4 are numToRead, which overrides the
            // constructor's 1; cmdLength is left at 2. A payload under 4 characters throws at the
            // substring and changes nothing.
            String substring = payload.substring(0x0, 0x4);
            byte[] result = Converter.HexStringToByte(substring);
            this.superframeIndex = result[0x00];
            this.numToRead = result[0x01];
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public String toString() {
        if (this.req) {
            return this.GenerateReqCmd();
        } else {
            return this.GenerateRspCmd();
        }
    }

    @Override
    public String toPurePayloadString() {
        // Returns the payload alone, without the cmdId and cmdLength prefix, for the side picked
        // by req.
        if (this.req) {
            return this.GenerateReqPayload();
        } else {
            return this.GenerateRspPayload();
        }
    }
}
