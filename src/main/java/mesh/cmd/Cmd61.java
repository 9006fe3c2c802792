/*
 * Holds one command's fields for both directions. It turns them into a hex string made of the
 * command id, a length byte and the payload, and reads a response payload back into the same
 * fields. A request carries nothing after its header. A response carries a response code, then
 * five pairs of a one-byte code and a four-byte float. Generate and parse walk the fields in the
 * same order, so a payload built by GenerateRspPayload reads back through ParseRspPayload into the
 * same values.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd61 extends CmdInfo{
    private static final Logger logger = Logger.getLogger(Cmd61.class.getName());
    
    private byte rspCode;
    private byte pvacuc;
    private float pval;     // PV analog current value
    private byte pvuc;      // PV unit code
    private float pv;       // PV value
    private byte svuc;
    private float sv;
    private byte tvuc;
    private float tv;
    private byte qvuc;
    private float qv;
    
    /**
     * req picks which direction toString and toPurePayloadString render; cmdLength is fixed per direction.
     */
    public Cmd61(boolean req){
        // The character '=' has code 61, and it leads every header that GenerateReqCmd and
        // GenerateRspCmd build.
        cmdId = '=';

        this.req = req; 
        // A request has no payload bytes, so its cmdLength is 0.
        if(req)
            cmdLength = 0;
        else
            cmdLength = 26;
    }

    public void SetRspCode(byte rspCode) { this.rspCode = rspCode; }
    public byte GetRspCode() { return this.rspCode; }
    public byte GetPVACUC() { return this.pvacuc; }
    public void SetPVACUC(byte pvacuc) { this.pvacuc = pvacuc; }
    public byte GetPVUC() { return this.pvuc; }
    public void SetPVUC(byte pvuc) { this.pvuc = pvuc; }
    public byte GetSVUC() { return this.svuc; }
    public void SetSVUC(byte svuc) { this.svuc = svuc; }
    public float GetPVAL() { return this.pval; }
    public void SetPVAL(float pval) { this.pval = pval; }
    public float GetPV() { return this.pv; }
    public void SetPV(float pv) { this.pv = pv; }
    public float GetSV() { return this.sv; }
    public void SetSV(float sv) { this.sv = sv; }
    public byte GetTVUC() { return this.tvuc; }
    public void SetTVUC(byte tvuc) { this.tvuc = tvuc; }
    public float GetTV() { return this.tv; }
    public void SetTV(float tv) { this.tv = tv; }
    public byte GetQVUC() { return this.qvuc; }
    public void SetQVUC(byte qvuc) { this.qvuc = qvuc; }
    public float GetQV() { return this.qv; }
    public void SetQV(float qv) { this.qv = qv; }
    
    @Override
    public String GenerateReqPayload() {
        String payload = "";
        
        return payload;
    }

    @Override
    public String GenerateReqCmd() {
        String cmd = "";
        
        // The header is the id, then the fixed cmdLength, then the payload, so cmdLength is sent
        // as set in the constructor whatever the payload holds.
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
        
        // This order must match the offsets in ParseRspPayload, because moving one field shifts
        // the byte positions of every field after it.
        payload += Converter.ByteToHexString(rspCode);
        payload += Converter.ByteToHexString(pvacuc);
        payload += Converter.FloatToHexString(pval);
        payload += Converter.ByteToHexString(pvuc);
        payload += Converter.FloatToHexString(pv);
        payload += Converter.ByteToHexString(svuc);
        payload += Converter.FloatToHexString(sv);
        payload += Converter.ByteToHexString(tvuc);
        payload += Converter.FloatToHexString(tv);
        payload += Converter.ByteToHexString(qvuc);
        payload += Converter.FloatToHexString(qv);
        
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
            // Each float's offset follows from the one-byte fields before it: pval at 2, pv at 7,
            // sv at 12, tv at 17 and qv at 22, ending at byte 26.
            tmp = Converter.HexStringToByte(payload);
            rspCode = tmp[offset++];
            pvacuc = tmp[offset++];
            pval = Converter.ByteArrayToFloat(tmp, offset);
            offset+=4;
            pvuc = tmp[offset++];
            pv = Converter.ByteArrayToFloat(tmp, offset);
            offset+=4;
            svuc = tmp[offset++];
            sv = Converter.ByteArrayToFloat(tmp, offset);
            offset+=4;
            tvuc = tmp[offset++];
            tv = Converter.ByteArrayToFloat(tmp, offset);
            offset+=4;
            qvuc = tmp[offset++];
            qv = Converter.ByteArrayToFloat(tmp, offset);
        }catch(ArrayIndexOutOfBoundsException e){
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }catch(StringIndexOutOfBoundsException e){
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }
    
    @Override
    public void ParseReqPayload(String payload) {
        
    }
    
    @Override
    public String toString(){
        // The direction chosen in the constructor picks the generator, so one object always
        // renders the same side.
        return (req) ? GenerateReqCmd() : GenerateRspCmd();
    }
    
    @Override
    public String toPurePayloadString(){
        return (req) ? GenerateReqPayload() : GenerateRspPayload();
    }
}
