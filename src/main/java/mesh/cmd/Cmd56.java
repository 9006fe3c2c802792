/*
 * Builds and reads both payloads of command 56: a request made of dvc and a three-byte dvtsn, and
 * a response that puts rspCode ahead of rspDvc and rspDvtsn. Setters fill the fields. The Generate
 * methods join the Converter output for cmdId, cmdLength and the payload fields in a fixed order,
 * and the ByteArray variants pass that string through Converter.HexStringToByte. The Parse methods
 * go the other way: they read payload-only strings back into the same fields, at the offsets the
 * Generate methods write them.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Holds both directions of one exchange. Request fields and rsp-prefixed response fields are kept
 * apart, and req, set from req, decides which pair toString and toPurePayloadString emit.
 */
public class Cmd56 extends CmdInfo {

    /**
     * Used only by the two Parse methods, to record a caught index exception at INFO level.
     */
    private final static Logger LOGGER = Logger.getLogger(Cmd56.class.getName());
    
    private byte rspCode;
    private byte dvc;
    /**
     * Always three bytes, because the setter and the parser copy into this array instead of
     * replacing it, so the offsets in ParseReqPayload stay valid.
     */
    private byte[] dvtsn = new byte[3];
    private byte rspDvc;
    private byte[] rspDvtsn = new byte[3];
    
    /**
     * Nothing shown changes cmdLength after this, so the header that both GenerateReqCmd and
     * GenerateRspCmd write carries the length for the direction chosen here; use the Generate pair
     * that matches req.
     */
    public Cmd56(boolean req)
    {
        cmdId = (char)56;
        this.req = req;
        // The value given to cmdLength equals the payload byte count for that direction: 1 + 3 = 4 for a
        // request and 1 + 1 + 3 = 5 for a response.
        if (this.req) {
            cmdLength = 4;
        }
        else {
            cmdLength = 5;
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
    
    public byte GetDVC()
    {
        return dvc;
    }
    
    public void SetDVC(byte value)
    {
        dvc = value;
    }
    
    public byte GetRspDVC()
    {
        return rspDvc;
    }
    
    public void SetRspDVC(byte value)
    {
        rspDvc = value;
    }
    
    /**
     * Returns the internal array itself, so writes through it change what the next
     * GenerateReqPayload emits.
     */
    public byte[] GetDVTSN()
    {
        return dvtsn;
    }
    
    /**
     * Copies only the first three bytes: {1,2,3,4} stores {1,2,3}. A shorter array is ignored
     * without notice and the previous value stays.
     */
    public void SetDVTSN(byte[] value)
    {
        if (value.length >= dvtsn.length) {
            System.arraycopy(value, 0, dvtsn, 0, dvtsn.length);
        }
    }
    
    public byte[] GetRspDVTSN()
    {
        return rspDvtsn;
    }
    
    /**
     * Same rule as SetDVTSN: a value shorter than three bytes leaves rspDvtsn unchanged, and a
     * longer one has its tail dropped.
     */
    public void SetRspDVTSN(byte[] value)
    {
        if (value.length >= rspDvtsn.length) {
            System.arraycopy(value, 0, rspDvtsn, 0, rspDvtsn.length);
        }
    }
    
    /**
     * dvc comes first and dvtsn follows, matching ParseReqPayload's offsets of 0 and 1..3.
     */
    public String GenerateReqPayload()
    {
        String str = "";
        str += Converter.ByteToHexString(dvc);
        str += Converter.ByteArrayToHexString(dvtsn);
        
        return str;
    }
    
    /**
     * The cmdId and cmdLength header goes in front of the payload; the Parse methods expect the
     * string without this header.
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
           
    public String GenerateRspPayload()
    {
        String str = "";
        str += Converter.ByteToHexString(rspCode);
        str += Converter.ByteToHexString(rspDvc);
        str += Converter.ByteArrayToHexString(rspDvtsn);
        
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
    
    /**
     * Expects only the payload, without the leading cmdId and cmdLength fields, laid out as GenerateRspPayload
     * writes it: code at 0, rspDvc at 1, rspDvtsn at 2..4. Extra bytes are ignored.
     */
    public void ParseRspPayload(String payload)
    {
        // On a short payload, fields assigned before the failing index keep their new values. With
        // two bytes, rspCode and rspDvc change, while arraycopy throws before copying, so rspDvtsn
        // keeps its old content. Only the two caught exception types are absorbed; any other
        // propagates.
        try {
            byte[] bytes = Converter.HexStringToByte(payload);

            rspCode = bytes[0];
            rspDvc = bytes[1];
            System.arraycopy(bytes, 2, rspDvtsn, 0, rspDvtsn.length);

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
     * Layout is dvc at 0 and dvtsn at 1..3. A one-byte payload updates dvc, logs the exception and
     * leaves dvtsn unchanged.
     */
    public void ParseReqPayload(String payload)
    {
        try {
            byte[] bytes = Converter.HexStringToByte(payload);

            dvc = bytes[0];
            System.arraycopy(bytes, 1, dvtsn, 0, dvtsn.length);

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
     * Returns the full command with its header, for the direction fixed at construction.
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
