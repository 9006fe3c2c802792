/*
 * Builds and parses the hex-string frames of command 0x030E. The request names a session index and
 * a count. The response returns a four-byte header followed by that many 16-byte
 * SessionEntrySummary records. A response object is filled in one of two ways: SetRspNumToRead and
 * then SetRspSessionEntries, which also grow cmdLength, or ParseRspPayload, which rebuilds the
 * entry array and recomputes cmdLength from the count it keeps. Generate methods join Converter
 * hex text, frame methods put cmdId and cmdLength before the payload, and the req flag fixed in
 * the constructor picks the side that toString shows.
 */
package mesh.cmd;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd782 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd782.class.getName());


    private byte sessionIndex;
    private byte numToRead;

    private byte rspCode;
    private byte rspSessionIndex;
    private byte rspNumToRead;
    private byte rspNumActiveSession;

    /**
     * Holds rspNumToRead entries. Its length and cmdLength are kept in step by SetRspNumToRead and
     * ParseRspPayload.
     */
    private SessionEntrySummary rspSessionEntries[];

    public void SetSessionIndex(byte _sessionIndex) {
        this.sessionIndex = _sessionIndex;
    }

    public byte GetSessionIndex() {
        return this.sessionIndex;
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

    public void SetRspSessionIndex(byte _rspSessionIndex) {
        this.rspSessionIndex = _rspSessionIndex;
    }

    public byte GetRspSessionIndex() {
        return this.rspSessionIndex;
    }

    public void SetRspNumActiveSession(byte _rspNumActiveSession) {
        this.rspNumActiveSession = _rspNumActiveSession;
    }

    public byte GetRspNumActiveSession() {
        return this.rspNumActiveSession;
    }

    /**
     * Call this before SetRspSessionEntries, because it allocates the array that method fills.
     * Every call adds to cmdLength again, so make one call per object. Two entries give cmdLength = 4 + 16 * 2 =
     * 36.
     */
    public void SetRspNumToRead(byte _rspNumToRead) {
        this.rspNumToRead = _rspNumToRead;
        this.rspSessionEntries = new SessionEntrySummary[_rspNumToRead];
        this.cmdLength += _rspNumToRead * 16; // SessionEntry's length is 16
    }

    public byte GetRspNumToRead() {
        return this.rspNumToRead;
    }

    /**
     * Copies the first rspNumToRead references from the argument, which must hold at least that
     * many. The entry objects themselves are shared with the caller, so changes to one show
     * through both arrays.
     */
    public void SetRspSessionEntries(SessionEntrySummary[] _rspSessionEntries) {
        for (int i = 0; i < this.rspNumToRead; i++) {
            this.rspSessionEntries[i] = _rspSessionEntries[i];
        }
    }

    /**
     * Returns the internal array itself, so writes to it change what GenerateRspPayload later
     * emits.
     */
    public SessionEntrySummary[] GetRspSessionEntries() {
        return this.rspSessionEntries;
    }

    /**
     * numToRead is fixed at 1 and has no setter; only ParseReqPayload changes it. The request cmdLength of
     * 2 and response cmdLength of 4 equal the bytes of the fixed payload fields.
     */
    public Cmd782(boolean isReq) {
        this.numToRead = 0x01;
        this.cmdId = 0x030E;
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
        // Two hex characters each, sessionIndex then numToRead: 4 characters for the 2-byte
        // request cmdLength.
        s += Converter.ByteToHexString(this.sessionIndex);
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
        s += Converter.ByteToHexString(this.rspSessionIndex);
        s += Converter.ByteToHexString(this.rspNumToRead);
        s += Converter.ByteToHexString(this.rspNumActiveSession);
        // Every slot below rspNumToRead must hold an entry, set by SetRspSessionEntries or
        // ParseRspPayload, because each one is turned into text here. The parser reads 32 hex
        // characters per entry.
        for (int i = 0; i < this.rspNumToRead; i++) {
            s += this.rspSessionEntries[i].toString();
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
            // The first 8 hex characters are the four 1-byte header fields. A payload shorter than
            // that throws at this substring, so nothing changes, and the exception is only logged
            // at INFO.
            substring = payload.substring(0x0, 0x8);
            byte[] result = Converter.HexStringToByte(substring);
            this.rspCode = result[0x00];
            this.rspSessionIndex = result[0x01];
            this.rspNumToRead = result[0x02];
            this.rspNumActiveSession = result[0x03];

            offset += 0x8;
            // A count of 0 leaves an empty array.
            this.rspSessionEntries = new SessionEntrySummary[this.rspNumToRead];
            for (int i = 0; i < this.rspNumToRead; i++) {
                // Each entry needs 32 more hex characters. If the payload runs out, the count is
                // cut to the entries already read. For example, a count of 3 with a 72-character
                // payload reads entries at offsets 8 and 40, stops at i = 2, and keeps 2;
                // cmdLength below then uses the reduced count.
                if (payload.length() < offset + 0x20) {
                    LOGGER.log(Level.INFO, "Payload holds fewer session entries than its count");
                    this.rspNumToRead = (byte) i;
                    this.rspSessionEntries = Arrays.copyOf(this.rspSessionEntries, i);
                    break;
                }
                substring = payload.substring(offset, offset + 0x20);
                this.rspSessionEntries[i] = new SessionEntrySummary();
                this.rspSessionEntries[i].ParseString(substring);
                offset += 0x20;
            }
            // The length restarts from the 4 header bytes and adds the entries.
            this.cmdLength = 0x0004;
            this.cmdLength += 16 * this.rspNumToRead;
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String payload) {
        try {
            // The first four hex characters are sessionIndex and then numToRead, which replaces
            // the constructor's fixed 1. cmdLength stays 2. A payload under 4 characters throws at
            // the substring, changes nothing and is only logged.
            String substring = payload.substring(0x0, 0x4);
            byte[] result = Converter.HexStringToByte(substring);
            this.sessionIndex = result[0x00];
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
        // Gives the payload alone, without the cmdId and cmdLength prefix, for the side the req
        // flag chose.
        if (this.req) {
            return this.GenerateReqPayload();
        } else {
            return this.GenerateRspPayload();
        }
    }
}
