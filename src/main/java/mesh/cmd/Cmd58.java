/*
 * Builds and reads command 58, whose request carries a 6-byte tag, a 12-byte descriptor and a
 * 3-byte date, and whose response repeats that layout after a leading code byte. Request and
 * response values live in separate fields of one object, filled by setters or by the matching
 * Parse method. The Generate methods join the Converter output of the header and the fields in
 * layout order, and the ByteArray variants convert that string with Converter.HexStringToByte.
 * req, set in the constructor, decides which direction toString and toPurePayloadString render.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd58 extends CmdInfo {

    private final static Logger LOGGER = Logger.getLogger(Cmd58.class.getName());
    
    /**
     * Request fields with the same sizes as their rsp counterparts, 21 bytes in all.
     */
    private byte[] tag = new byte[6];
    private byte[] descriptor = new byte[12];
    private byte[] date = new byte[3];
    
    /**
     * The only field unique to the response, which is why response offsets sit one byte later than
     * request offsets.
     */
    private byte rspCode;
    private byte[] rspTag = new byte[6];
    private byte[] rspDescriptor = new byte[12];
    private byte[] rspDate = new byte[3];
    
    public Cmd58(boolean req)
    {
        cmdId = (char)58;
        this.req = req;
        // cmdLength matches the payload byte count: 6 + 12 + 3 = 21 for the request and 1 + 21 = 22 for
        // the response.
        if (this.req) {
            cmdLength = 21;
        }
        else {
            cmdLength = 22;
        }
    }
    
    public void SetRspCode(byte code)
    {
        rspCode = code;
    }
    
    public byte GetRspCode()
    {
        return rspCode;
    }
    
    /**
     * Returns the internal array rather than a copy.
     */
    public byte[] GetTag()
    {
        return tag;
    }
    
    /**
     * Accepts arrays of at least six bytes and stores the first six; anything shorter is dropped
     * without notice, and the same rule holds for every array setter here.
     */
    public void SetTag(byte[] value)
    {
        if (value.length >= tag.length) {
            System.arraycopy(value, 0, tag, 0, tag.length);
        }
    }
    
    public byte[] GetRspTag()
    {
        return rspTag;
    }
    
    public void SetRspTag(byte[] value)
    {
        if (value.length >= rspTag.length) {
            System.arraycopy(value, 0, rspTag, 0, rspTag.length);
        }
    }
    
    public byte[] GetDescriptor()
    {
        return descriptor;
    }
    
    public void SetDescriptor(byte[] value)
    {
        if (value.length >= descriptor.length) {
            System.arraycopy(value, 0, descriptor, 0, descriptor.length);
        }
    }
    
    public byte[] GetRspDescriptor()
    {
        return rspDescriptor;
    }
    
    public void SetRspDescriptor(byte[] value)
    {
        if (value.length >= rspDescriptor.length) {
            System.arraycopy(value, 0, rspDescriptor, 0, rspDescriptor.length);
        }
    }
    
    public byte[] GetDate()
    {
        return date;
    }
    
    public void SetDate(byte[] value)
    {
        if (value.length >= date.length) {
            System.arraycopy(value, 0, date, 0, date.length);
        }
    }
    
    public byte[] GetRspDate()
    {
        return rspDate;
    }
    
    public void SetRspDate(byte[] value)
    {
        if (value.length >= rspDate.length) {
            System.arraycopy(value, 0, rspDate, 0, rspDate.length);
        }
    }
    
    /**
     * No code byte here; tag, descriptor and date give the 21 bytes that the request cmdLength
     * counts.
     */
    public String GenerateReqPayload()
    {
        String str = "";
        str += Converter.ByteArrayToHexString(tag);
        str += Converter.ByteArrayToHexString(descriptor);
        str += Converter.ByteArrayToHexString(date);
        
        return str;
    }
    
    public String GenerateReqCmd()
    {
        String str = "";
        str += Converter.CharToHexString(cmdId);
        
        str += Converter.ByteToHexString(cmdLength);
        
        str += GenerateReqPayload();
        
        return str;
    }
    
    public byte[] GenerateReqCmdByteArray()
    {       
        return Converter.HexStringToByte(GenerateReqCmd());
    }
           
    /**
     * The same three fields follow the code, so every field offset is one greater than in the
     * request.
     */
    public String GenerateRspPayload()
    {
        String str = "";
        str += Converter.ByteToHexString(rspCode);
        str += Converter.ByteArrayToHexString(rspTag);
        str += Converter.ByteArrayToHexString(rspDescriptor);
        str += Converter.ByteArrayToHexString(rspDate);
        
        return str;
    }
    
    public String GenerateRspCmd()
    {
        String str = "";
        str += Converter.CharToHexString(cmdId);
        
        str += Converter.ByteToHexString(cmdLength);
        
        str += GenerateRspPayload();
        
        return str;
    }
    
    public byte[] GenerateRspCmdByteArray()
    {
        return Converter.HexStringToByte(GenerateRspCmd());
    }
    
    public void ParseRspPayload(String payload)
    {
        try {
            // Layout is code at 0, tag at 1..6, descriptor at 7..18 and date at 19..21, with index
            // stepped by each array's length. On a short payload the earlier fields still update
            // and the exception is logged.
            byte[] bytes = Converter.HexStringToByte(payload);

            rspCode = bytes[0];
            System.arraycopy(bytes, 1, rspTag, 0, rspTag.length);
            int index = 1 + rspTag.length;
            System.arraycopy(bytes, index, rspDescriptor, 0, rspDescriptor.length);
            index+=rspDescriptor.length;
            System.arraycopy(bytes, index, rspDate, 0, rspDate.length);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException se)
        {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }
    
    public void ParseReqPayload(String payload)
    {
        try {
            // Layout is tag at 0..5, descriptor at 6..17 and date at 18..20. For example, a
            // 20-byte payload fills tag and descriptor, but arraycopy throws before copying the
            // date, so date keeps its old value.
            byte[] bytes = Converter.HexStringToByte(payload);

            System.arraycopy(bytes, 0, tag, 0, tag.length);
            int index = 0 + tag.length;
            System.arraycopy(bytes, index, descriptor, 0, descriptor.length);
            index+=descriptor.length;
            System.arraycopy(bytes, index, date, 0, date.length);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException se)
        {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
        
    }
           
    /**
     * Returns the full command for the direction chosen at construction.
     */
    public String toString() {
        if (req) {
            return GenerateReqCmd();
        } else {
            return GenerateRspCmd();
        }
    }
    
    public String toPurePayloadString() {
        if (req) {
            return GenerateReqPayload();
        } else {
            return GenerateRspPayload();
        }
    }
}
