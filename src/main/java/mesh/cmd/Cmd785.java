/*
 * Builds and parses the hex-string frames of command 0x0311. The request carries a one-byte graph
 * index. The response carries a six-byte header ending in a neighbor count, followed by that many
 * two-byte neighbor values. Response objects are filled either with SetNumNeighbor and then
 * SetRspNeighborList, which grow cmdLength, or by ParseRspPayload. ParseRspPayload reads the
 * neighbors into a local array and stores count, list and cmdLength together only after every
 * neighbor has been read. Frame methods put cmdId and cmdLength before the payload, and req picks
 * which side toString shows.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd785 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd785.class.getName());


    private byte graphIndex;

    private byte rspCode;
    private byte rspGraphIndex;
    private byte rspTotalNumber;
    private char rspGraphId;
    private byte numNeighbor;
    /**
     * Sized to numNeighbor. Each value is 2 bytes, which is 4 hex characters, of response payload.
     */
    private char neighborList[];

    public void SetGraphIndex(byte _graphIndex) {
        this.graphIndex = _graphIndex;
    }

    public byte GetGraphIndex() {
        return this.graphIndex;
    }

    public void SetRspCode(byte _rspCode) {
        this.rspCode = _rspCode;
    }

    public byte GetRspCode() {
        return this.rspCode;
    }

    public void SetRspGraphIndex(byte _rspGraphIndex) {
        this.rspGraphIndex = _rspGraphIndex;
    }

    public byte GetRspGraphIndex() {
        return this.rspGraphIndex;
    }

    public void SetRspTotalNumber(byte _rspTotalNumber) {
        this.rspTotalNumber = _rspTotalNumber;
    }

    public byte GetRspTotalNumber() {
        return this.rspTotalNumber;
    }

    public void SetRspGraphID(char _rspGraphId) {
        this.rspGraphId = _rspGraphId;
    }

    public char GetRspGraphID() {
        return this.rspGraphId;
    }

    /**
     * Call before SetRspNeighborList. Every call adds 2 per neighbor to cmdLength: 5 neighbors take it
     * from 6 to 16.
     */
    public void SetNumNeighbor(byte _numNeighbor) {
        this.numNeighbor = _numNeighbor;
        this.neighborList = new char[_numNeighbor];
        this.cmdLength += _numNeighbor * 2; // Each neighbor's length is 2
    }

    public byte GetNumNeighbor() {
        return this.numNeighbor;
    }

    /**
     * Copies the first numNeighbor values from char_list, which must hold at least that many.
     * Chars are copied by value, so later changes to char_list do not reach this object.
     */
    public void SetRspNeighborList(char[] char_list) {
        for (int i = 0; i < this.numNeighbor; i++) {
            this.neighborList[i] = char_list[i];
        }
    }

    public char[] GetRspNeighborList() {
        // Returns the internal array itself, not a copy.
        return this.neighborList;
    }

    /**
     * Request cmdLength 1 = graphIndex. Response cmdLength 6 = 1 + 1 + 1 + 2 + 1, the fixed header bytes.
     */
    public Cmd785(boolean isReq) {
        this.cmdId = 0x0311;
        this.req = isReq;
        if (isReq) {
            this.cmdLength = 0x0001;
        } else {
            this.cmdLength = 0x0006;
        }
    }

    @Override
    public String GenerateReqPayload() {
        String s = "";
        // One byte as 2 hex characters, matching the request cmdLength of 1.
        s += Converter.ByteToHexString(this.graphIndex);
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
        // The header order is code, graph index, total number, graph ID, then neighbor count: 2 +
        // 2 + 2 + 4 + 2 = 12 hex characters.
        s += Converter.ByteToHexString(this.rspCode);
        s += Converter.ByteToHexString(this.rspGraphIndex);
        s += Converter.ByteToHexString(this.rspTotalNumber);
        s += Converter.CharToHexString(this.rspGraphId);
        s += Converter.ByteToHexString(this.numNeighbor);
        // numNeighbor, not the array length, bounds this loop, so neighborList must have at least
        // that many values.
        for (int i = 0; i < this.numNeighbor; i++) {
            s += Converter.CharToHexString(this.neighborList[i]);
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
            // Characters 0-6 hold the three 1-byte fields, 6-10 hold rspGraphId and 10-12 hold the
            // count, so offset reaches 12 where the neighbors begin. A payload cut inside the
            // header throws and is only logged, and the fields read before the cut keep their new
            // values.
            substring = payload.substring(0x0, 0x6);
            byte[] result = Converter.HexStringToByte(substring);
            this.rspCode = result[0x00];
            this.rspGraphIndex = result[0x01];
            this.rspTotalNumber = result[0x02];
            offset += 0x06;

            substring = payload.substring(0x6, 0xA);
            char[] result2 = Converter.HexStringToChar(substring);
            this.rspGraphId = result2[0x00];
            offset += 0x04;

            substring = payload.substring(0xA, 0xC);
            result = Converter.HexStringToByte(substring);
            byte count = result[0x00];
            offset += 0x02;

            // A count of 0 gives an empty list. The length restarts from the 6 header bytes and
            // adds the neighbors.
            char[] list = new char[count];
            // There is no length check before each neighbor. If the payload is too short for the
            // count, substring throws here and the exception is only logged. numNeighbor,
            // neighborList and cmdLength then keep their previous values, while the header fields
            // already read keep their new ones.
            for (int i = 0; i < count; i++) {
                substring = payload.substring(offset, offset + 0x4);
                result2 = Converter.HexStringToChar(substring);
                list[i] = result2[0x00];
                offset += 0x4;
            }
            // These three are stored together only after every neighbor has been read. For
            // example, a count of 3 reads characters 12-16, 16-20 and 20-24 and sets cmdLength to
            // 6 + 2 * 3 = 12.
            this.numNeighbor = count;
            this.neighborList = list;
            this.cmdLength = 0x0006;
            this.cmdLength += 2 * count; // Each neighbor's length is 2B
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String payload) {
        try {
            // Two hex characters give graphIndex. A payload under 2 characters throws at the
            // substring, changes nothing and is only logged.
            String substring1 = payload.substring(0x0, 0x2);
            byte[] result = Converter.HexStringToByte(substring1);
            this.graphIndex = result[0x00];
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
        // Returns the payload alone, without the cmdId and cmdLength prefix, for the side req
        // selects.
        if (this.req) {
            return this.GenerateReqPayload();
        } else {
            return this.GenerateRspPayload();
        }
    }
}
