/*
 * Encodes and decodes a command as hex text through Converter. The request carries one dvg byte;
 * the response carries a code, three further single bytes and five floats. The constructor sets
 * cmdId, req and cmdLength. GenerateReqCmd and GenerateRspCmd put cmdId and cmdLength in front of
 * the payload, and the ByteArray methods decode that hex into raw bytes. ParseReqPayload and
 * ParseRspPayload read payload-only hex and assign fields in the order the payload is written,
 * logging index exceptions instead of throwing them.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd81 extends CmdInfo
{
    private static final Logger logger = Logger
            .getLogger(Cmd81.class.getName());

    /**
     * The only request field. GenerateReqPayload writes it and ParseReqPayload takes it from the
     * first decoded byte.
     */
    private byte dvg;
    /**
     * Response fields are declared in wire order: four single bytes, rspCode to rspTpuc, at
     * offsets 0 to 3. Then come five floats at offsets 4, 8, 12, 16 and 20.
     */
    private byte rspCode;
    private byte rspDvg;
    private byte rspTps;
    private byte rspTpuc;
    private float rspMinLtpv;
    private float rspMaxLtpv;
    private float rspMinUtpv;
    private float rspMaxUtpv;
    private float rspMd;

    /**
     * The value given to cmdLength matches the payload size in bytes: 1 for the request, 4 + 5 × 4 = 24
     * for the response.
     */
    public Cmd81(boolean req)
    {
        this.cmdId = 'Q';
        this.req = req;
        if (req)
        {
            this.cmdLength = 1;
        }
        else
        {
            // 24 is the last float offset, 20, plus its four bytes. If a response field is added,
            // this value and ParseRspPayload's offsets must change together.
            this.cmdLength = 24;
        }
    }

    public void SetRspCode(byte code)
    {
        this.rspCode = code;
    }
    public byte GetRspCode()
    {
        return this.rspCode;
    }

    public byte GetDVG()
    {
        return this.dvg;
    }

    public void SetDVG(byte dvg)
    {
        this.dvg = dvg;
    }

    public byte GetRspDVG()
    {
        return this.rspDvg;
    }

    public void SetRspDVG(byte dvg)
    {
        this.rspDvg = dvg;
    }

    public byte GetRspTPS()
    {
        return this.rspTps;
    }

    public void SetRspTPS(byte tps)
    {
        this.rspTps = tps;
    }

    public float GetRspMaxLTPV()
    {
        return this.rspMaxLtpv;
    }

    public void SetRspMaxLTPV(float v)
    {
        this.rspMaxLtpv = v;
    }

    public float GetRspMinLTPV()
    {
        return this.rspMinLtpv;
    }

    public void SetRspMinLTPV(float v)
    {
        this.rspMinLtpv = v;
    }

    public float GetRspMinUTPV()
    {
        return this.rspMinUtpv;
    }

    public void SetRspMinUTPV(float v)
    {
        this.rspMinUtpv = v;
    }

    public float GetRspMaxUTPV()
    {
        return this.rspMaxUtpv;
    }

    public void SetRspMaxUTPV(float v)
    {
        this.rspMaxUtpv = v;
    }

    public byte GetRspTPUC()
    {
        return this.rspTpuc;
    }

    public void SetRspTPUC(byte tpuc)
    {
        this.rspTpuc = tpuc;
    }

    public float GetRspMD()
    {
        return this.rspMd;
    }

    public void SetRspMD(float md)
    {
        this.rspMd = md;
    }

    @Override
    public String GenerateReqPayload()
    {
        String s = new String();
        s += Converter.ByteToHexString(this.dvg);
        return s;
    }

    @Override
    public String GenerateReqCmd()
    {
        String s = new String();
        s += Converter.CharToHexString(this.cmdId);
        s += Converter.ByteToHexString(this.cmdLength);
        s += GenerateReqPayload();
        return s;
    }

    @Override
    public byte[] GenerateReqCmdByteArray()
    {
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    @Override
    public String GenerateRspPayload()
    {
        String s = new String();
        // This order must match the offsets in ParseRspPayload, or a generated response would not
        // parse back into the same fields.
        s += Converter.ByteToHexString(this.rspCode);
        s += Converter.ByteToHexString(this.rspDvg);
        s += Converter.ByteToHexString(this.rspTps);
        s += Converter.ByteToHexString(this.rspTpuc);
        // The floats follow the four byte fields, and ParseRspPayload reads each float from a
        // four-byte step starting at offset 4.
        s += Converter.FloatToHexString(this.rspMinLtpv);
        s += Converter.FloatToHexString(this.rspMaxLtpv);
        s += Converter.FloatToHexString(this.rspMinUtpv);
        s += Converter.FloatToHexString(this.rspMaxUtpv);
        s += Converter.FloatToHexString(this.rspMd);
        return s;
    }

    @Override
    public String GenerateRspCmd()
    {
        String s = new String();
        s += Converter.CharToHexString(this.cmdId);
        s += Converter.ByteToHexString(this.cmdLength);
        s += GenerateRspPayload();
        return s;
    }

    @Override
    public byte[] GenerateRspCmdByteArray()
    {
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    @Override
    public void ParseRspPayload(String s)
    {
        byte[] bytes;
        try
        {
            // Unlike the other commands here, the whole string is decoded without being cut first.
            // Bytes past the last float read are simply never looked at.
            bytes = Converter.HexStringToByte(s);
            // Fields are assigned one at a time. If the array is too short, an exception stops the
            // sequence partway: earlier fields hold new values and later ones keep their old
            // values.
            this.rspCode = bytes[0];
            this.rspDvg = bytes[1];
            this.rspTps = bytes[2];
            this.rspTpuc = bytes[3];
            // Each float starts four bytes after the previous one. For example, rspMaxUtpv is read
            // at 16, right after rspMinUtpv at 12.
            this.rspMinLtpv = Converter.ByteArrayToFloat(bytes, 4);
            this.rspMaxLtpv = Converter.ByteArrayToFloat(bytes, 8);
            this.rspMinUtpv = Converter.ByteArrayToFloat(bytes, 12);
            this.rspMaxUtpv = Converter.ByteArrayToFloat(bytes, 16);
            this.rspMd = Converter.ByteArrayToFloat(bytes, 20);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch ( StringIndexOutOfBoundsException e)
        {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String s)
    {
        byte[] bytes;
        try
        {
        // Only bytes[0] is used, so any extra input is ignored. An empty decoded array makes
        // bytes[0] throw; the exception is logged and dvg stays unchanged.
        bytes = Converter.HexStringToByte(s);
        this.dvg = bytes[0];
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch ( StringIndexOutOfBoundsException e)
        {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public String toString()
    {
        // The branch follows the req flag set in the constructor, not which fields were filled. A
        // response object prints the response frame even if only request fields were set.
        if (this.req == true)
        {
            return this.GenerateReqCmd();
        }
        else
        {
            return this.GenerateRspCmd();
        }
    }

    @Override
    public String toPurePayloadString()
    {
        // Makes the same choice as toString but leaves out the cmdId and cmdLength prefix. This is
        // the form the Parse methods expect.
        if (this.req == true)
        {
            return this.GenerateReqPayload();
        }
        else
        {
            return this.GenerateRspPayload();
        }
    }
}
