/*
 * Builds and reads command 6, whose request carries pollingAddr and lcMode and whose response
 * carries a code followed by rspPollingAddr and rspLcMode. Setters or the Parse methods fill the
 * fields. The Generate methods join the Converter output of the header and the payload bytes in a
 * fixed order, and the ByteArray variants convert that string with Converter.HexStringToByte.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd6 extends CmdInfo {
 
    private final static Logger LOGGER = Logger.getLogger(Cmd6.class.getName());
    
    private byte rspCode;
    /**
     * Request fields. Their rsp counterparts are separate, so parsing a response never overwrites
     * them.
     */
    private byte pollingAddr;
    private byte lcMode;
    private byte rspPollingAddr;
    private byte rspLcMode;
    
    public Cmd6(boolean req)
    {
        cmdId = (char)6;
        this.req = req;
        // cmdLength matches the payload byte count: 2 for the request and 3 for the response.
        if (this.req) {
            cmdLength = 2;
        }
        else {
            cmdLength = 3;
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
    
    public byte GetPollingAddr()
    {
        return pollingAddr;
    }
    
    public void SetPollingAddr(byte pa)
    {
        pollingAddr = pa;
    }
    
    public byte GetLcMode()
    {
        return lcMode;
    }
    
    public void SetLcMode(byte mode)
    {
        lcMode = mode;
    }
    
    public byte GetRspPollingAddr()
    {
        return rspPollingAddr;
    }
    
    public void SetRspPollingAddr(byte pa)
    {
        rspPollingAddr = pa;
    }
    
    public byte GetRspLcMode()
    {
        return rspLcMode;
    }
    
    public void SetRspLcMode(byte mode)
    {
        rspLcMode = mode;
    }
    
    /**
     * pollingAddr goes at offset 0 and lcMode at offset 1; ParseReqPayload reads the same offsets.
     */
    public String GenerateReqPayload()
    {
        String str = "";
        str += Converter.ByteToHexString(pollingAddr);
        str += Converter.ByteToHexString(lcMode);
        
        return str;
    }
    
    /**
     * The header of cmdId and cmdLength precedes the payload; the Parse methods take only the
     * payload.
     */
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
     * The code byte leads, and the two response fields follow at offsets 1 and 2.
     */
    public String GenerateRspPayload()
    {
        String str = "";
        str += Converter.ByteToHexString(rspCode);
        str += Converter.ByteToHexString(rspPollingAddr);
        str += Converter.ByteToHexString(rspLcMode);
        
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
            // Layout is code at 0, rspPollingAddr at 1 and rspLcMode at 2. A two-byte payload
            // updates the first two fields, then throws and logs, leaving rspLcMode unchanged.
            byte[] bytes = Converter.HexStringToByte(payload);

            rspCode = bytes[0];
            rspPollingAddr = bytes[1];
            rspLcMode = bytes[2];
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
            // A one-byte payload sets pollingAddr and keeps the previous lcMode.
            byte[] bytes = Converter.HexStringToByte(payload);

            pollingAddr = bytes[0];
            lcMode = bytes[1];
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
     * Chooses the request or response command from req.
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
