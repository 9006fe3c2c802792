/*
 * Converts command 0x0344 between its fields and a hex string and back. A request carries a 5-byte
 * unique ID, and a response carries a 1-byte code followed by the responding 5-byte ID.
 * Generate*Payload builds the body, Generate*Cmd puts the 2-byte cmdId and the 1-byte cmdLength in
 * front of it, and Parse*Payload reads a body back. Because both bodies have a fixed size,
 * cmdLength is set once in the constructor and nothing changes it afterwards.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Cmd836 sends a unique ID and carries back a response code with the responding unique ID
 */
public class Cmd836 extends CmdInfo
{
    private static final Logger LOGGER = Logger.getLogger(Cmd836.class.getName());

    private byte[] uniqueId;
    private byte rspCode;
    private byte[] rspUniqueId;

    public byte[] GetUniqueID()
    {
        return this.uniqueId;
    }

    public void SetUniqueID(byte[] unique)
    {
        // An array shorter than 5 bytes is ignored without notice; a longer one contributes only
        // its first 5 bytes.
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

    public byte GetRspCode()
    {
        return this.rspCode;
    }

    public void SetRspCode(byte code)
    {
        this.rspCode = code;
    }

    public Cmd836(boolean req)
    {
        this.uniqueId = new byte[5];
        this.rspUniqueId = new byte[5];

        this.cmdId = 0x0344;
        this.req = req;
        if (req)
        {
            // Request length is the 5-byte ID. The response value 6 is code 1 + ID 5.
            this.cmdLength = 5;
        }
        else
        {
            this.cmdLength = 6;
        }
    }

    public String GenerateReqPayload()
    {
        String str = "";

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
        // Writes the code and then the ID, the same order ParseRspPayload reads them in.
        str += Converter.ByteArrayToHexString(this.rspUniqueId);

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

            // The code is read from byte 0 and the ID from bytes 1–5. Bytes beyond offset 5 are
            // ignored.
            this.rspCode = bytes[index++];
            System.arraycopy(bytes, index, this.rspUniqueId, 0, this.rspUniqueId.length);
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

            // The literal 5 equals the uniqueId buffer length set in the constructor.
            System.arraycopy(bytes, index, this.uniqueId, 0, 5);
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

    /**
     * req holds the req flag given to the constructor.
     */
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
