/*
 * Converts command 0x0343 between its fields and a hex string and back. A request carries only a
 * 5-byte unique ID. A response carries a code, the ID and a list of entries, each holding a 2-byte
 * command number and a 4-byte receive count. Generate*Payload builds the body, Generate*Cmd puts
 * cmdId and cmdLength in front of it, and Parse*Payload fills the fields from a body. cmdLength is
 * grown by AddRspBurstCmdInfo and reset by ParseRspPayload, so it tracks the list when entries are
 * added through those paths only.
 */
package mesh.cmd;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Cmd835 is defined to support BurstManager info read
 */
public class Cmd835 extends CmdInfo
{
    private static final Logger LOGGER = Logger.getLogger(Cmd835.class.getName());

    private byte[] uniqueId;
    private byte rspCode;
    private byte[] rspUniqueId;

	/**
	 * Its size is the entry count written in the response. Entries must be added through
	 * AddRspBurstCmdInfo so that cmdLength follows.
	 */
	private ArrayList<BurstCmdInfo> burstCmdList;

    public byte[] GetUniqueID()
    {
        return this.uniqueId;
    }

    public void SetUniqueID(byte[] unique)
    {
        // An array shorter than 5 bytes is ignored; a longer one contributes only its first 5
        // bytes.
        if (unique.length >= this.uniqueId.length)
        {
            System.arraycopy(unique, 0, this.uniqueId, 0, this.uniqueId.length);
        }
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

    public byte GetRspNumBurstCmd()
    {
        // The size is cast to byte and serves as both the written count and the encode loop bound.
        return (byte) this.burstCmdList.size();
    }

    public BurstCmdInfo GetRspBurstCmdInfo(byte index)
    {
        return this.burstCmdList.get(index);
    }

    /**
     * Each entry adds 6 to cmdLength, its encoded size: command number 2 + receive count 4.
     */
    public void AddRspBurstCmdInfo(BurstCmdInfo info)
    {
        this.burstCmdList.add(info);
        this.cmdLength += 6;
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
     * The request payload is the 5-byte ID, hence 5. The response value 7 (code 1 + ID 5 + count
     * 1) is the same base ParseRspPayload resets to before adding 6 per entry.
     */
    public Cmd835(boolean req)
    {
        this.uniqueId = new byte[5];
        this.rspUniqueId = new byte[5];
        this.burstCmdList = new ArrayList<BurstCmdInfo>();

        this.cmdId = 0x0343;
        this.req = req;
        if (req)
        {
            this.cmdLength = 5;
        }
        else
        {
            this.cmdLength = 7;
        }
    }

    public String GenerateReqPayload()
    {
        String str = "";

        // The whole request body is the 5-byte ID, matching the request cmdLength of 5.
        str += Converter.ByteArrayToHexString(this.uniqueId);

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
        str += Converter.ByteArrayToHexString(this.rspUniqueId);
        // Each entry takes 6 bytes, so 3 entries give a payload of 7 + 18 = 25 bytes, equal to
        // cmdLength after three adds.
        byte numBurstCmd = this.GetRspNumBurstCmd();
        str += Converter.ByteToHexString(numBurstCmd);

        for (byte i = 0; i < numBurstCmd; i++)
        {
            BurstCmdInfo tmp = this.GetRspBurstCmdInfo(i);
            str += Converter.CharToHexString(tmp.GetCmdNum());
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
            byte numBurstCmd = 0;
            char cmdNum = 0;
            int numRecv = 0;

            // Fixed offsets: code 0, ID 1–5, count 6, then entry k at 7 + 6k, e.g. byte 19 for k =
            // 2.
            this.rspCode = bytes[index++];
            System.arraycopy(bytes, index, this.rspUniqueId, 0, this.rspUniqueId.length);
            index += this.rspUniqueId.length;
            // A count byte of 0x80 or above is negative as a Java byte, so the loop reads no
            // entries.
            numBurstCmd = bytes[index++];
            // The list is cleared and cmdLength reset before the loop, so a truncated payload leaves only
            // the entries parsed before the short one, with cmdLength matching them.
            this.burstCmdList.clear();
            this.cmdLength = 7;

            for (byte i = 0; i < numBurstCmd; i++)
            {
                cmdNum = Converter.ByteArrayToChar(bytes, index);
                index += 2;
                numRecv = Converter.ByteArrayToInt(bytes, index);
                index += 4;
                BurstCmdInfo tmp = new BurstCmdInfo(cmdNum, numRecv);
                this.AddRspBurstCmdInfo(tmp);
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

			// Only the first 5 bytes are used; any extra bytes in the string are ignored.
			System.arraycopy(Converter.HexStringToByte(string), 0, this.uniqueId, 0, this.uniqueId.length);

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
        if (this.req == true)
        {
            return this.GenerateReqCmd();
        }
        return this.GenerateRspCmd();
    }

    public String toPurePayloadString()
    {
        // Makes the same choice as toString, without the cmdId and cmdLength header.
        if (this.req == true)
        {
            return this.GenerateReqPayload();
        }
        return this.GenerateRspPayload();
    }
}
