/*
 * Builds and reads command 57, whose request is only the cmdId and cmdLength header and whose
 * response carries a code, a 6-byte tag, a 12-byte descriptor and a 3-byte date. Setters and
 * ParseRspPayload fill the response fields. The Generate methods join the Converter output in the
 * same field order, and the ByteArray variants convert that string with Converter.HexStringToByte.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Only the response carries data. The request consists of the leading cmdId and cmdLength fields followed by
 * an empty payload.
 */
public class Cmd57 extends CmdInfo {

    private final static Logger LOGGER = Logger.getLogger(Cmd57.class.getName());
    
    private byte rspCode;
    /**
     * The three arrays have fixed sizes of 6, 12 and 3, so the response carries 21 bytes after the
     * code; setters copy into them and never resize them.
     */
    private byte[] rspTag = new byte[6];
    private byte[] rspDescriptor = new byte[12];
    private byte[] rspDate = new byte[3];
    
    public Cmd57(boolean req)
    {
        cmdId = (char)57;
        this.req = req;
        // cmdLength matches the payload byte count: 0 for the request and 1 + 6 + 12 + 3 = 22 for the
        // response.
        if (this.req) {
            cmdLength = 0;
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
     * Returns the live array, so a caller's writes change later generated responses.
     */
    public byte[] GetRspTag()
    {
        return rspTag;
    }
    
    /**
     * Copies the first six bytes only when at least six are given; a shorter array leaves the old
     * tag in place without notice.
     */
    public void SetRspTag(byte[] value)
    {
        if (value.length >= rspTag.length) {
            System.arraycopy(value, 0, rspTag, 0, rspTag.length);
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
     * The request payload is always empty, so GenerateReqCmd writes only cmdId and a cmdLength of
     * 0.
     */
    public String GenerateReqPayload()
    {
        String str = "";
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
     * Field order is code, tag, descriptor, date, which is the order ParseRspPayload reads them
     * back.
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
            // Layout is code at 0, tag at 1..6, descriptor at 7..18 and date at 19..21. index
            // advances by each array's length, so resizing an array shifts every later offset. A
            // short payload updates the fields that fit and logs the rest.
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
    
    /**
     * The request payload is empty (cmdLength 0), so there is nothing to read and every field
     * stays as it was.
     */
    public void ParseReqPayload(String payload)
    {
        
    }
           
    /**
     * Chooses the request or response form from req, including the header.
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
