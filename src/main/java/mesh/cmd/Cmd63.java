/*
 * Encodes a request that names one channel by a single code byte, and a response that describes
 * that channel's setup: four code bytes, two range floats, a damping float and a final flag byte.
 * Both are hex strings made of the command id, a length byte and the payload. The constructor
 * fixes the length rather than taking it from the data. The response keeps its own channel code in
 * rspAcnc, apart from the request's acnc, so one object can hold both. Each parse method mirrors
 * the matching generate method and must keep the same field order.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd63 extends CmdInfo{
    private static final Logger logger = Logger.getLogger(Cmd63.class.getName());
    
    /* To collect most recent analog channel values */
    private byte acnc;  // analog channel number code
    private byte rspCode;
    private byte rspAcnc;
    private byte asc;   // analog signal code
    private byte tfc;   // transfer function code
    private byte ulrvuc;    // upper and lower range values' unit code
    private float urv;      // upper range value
    private float lrv;      // lower range value
    private float dv;       // damping value
    private byte acf;       // alarm and contact function
    
    public Cmd63(boolean req){
        // '?' has character code 63.
        cmdId = '?';
        this.req = req;
        if(req){
            cmdLength = 1;
        }else{
            // 18 = five one-byte fields (rspCode, rspAcnc, asc, tfc, ulrvuc) + three 4-byte floats
            // + acf.
            cmdLength = 18;
        }
    }
    
    public byte GetACNC() { return this.acnc; }
    public void SetACNC(byte acnc) { this.acnc = acnc; }
    public void SetRspCode(byte rspCode) { this.rspCode = rspCode; }
    public byte GetRspCode() { return this.rspCode; }
    public byte GetRspACNC() { return this.rspAcnc; }
    public void SetRspACNC(byte acnc) { this.rspAcnc = acnc; }
    public byte GetASC() { return this.asc; }
    public void SetASC(byte asc) { this.asc = asc; }
    public byte GetTFC() { return this.tfc; }
    public void SetTFC(byte tfc) { this.tfc = tfc; }
    public byte GetULRVUC() { return this.ulrvuc; }
    public void SetULRVUC(byte ulrvuc) { this.ulrvuc = ulrvuc; }
    public float GetURV() { return this.urv; }
    public void SetURV(float urv) { this.urv = urv; }
    public float GetLRV() { return this.lrv; }
    public void SetLRV(float lrv) { this.lrv = lrv; }
    public float GetDV() { return this.dv; }
    public void SetDV(float dv) { this.dv = dv; }
    public byte GetACF() { return this.acf; }
    public void SetACF(byte acf) { this.acf = acf; }
    
    @Override
    public String GenerateReqPayload() {
        String payload = "";
        // The request payload is this single byte, matching cmdLength 1.
        payload += Converter.ByteToHexString(acnc);
        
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
        payload += Converter.ByteToHexString(rspAcnc);
        payload += Converter.ByteToHexString(asc);
        payload += Converter.ByteToHexString(tfc);
        payload += Converter.ByteToHexString(ulrvuc);
        // urv is written before lrv, and ParseRspPayload reads them in that order, so changing the
        // order on only one side swaps the two range values.
        payload += Converter.FloatToHexString(urv);
        payload += Converter.FloatToHexString(lrv);
        payload += Converter.FloatToHexString(dv);
        payload += Converter.ByteToHexString(acf);
        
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
            // The single-byte fields sit at bytes 0 to 4, then urv at 5, lrv at 9, dv at 13 and
            // acf at 17.
            tmp = Converter.HexStringToByte(payload);
            rspCode = tmp[offset++];
            rspAcnc = tmp[offset++];
            asc = tmp[offset++];
            tfc = tmp[offset++];
            ulrvuc = tmp[offset++];
            urv = Converter.ByteArrayToFloat(tmp, offset);
            offset+=4;
            lrv = Converter.ByteArrayToFloat(tmp, offset);
            offset+=4;
            dv = Converter.ByteArrayToFloat(tmp, offset);
            offset+=4;
            // acf is the last field, so offset is not advanced, and any bytes past 17 are ignored.
            acf = tmp[offset];
        }catch(ArrayIndexOutOfBoundsException e){
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }catch(StringIndexOutOfBoundsException e){
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }
    
    @Override
    public void ParseReqPayload(String payload) {
        try{
            byte[] tmp = Converter.HexStringToByte(payload);
            // Only the first byte is used, and an empty payload leaves acnc unchanged.
            acnc = tmp[0];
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
