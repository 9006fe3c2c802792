/*
 * Builds and reads command 59, whose request carries one numPreambles byte and whose response
 * carries a code followed by rspNumPreambles. Setters or the Parse methods fill the fields. The
 * Generate methods join the Converter output for cmdId, cmdLength and the payload, and the
 * ByteArray variants convert that string with Converter.HexStringToByte.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd59 extends CmdInfo {

    private final static Logger LOGGER = Logger.getLogger(Cmd59.class.getName());
    
    private byte rspCode;
    /**
     * The only request field; the request cmdLength of 1 counts just this byte.
     */
    private byte numPreambles;
    /**
     * Kept apart from numPreambles, so one object can hold both sides.
     */
    private byte rspNumPreambles;
    
    public Cmd59(boolean req)
    {
        cmdId = (char)59;
        this.req = req;
        // cmdLength matches the payload byte count: 1 for the request and 2 for the response.
        if (this.req) {
            cmdLength = 1;
        }
        else {
            cmdLength = 2;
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
    
    public byte GetNumPreambles()
    {
        return numPreambles;
    }
    
    public void SetNumPreambles(byte value)
    {
        numPreambles = value;
    }
    
    public byte GetRspNumPreambles()
    {
        return rspNumPreambles;
    }
    
    public void SetRspNumPreambles(byte value)
    {
        rspNumPreambles = value;
    }
    
    /**
     * The request payload is this single byte.
     */
    public String GenerateReqPayload()
    {
        String str = "";
        str += Converter.ByteToHexString(numPreambles);
        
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
     * Writes the code first and then rspNumPreambles, matching ParseRspPayload's offsets 0 and 1.
     */
    public String GenerateRspPayload()
    {
        String str = "";
        str += Converter.ByteToHexString(rspCode);
        str += Converter.ByteToHexString(rspNumPreambles);
        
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
            // A one-byte payload sets rspCode, then throws at index 1 and logs, so rspNumPreambles
            // keeps its old value.
            byte[] bytes = Converter.HexStringToByte(payload);

            rspCode = bytes[0];
            rspNumPreambles = bytes[1];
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
            // Reads byte 0 only, and ignores any extra bytes. If the payload converts to no bytes,
            // the exception is logged and numPreambles is left unchanged.
            byte[] bytes = Converter.HexStringToByte(payload);

            numPreambles = bytes[0];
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
     * Renders the direction fixed by req, with the header.
     */
    public String toString() {
        if (req) {
            return GenerateReqCmd();
        } else {
            return GenerateRspCmd();
        }
    }
    
    /**
     * Unlike toString, this omits the leading cmdId and cmdLength fields, giving the form the Parse methods
     * expect.
     */
    public String toPurePayloadString() {
        if (req) {
            return GenerateReqPayload();
        } else {
            return GenerateRspPayload();
        }
    }
}
