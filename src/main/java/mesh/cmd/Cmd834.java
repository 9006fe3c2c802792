/*
 * Converts command 0x0342 between its fields and a hex string and back. A request carries a 5-byte
 * address and a 2-byte graph index. A response carries a code, the address, the graph index, a
 * graph count, a graph ID and a list of 2-byte neighbor values. Generate*Payload builds the body,
 * Generate*Cmd puts cmdId and cmdLength in front of it, and Parse*Payload fills the fields from a
 * body. SetRspNeighbors is the one place that sets cmdLength after construction, so response
 * encoding needs it, or a complete ParseRspPayload, to have run first.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Cmd834 is defined to support graph information read
 */
public class Cmd834 extends CmdInfo
{
    private static final Logger LOGGER = Logger.getLogger(Cmd834.class.getName());

    private byte[] longAddr;
    private char graphIndex;
    private byte rspCode;
    private byte[] rspLongAddr;
    private char rspGraphIndex;
    private char rspNumGraph;
    private char rspGraphId;
    /**
     * Starts as null. GetRspNumNeighbors and GenerateRspPayload read its length, so a response
     * object needs SetRspNeighbors or a complete ParseRspPayload before it is encoded.
     */
    private char[] rspNeighbors;

    public byte[] GetLongAddr()
    {
        return this.longAddr;
    }

    public void SetLongAddr(byte[] addr)
    {
        // Only an array of exactly 5 bytes is copied; any other length, including a longer one, is
        // ignored without notice.
        if (addr.length == 5)
        {
            System.arraycopy(addr, 0, this.longAddr, 0, 5);
        }
    }

    public char GetGraphIndex()
    {
        return this.graphIndex;
    }

    public void SetGraphIndex(char value)
    {
        this.graphIndex = value;
    }

    public byte[] GetRspLongAddr()
    {
        return this.rspLongAddr;
    }

    public void SetRspLongAddr(byte[] unique)
    {
        if (unique.length == 5)
        {
            System.arraycopy(unique, 0, this.rspLongAddr, 0, 5);
        }
    }

    public char GetRspGraphIndex()
    {
        return this.rspGraphIndex;
    }

    public void SetRspGraphIndex(char value)
    {
        this.rspGraphIndex = value;
    }

    public char GetRspNumGraph()
    {
        return this.rspNumGraph;
    }

    public void SetRspNumGraph(char value)
    {
        this.rspNumGraph = value;
    }

    public char GetRspGraphID()
    {
        return this.rspGraphId;
    }

    public void SetRspGraphID(char value)
    {
        this.rspGraphId = value;
    }

    public char GetRspNumNeighbors()
    {
        return (char) this.rspNeighbors.length;
    }

    public char[] GetRspNeighbors()
    {
        // Returns the internal array. Changing its elements alters the encoded neighbors, while
        // cmdLength still matches the count.
        return this.rspNeighbors;
    }

    /**
     * The array is copied, so later changes to the caller's array do not reach this command. cmdLength
     * becomes 14 plus 2 per neighbor; for example, 3 neighbors give 20. From 57 neighbors on the
     * byte cast goes negative (14 + 114 = 128).
     */
    public void SetRspNeighbors(char[] neighbors)
    {
        this.rspNeighbors = new char[(char) neighbors.length];
        System.arraycopy(neighbors, 0, this.rspNeighbors, 0, this.rspNeighbors.length);
        this.cmdLength = (byte) (14 + (this.rspNeighbors.length << 1));
    }

    public byte GetRspCode()
    {
        return this.rspCode;
    }

    public void SetRspCode(byte code)
    {
        this.rspCode = code;
    }

    public Cmd834(boolean req)
    {
        this.longAddr = new byte[5];
        this.rspLongAddr = new byte[5];

        this.cmdId = 0x0342;
        this.req = req;
        if (req)
        {
            // Request: 5-byte address + 2-byte graph index = 7.
            this.cmdLength = 7;
        }
        else
        {
            // Response base: code 1 + address 5 + graph index 2 + graph count 2 + graph ID 2 +
            // neighbor count 2 = 14.
            this.cmdLength = 14;
        }
    }

    public String GenerateReqPayload()
    {
        String str = "";

        str += Converter.ByteArrayToHexString(this.longAddr);
        str += Converter.CharToHexString(this.graphIndex);

        return str;
    }

    public String GenerateReqCmd()
    {
        String str = "";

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
        str += Converter.ByteArrayToHexString(this.rspLongAddr);
        str += Converter.CharToHexString(this.rspGraphIndex);
        str += Converter.CharToHexString(this.rspNumGraph);
        str += Converter.CharToHexString(this.rspGraphId);
        // The neighbor count is a 2-byte field. With 3 neighbors the payload is 14 + 6 = 20 bytes,
        // which equals the cmdLength set by SetRspNeighbors.
        char numNeighbors = this.GetRspNumNeighbors();
        str += Converter.CharToHexString(numNeighbors);

        for (char i = 0; i < numNeighbors; i++)
        {
            str += Converter.CharToHexString(this.rspNeighbors[i]);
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

            // Fixed offsets: code 0, address 1–5, graph index 6–7, graph count 8–9, graph ID
            // 10–11, neighbor count 12–13, then neighbors from 14 in 2-byte steps.
            this.rspCode = bytes[index++];
            System.arraycopy(bytes, index, this.rspLongAddr, 0, this.rspLongAddr.length);
            index += this.rspLongAddr.length;
            this.rspGraphIndex = Converter.ByteArrayToChar(bytes, index);
            index += 2;
            this.rspNumGraph = Converter.ByteArrayToChar(bytes, index);
            index += 2;
            this.rspGraphId = Converter.ByteArrayToChar(bytes, index);
            index += 2;

            char numNeighbors = 0;
            char neighbor = 0;

            numNeighbors = Converter.ByteArrayToChar(bytes, index);
            index += 2;
            // Neighbors go into a new array that is installed only after all of them are read. A
            // truncated list therefore leaves the previous neighbors and cmdLength unchanged, while the
            // header fields above are already overwritten.
            char[] newNeighbors = new char[(char) numNeighbors];

            for (char i = 0; i < numNeighbors; i++)
            {
                neighbor = Converter.ByteArrayToChar(bytes, index);
                index += 2;
                newNeighbors[i] = neighbor;
            }
            this.SetRspNeighbors(newNeighbors);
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

            System.arraycopy(bytes, index, this.longAddr, 0, this.longAddr.length);
            index += this.longAddr.length;
            // The graph index spans bytes 5–6. If the payload is too short for it, the address
            // copied just before is kept and the failure is only logged.
            this.graphIndex = Converter.ByteArrayToChar(bytes, index);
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
        // Makes the same choice as toString, without the 3-byte header.
        if (this.req == true)
        {
            return this.GenerateReqPayload();
        }
        return this.GenerateRspPayload();
    }
}
