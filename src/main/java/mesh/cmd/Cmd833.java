/*
 * Converts command 0x0341 between its fields and a hex string and back. A request carries a 5-byte
 * unique ID, a neighbor index and a count to read. A response carries a code, the ID, the index
 * and a list of neighbor health entries. The Generate*Payload methods build the body, Generate*Cmd
 * puts cmdId and cmdLength in front of it, and the ByteArray variants turn that string into bytes;
 * the Parse*Payload methods read a body back into the fields. cmdLength is kept in step with the
 * response list by AddRspNbrHlthInfo and ParseRspPayload, and GenerateRspCmd writes whatever value
 * it holds at that moment.
 */
package mesh.cmd;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Cmd833 is defined to support neighbor information read
 */
public class Cmd833 extends CmdInfo
{
    private static final Logger LOGGER = Logger.getLogger(Cmd833.class.getName());

    /**
     * GetUniqueID returns this buffer itself rather than a copy, so writing into the returned
     * array changes what GenerateReqPayload emits.
     */
    private byte[] uniqueId;
    private byte nbrIndex;
    private byte numToRead;
    private byte rspCode;
    private byte[] rspUniqueId;
    private byte rspNbrIndex;
    /**
     * The response count is taken from this list's size, not from a stored field. Every entry must
     * go through AddRspNbrHlthInfo so that cmdLength grows with it.
     */
    private ArrayList<NeighborHealthInfo> rspNbrHlthInfoList;

    public byte[] GetUniqueID()
    {
        return this.uniqueId;
    }

    public void SetUniqueID(byte[] unique)
    {
        // An array shorter than 5 bytes is ignored without notice. A longer one contributes only
        // its first 5 bytes.
        if (unique.length >= this.uniqueId.length)
        {
            System.arraycopy(unique, 0, this.uniqueId, 0, this.uniqueId.length);
        }
    }

    public byte GetNbrIndex()
    {
        return this.nbrIndex;
    }

    public void SetNbrIndex(byte value)
    {
        this.nbrIndex = value;
    }

    public byte GetNumToRead()
    {
        return this.numToRead;
    }

    public void SetNumToRead(byte value)
    {
        this.numToRead = value;
    }

    public byte[] GetRspUniqueID()
    {
        return this.rspUniqueId;
    }

    public void SetRspUniqueID(byte[] unique)
    {
        if (unique.length >= this.rspUniqueId.length)
        {
            System.arraycopy(unique, 0, this.rspUniqueId, 0, this.rspUniqueId.length);
        }
    }

    public byte GetRspNbrIndex()
    {
        return this.rspNbrIndex;
    }

    public void SetRspNbrIndex(byte value)
    {
        this.rspNbrIndex = value;
    }

    public byte GetRspNumToRead()
    {
        // The size is cast to byte, and this value is both the count written and the bound of the
        // encode loop.
        return (byte) this.rspNbrHlthInfoList.size();
    }

    public NeighborHealthInfo GetRspNbrHlthInfo(byte index)
    {
        // The byte index is widened to int; an index past the end of the list throws
        // IndexOutOfBoundsException from ArrayList.
        return this.rspNbrHlthInfoList.get(index);
    }

    /**
     * Each entry adds 15 to cmdLength, its encoded size: nickname 2 + RSL 1 + three 4-byte counters.
     */
    public void AddRspNbrHlthInfo(NeighborHealthInfo info)
    {
        this.rspNbrHlthInfoList.add(info);
        this.cmdLength += 15;
    }

    public byte GetRspCode()
    {
        return this.rspCode;
    }

    public void SetRspCode(byte code)
    {
        this.rspCode = code;
    }

    /**
     * Both unique-ID buffers are fixed at 5 bytes, and setters and parsers copy into them rather
     * than replacing them. cmdLength starts at 7 for a request (ID 5 + index 1 + count 1) and at 8 for a
     * response (code 1 + ID 5 + index 1 + count 1).
     */
    public Cmd833(boolean req)
    {
        this.uniqueId = new byte[5];
        this.rspUniqueId = new byte[5];
        this.rspNbrHlthInfoList = new ArrayList<NeighborHealthInfo>();

        this.cmdId = 0x0341;
        this.req = req;
        this.cmdLength = (byte) (req ? 7 : 8);
    }

    public String GenerateReqPayload()
    {
        String str = "";

        // The request body is 7 bytes, written in the order ParseReqPayload reads them back: ID
        // 0–4, index 5, count 6.
        str += Converter.ByteArrayToHexString(this.uniqueId);
        str += Converter.ByteToHexString(this.nbrIndex);
        str += Converter.ByteToHexString(this.numToRead);

        return str;
    }

    public String GenerateReqCmd()
    {
        String str = "";

        // The header is the 2-byte cmdId and the 1-byte cmdLength as stored; neither is recomputed
        // from the payload.
        str += Converter.CharToHexString(this.cmdId);
        str += Converter.ByteToHexString(this.cmdLength);
        str += this.GenerateReqPayload();

        return str;
    }

    public byte[] GenerateReqCmdByteArray()
    {
        return Converter.HexStringToByte(this.GenerateReqCmd());
    }

    public String GenerateRspPayload()
    {
        String str = "";

        str += Converter.ByteToHexString(this.rspCode);
        str += Converter.ByteArrayToHexString(this.rspUniqueId);
        str += Converter.ByteToHexString(this.rspNbrIndex);
        // The count is read once, so the header count and the loop bound agree. With 2 entries the
        // payload is 8 + 2 × 15 = 38 bytes.
        byte numToRead = this.GetRspNumToRead();
        str += Converter.ByteToHexString(numToRead);

        for (byte i = 0; i < numToRead; i++)
        {
            // The entry field order (nickname, RSL, sent, failed, received) must match the reads
            // in ParseRspPayload.
            NeighborHealthInfo tmp = this.GetRspNbrHlthInfo(i);
            str += Converter.CharToHexString(tmp.GetNickname());
            str += Converter.ByteToHexString(tmp.GetRSL());
            str += Converter.IntToHexString(tmp.GetNumTrans());
            str += Converter.IntToHexString(tmp.GetNumFail());
            str += Converter.IntToHexString(tmp.GetNumRecv());
        }

        return str;
    }

    public String GenerateRspCmd()
    {
        String str = "";

        str += Converter.CharToHexString(this.cmdId);
        str += Converter.ByteToHexString(this.cmdLength);
        str += this.GenerateRspPayload();

        return str;
    }

    public byte[] GenerateRspCmdByteArray()
    {
        return Converter.HexStringToByte(this.GenerateRspCmd());
    }

    public void ParseRspPayload(String string)
    {
        try
        {
            byte[] bytes = Converter.HexStringToByte(string);
            int index = 0;
            byte numToRead = 0;
            char nickname = 0;
            int numTrans = 0;
            int numFail = 0;
            int numRecv = 0;
            byte rsl = 0;

            // Fixed offsets: code at 0, ID at 1–5, index at 6, count at 7, then entries from 8 in
            // 15-byte steps.
            this.rspCode = bytes[index++];
            System.arraycopy(bytes, index, this.rspUniqueId, 0, this.rspUniqueId.length);
            index += this.rspUniqueId.length;
            this.rspNbrIndex = bytes[index++];
            // A count byte of 0x80 or above is negative as a Java byte, so the loop below then
            // reads no entries.
            numToRead = bytes[index++];
            // Clearing the list and resetting cmdLength before the loop keeps cmdLength at 8 plus 15 per entry
            // actually parsed, even if a truncated payload stops the loop early.
            this.rspNbrHlthInfoList.clear();
            this.cmdLength = 8;

            for (byte i = 0; i < numToRead; i++)
            {
                // Entry k starts at byte 8 + 15k; for k = 1 that is 23.
                nickname = Converter.ByteArrayToChar(bytes, index);
                index += 2;
                rsl = bytes[index++];
                numTrans = Converter.ByteArrayToInt(bytes, index);
                index += 4;
                numFail = Converter.ByteArrayToInt(bytes, index);
                index += 4;
                numRecv = Converter.ByteArrayToInt(bytes, index);
                index += 4;
                NeighborHealthInfo tmp = new NeighborHealthInfo(nickname, rsl, numTrans, numFail, numRecv);
                this.AddRspNbrHlthInfo(tmp);
            }
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException ex)
        {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    public void ParseReqPayload(String string)
    {
        try
        {
            byte[] bytes = Converter.HexStringToByte(string);
            int index = 0;

            // Reads the ID from bytes 0–4, the index from 5 and the count from 6. A payload
            // shorter than 7 bytes is logged, and only the fields read before the short point are
            // updated.
            System.arraycopy(bytes, index, this.uniqueId, 0, this.uniqueId.length);
            index += this.uniqueId.length;
            this.nbrIndex = bytes[index++];
            this.numToRead = bytes[index];
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException ex)
        {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    public String toString()
    {
        // req holds the req flag given to the constructor.
        if (this.req == true)
        {
            return this.GenerateReqCmd();
        }
        return this.GenerateRspCmd();
    }

    public String toPurePayloadString()
    {
        // Makes the same request/response choice as toString but leaves out the cmdId and
        // cmdLength header.
        if (this.req == true)
        {
            return this.GenerateReqPayload();
        }
        return this.GenerateRspPayload();
    }
}
