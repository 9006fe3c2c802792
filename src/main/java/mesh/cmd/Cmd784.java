/*
 * Builds and parses the hex-string frames of command 0x0310. The request gives a two-byte link
 * index and a count. The response returns a six-byte header followed by that many 8-byte
 * LinkEntrySummary records. Response objects are filled either by SetRspNumToRead and then
 * SetRspLinkEntries, which grow cmdLength, or by ParseRspPayload. ParseRspPayload sets cmdLength
 * for the full count and subtracts the share of entries a short payload lacks. Frame methods put
 * cmdId and cmdLength before the payload, and the req flag set in the constructor chooses the side
 * shown by toString and toPurePayloadString.
 */
package mesh.cmd;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd784 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd784.class.getName());


    /**
     * Two bytes, 4 hex characters, in the request. rspLinkIndex and rspNumActiveLink below have
     * the same width in the response.
     */
    private char linkIndex;
    private byte numToRead;

    private byte rspCode;
    private char rspLinkIndex;
    private byte rspNumToRead;
    private char rspNumActiveLink;

    /**
     * Sized to rspNumToRead. Each entry is 8 bytes, which is 16 hex characters, of response
     * payload.
     */
    private LinkEntrySummary rspLinkEntries[];

    public void SetLinkIndex(char _linkIndex) {
        this.linkIndex = _linkIndex;
    }

    public char GetLinkIndex() {
        return this.linkIndex;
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

    public void SetRspLinkIndex(char _rspLinkIndex) {
        this.rspLinkIndex = _rspLinkIndex;
    }

    public char GetRspLinkIndex() {
        return this.rspLinkIndex;
    }

    public void SetRspNumActiveLink(char _rspNumActiveLink) {
        this.rspNumActiveLink = _rspNumActiveLink;
    }

    public char GetRspNumActiveLink() {
        return this.rspNumActiveLink;
    }

    /**
     * Call before SetRspLinkEntries, which fills the array made here. Each call adds 8 per entry
     * to cmdLength: 2 entries take it from 6 to 22.
     */
    public void SetRspNumToRead(byte _rspNumToRead) {
        this.rspNumToRead = _rspNumToRead;
        this.rspLinkEntries = new LinkEntrySummary[_rspNumToRead];
        this.cmdLength += _rspNumToRead * 8; // LinkEntry's length is 8
    }

    public byte GetRspNumToRead() {
        return this.rspNumToRead;
    }

    /**
     * Copies the first rspNumToRead references from the argument, which must hold at least that
     * many. The entry objects are shared with the caller.
     */
    public void SetRspLinkEntries(LinkEntrySummary[] _rspLinkEntries) {
        for (int i = 0; i < this.rspNumToRead; i++) {
            this.rspLinkEntries[i] = _rspLinkEntries[i];
        }
    }

    public LinkEntrySummary[] GetRspLinkEntries() {
        // Returns the internal array itself, so edits to it reach later generated output.
        return this.rspLinkEntries;
    }

    /**
     * Request cmdLength 3 = linkIndex (2) + numToRead (1). Response cmdLength 6 = the header bytes.
     */
    public Cmd784(boolean isReq) {
        this.numToRead = 0x01;
        this.cmdId = 0x0310;
        this.req = isReq;
        if (isReq) {
            this.cmdLength = 0x0003;
        } else {
            this.cmdLength = 0x0006;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String s = "";
        // linkIndex takes 4 hex characters and numToRead takes 2, 6 in all for the 3-byte request
        // cmdLength.
        s += Converter.CharToHexString(this.linkIndex);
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
        // The header order is code, link index, count, then active-link count. That is 2 + 4 + 2 +
        // 4 = 12 hex characters, the 6 bytes of the base response cmdLength.
        s += Converter.ByteToHexString(this.rspCode);
        s += Converter.CharToHexString(this.rspLinkIndex);
        s += Converter.ByteToHexString(this.rspNumToRead);
        s += Converter.CharToHexString(this.rspNumActiveLink);
        // Every slot below rspNumToRead must hold an entry, filled by SetRspLinkEntries or
        // ParseRspPayload, since each is converted to text here.
        for (int i = 0; i < this.rspNumToRead; i++) {
            s += this.rspLinkEntries[i].toString();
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
            // The substrings use fixed positions 0-2, 2-6, 6-8 and 8-12, while offset just adds up
            // those widths to reach 12, where entries start. A payload cut inside the header
            // throws and is only logged, and the fields read before the cut keep their new values.
            substring = payload.substring(0x0, 0x2);
            byte[] result = Converter.HexStringToByte(substring);
            this.rspCode = result[0x00];
            offset += 0x2;

            substring = payload.substring(0x2, 0x6);
            char[] result1 = Converter.HexStringToChar(substring);
            this.rspLinkIndex = result1[0x00];
            offset += 0x4;

            substring = payload.substring(0x6, 0x8);
            result = Converter.HexStringToByte(substring);
            this.rspNumToRead = result[0x00];
            offset += 0x2;

            substring = payload.substring(0x8, 0x0C);
            result1 = Converter.HexStringToChar(substring);
            this.rspNumActiveLink = result1[0x00];
            offset += 0x4;

            // A count of 0 leaves an empty array. The length restarts from the 6 header bytes and
            // adds the entries.
            this.rspLinkEntries = new LinkEntrySummary[this.rspNumToRead];
            this.cmdLength = 0x0006;
            this.cmdLength += 8 * this.rspNumToRead;
            for (int i = 0; i < this.rspNumToRead; i++) {
                // Each entry needs 16 more hex characters beyond offset.
                if (payload.length() < offset + 0x10) {
                    // A cut-off payload keeps only the entries it fully holds.
                    LOGGER.log(Level.INFO, "Response payload shorter than its entry count");
                    // The unread entries are subtracted before the count is cut. For example, a
                    // count of 2 with a 28-character payload reads the entry at offset 12, stops
                    // at i = 1, lowers cmdLength from 22 by 8 to 14, and keeps 1 entry.
                    this.cmdLength -= 8 * (this.rspNumToRead - i);
                    this.rspNumToRead = (byte) i;
                    this.rspLinkEntries = Arrays.copyOf(this.rspLinkEntries, i);
                    break;
                }
                substring = payload.substring(offset, offset + 0x10);
                this.rspLinkEntries[i] = new LinkEntrySummary();
                this.rspLinkEntries[i].ParseString(substring);
                offset += 0x10;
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
            // Characters 0-4 are linkIndex and 4-6 are numToRead. A 4- or 5-character payload sets
            // linkIndex and then throws at the second substring, so numToRead keeps its old value.
            // A payload under 4 characters changes nothing.
            String substring1 = payload.substring(0x0, 0x4);
            char[] result1 = Converter.HexStringToChar(substring1);
            this.linkIndex = result1[0x00];

            String substring2 = payload.substring(0x4, 0x6);
            byte[] result2 = Converter.HexStringToByte(substring2);
            this.numToRead = result2[0x00];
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
        // Gives the payload alone, without the cmdId and cmdLength prefix, for the side chosen by
        // req.
        if (this.req) {
            return this.GenerateReqPayload();
        } else {
            return this.GenerateRspPayload();
        }
    }
}
