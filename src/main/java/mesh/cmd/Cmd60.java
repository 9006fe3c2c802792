/*
 * Builds and reads command 60, whose request carries one acnc byte and whose response carries a
 * code, rspAcnc, rspAcuc and two float fields. Setters or the Parse methods fill the fields. The
 * Generate methods join the Converter output of the header and the fields in a fixed order, and
 * the ByteArray variants convert that string with Converter.HexStringToByte. Response floats go
 * through Converter.FloatToHexString and come back through Converter.ByteArrayToFloat.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd60 extends CmdInfo {

    private final static Logger LOGGER = Logger.getLogger(Cmd60.class.getName());
    
    private byte rspCode;
    private byte acnc;
    private byte rspAcnc;
    private byte rspAcuc;
    /**
     * Stored as float and serialized by Converter, not written as single bytes like the other
     * fields.
     */
    private float rspAcl;
    private float rspAcpr;
    
    public Cmd60(boolean req)
    {
        cmdId = (char)60;
        this.req = req;
        // The request counts its one acnc byte. The response's 11 is 3 single bytes plus two
        // floats, with the parse offsets 3 and 7 giving the first float four bytes, and 7 + 4 = 11
        // ending the payload.
        if (this.req) {
            cmdLength = 1;
        }
        else {
            cmdLength = 11;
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
    
    public byte GetACNC()
    {
        return acnc;
    }
    
    public void SetACNC(byte value)
    {
        acnc = value;
    }
    
    public byte GetRspACNC()
    {
        return rspAcnc;
    }
    
    public void SetRspACNC(byte value)
    {
        rspAcnc = value;
    }
    
    public byte GetRspACUC()
    {
        return rspAcuc;
    }
    
    public void SetRspACUC(byte value)
    {
        rspAcuc = value;
    }
    
    public float GetRspACL()
    {
        return rspAcl;
    }
    
    /**
     * Stored as given, with no range check.
     */
    public void SetRspACL(float value)
    {
        rspAcl = value;
    }
    
    public float GetRspACPR()
    {
        return rspAcpr;
    }
    
    public void SetRspACPR(float value)
    {
        rspAcpr = value;
    }
    
    public String GenerateReqPayload()
    {
        String str = "";
        str += Converter.ByteToHexString(acnc);
        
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
     * Order is code, rspAcnc, rspAcuc, rspAcl, rspAcpr, the order ParseRspPayload reads at offsets
     * 0, 1, 2, 3 and 7.
     */
    public String GenerateRspPayload()
    {
        String str = "";
        str += Converter.ByteToHexString(rspCode);
        str += Converter.ByteToHexString(rspAcnc);
        str += Converter.ByteToHexString(rspAcuc);
        str += Converter.FloatToHexString(rspAcl);
        str += Converter.FloatToHexString(rspAcpr);
        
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
            // The fields are read in order, so a short payload updates those before the failure
            // point; with five bytes, the three single-byte fields change and both floats keep
            // their old values, provided Converter.ByteArrayToFloat throws one of the caught
            // types.
            byte[] bytes = Converter.HexStringToByte(payload);

            rspCode = bytes[0];
            rspAcnc = bytes[1];
            rspAcuc = bytes[2];
            rspAcl = Converter.ByteArrayToFloat(bytes, 3);
            rspAcpr = Converter.ByteArrayToFloat(bytes, 7);
            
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
            // Only byte 0 is read; extra bytes are ignored.
            byte[] bytes = Converter.HexStringToByte(payload);

            acnc = bytes[0];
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
     * Returns the command form for the direction chosen at construction.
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
