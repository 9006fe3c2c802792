/*
 * Encodes a command that carries one channel's damping value. The request holds a channel code and
 * a float, and the response holds a response code, a channel code and a float. Request and
 * response values are kept in separate fields, so parsing one direction leaves the other
 * untouched. Headers and payloads are hex strings, and the length byte comes from the constructor,
 * not from the data.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64 extends CmdInfo{
    private static final Logger logger = Logger.getLogger(Cmd64.class.getName());
    
    private byte acnc;        // analog channel number code
    private float acadv;      // analog channel damping value
    private byte rspCode;
    private byte rspAcnc;
    private float rspAcadv;
    
    public Cmd64(boolean req){
        // '@' has character code 64.
        cmdId = '@';
        this.req = req;
        // cmdLength matches the payload size: 1 code byte + 4-byte float = 5 for a request, plus rspCode =
        // 6 for a response.
        if(req){
            cmdLength = 5;
        }else{
            cmdLength = 6;
        }
    }
    
    public void SetRspCode(byte rspCode) { this.rspCode = rspCode; }
    public byte GetRspCode() { return this.rspCode; }
    public byte GetACNC() { return this.acnc; }
    public void SetACNC(byte acnc) { this.acnc = acnc; }
    public byte GetRspACNC() { return this.rspAcnc; }
    public void SetRspACNC(byte acnc) { this.rspAcnc = acnc; }
    public float GetACADV() { return this.acadv; }
    public void SetACADV(float acadv) { this.acadv = acadv; }
    public float GetRspACADV() { return this.rspAcadv; }
    public void SetRspACADV(float acadv) { this.rspAcadv = acadv; }
    
    @Override
    public String GenerateReqPayload() {
        String payload = "";
        payload += Converter.ByteToHexString(acnc);
        // The float follows the code byte, at the offset 1 that ParseReqPayload reads it from.
        payload += Converter.FloatToHexString(acadv);
        return payload;
    }

    @Override
    public String GenerateReqCmd() {
        String cmd = "";
        cmd += Converter.CharToHexString(cmdId);
        // cmdLength is written as set in the constructor, 5 for a request, and is not checked
        // against the payload built next.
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
        payload += Converter.ByteToHexString(rspAcnc);
        // rspAcadv starts at byte 2, after rspCode and rspAcnc, which is where ParseRspPayload
        // reads it.
        payload += Converter.FloatToHexString(rspAcadv);
        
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
            rspAcnc = tmp[offset++];
            // Bytes past the sixth are ignored. A payload too short for a field ends the parse
            // with a logged message, and the fields already read keep their new values.
            rspAcadv = Converter.ByteArrayToFloat(tmp, offset);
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
            acnc = tmp[offset++];
            // On the request side, the float sits at byte 1, right after acnc.
            acadv = Converter.ByteArrayToFloat(tmp, offset);
        }catch(ArrayIndexOutOfBoundsException e){
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }catch(StringIndexOutOfBoundsException e){
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }
    
    @Override
    public String toString(){
        // Both directions use the same id, length and payload order; they differ only in the
        // payload generator and the fixed length.
        return (req) ? GenerateReqCmd() : GenerateRspCmd();
    }
    
    @Override
    public String toPurePayloadString(){
        return (req) ? GenerateReqPayload() : GenerateRspPayload();
    }
}
