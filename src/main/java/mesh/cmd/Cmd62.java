/*
 * Builds and reads a command whose request names four channels by code. For each of four slots,
 * its response returns a channel code, a unit code and a float. Request and response data live in
 * separate arrays, so parsing a response does not overwrite the request's codes. The constructor
 * fixes all four arrays at length four. The setters copy into these arrays rather than replacing
 * them, and the getters hand out the live arrays, so a change made through a returned array shows
 * up in the next generated string.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd62 extends CmdInfo{
    private static final Logger logger = Logger.getLogger(Cmd62.class.getName());
    
    /* To collect most recent analog channel values */
    private byte[] acnc;        // analog channel number codes(up to 4)
    private byte rspCode;
    private byte[] rspAcnc;
    private byte[] rspUc;
    private float[] rspLac;
    
    public Cmd62(boolean req){
        // '>' has character code 62 and leads every generated header.
        cmdId = '>';
        this.req = req;
        acnc = new byte[4];
        
        rspAcnc = new byte[4];
        rspUc = new byte[4];
        rspLac = new float[4];
        
        // cmdLength matches the payload size: 4 channel codes for a request, 1 + 4 + 4 + 4×4 = 25 bytes
        // for a response.
        if(req){
            cmdLength = 4;
        }else{
            cmdLength = 25;
        }
    }
    
    public void SetRspCode(byte rspCode) { this.rspCode = rspCode; }
    public byte GetRspCode() { return this.rspCode; }
    public byte[] GetACNC() { return acnc; }
    public void SetACNC(byte[] acnc) { 
        // Only the first four elements are copied. An array shorter than four is ignored without
        // error, which leaves the previous codes in place.
        if(acnc.length >= this.acnc.length)
            System.arraycopy(acnc, 0, this.acnc, 0, this.acnc.length); 
    }
    public byte[] GetRspACNC() { return rspAcnc; }
    public void SetRspACNC(byte[] acnc) { 
        if(acnc.length >= this.rspAcnc.length)
        System.arraycopy(acnc, 0, this.rspAcnc, 0, this.rspAcnc.length); 
    }
    public byte[] GetRspUC() { return rspUc; }
    public void SetRspUC(byte[] uc) { 
        if(uc.length >= this.rspUc.length)
        System.arraycopy(uc, 0, this.rspUc, 0, this.rspUc.length); 
    }
    
    public float[] GetRspLAC() { return rspLac; }
    /**
     * The same rule holds for the floats: five values copy the first four, and three values change
     * nothing.
     */
    public void SetRspLAC(float[] lac) { 
        if(lac.length >= this.rspLac.length)
            System.arraycopy(lac, 0, this.rspLac, 0, this.rspLac.length);
    }
    
    @Override
    public String GenerateReqPayload() {
        String payload = "";
        // All four codes are always written, so a request always has the 4 bytes its cmdLength
        // claims.
        payload += Converter.ByteArrayToHexString(acnc);
        return payload;
    }

    @Override
    public String GenerateReqCmd() {
        String cmd = "";
        cmd += Converter.CharToHexString(cmdId);
        cmd += Converter.ByteToHexString(cmdLength);
        cmd += GenerateReqPayload();
        
        return cmd;
    }
    
    @Override
    public byte[] GenerateReqCmdByteArray() { return Converter.HexStringToByte(GenerateReqCmd()); }
    
    @Override
    public String GenerateRspPayload() {
        String payload = "";
        payload += Converter.ByteToHexString(rspCode);
        payload += Converter.ByteArrayToHexString(rspAcnc);
        payload += Converter.ByteArrayToHexString(rspUc);
        // Four floats of four bytes each close the 25-byte payload, after 1 + 4 + 4 bytes of
        // codes.
        payload += Converter.FloatArrayToHexString(rspLac);
        
        return payload;
    }
    
    @Override
    public String GenerateRspCmd() {
        String cmd = "";
        
        cmd += Converter.CharToHexString(cmdId);
        cmd += Converter.ByteToHexString(cmdLength);
        cmd += GenerateRspPayload();
        
        return cmd;
    }
    
    @Override
    public byte[] GenerateRspCmdByteArray() { return Converter.HexStringToByte(GenerateRspCmd()); }
    
    @Override
    public void ParseRspPayload(String payload) {
        try{
            int offset = 0;
            byte[] tmp;
            tmp = Converter.HexStringToByte(payload);
            rspCode = tmp[offset++];
            // System.arraycopy checks bounds before copying, so a payload too short for a block
            // throws without changing that block, while earlier fields keep what they read.
            System.arraycopy(tmp, offset, rspAcnc, 0, rspAcnc.length);
            offset+=rspAcnc.length;
            System.arraycopy(tmp, offset, rspUc, 0, rspUc.length);
            offset+=rspUc.length;
            // The floats start at byte 9 and sit at 9, 13, 17 and 21.
            for(int i = 0 ; i < rspLac.length ; i++){
                rspLac[i] = Converter.ByteArrayToFloat(tmp, offset);
                offset+=4;
            }
        }catch(ArrayIndexOutOfBoundsException e){
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }catch(StringIndexOutOfBoundsException e){
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }
    
    @Override
    public void ParseReqPayload(String payload) {
        try{
            int offset = 0;
            byte[] tmp;
            tmp = Converter.HexStringToByte(payload);
            // Only the first four bytes are taken and extra bytes are ignored. With fewer than
            // four, the copy throws first and acnc stays unchanged after the logged exception.
            System.arraycopy(tmp, offset, acnc, 0, acnc.length);
        }catch(ArrayIndexOutOfBoundsException e){
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }catch(StringIndexOutOfBoundsException e){
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }
    
    @Override
    public String toString(){
        return (req) ? GenerateReqCmd() : GenerateRspCmd();
    }
    
    @Override
    public String toPurePayloadString(){
        return (req) ? GenerateReqPayload() : GenerateRspPayload();
    }
}
