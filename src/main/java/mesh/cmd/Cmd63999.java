/*
 * Wraps a six-byte device id and a variable-length data block, and in the response puts a response
 * code before them. Unlike the fixed-size commands, it builds byte arrays with
 * ByteArrayOutputStream and reads them with ByteBuffer. Its length byte is computed from each
 * built payload rather than fixed in the constructor. toString hex-encodes a freshly built
 * command, which also updates cmdLength, while toPurePayloadString hex-encodes only the payload.
 */
package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd63999 extends CmdInfo{
    private static final Logger logger = Logger.getLogger(Cmd63999.class.getName());
    
    private byte[] deviceId;
    
    private byte rspCode;
    private byte[] data;
    
    /**
     * cmdLength is not set here; each generate call recomputes it from the payload.
     */
    public Cmd63999(boolean req){
        deviceId = new byte[6];
        // 0xF9FF is 63999 in decimal.
        cmdId = (char) 0x0f9ff;
        this.req = req;
        
    }
    
    public byte[] getDeivceId() { return deviceId; }
    public void setDeivceId(byte[] deivceId) { copyByteArray(deivceId, this.deviceId); }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { 
        // A fresh array sized to the input replaces the old one, so the data length follows each
        // call. A null argument throws NullPointerException here.
        this.data = new byte[data.length];
        copyByteArray(data, this.data);
    }
    
    @Override
    public void ParseReqPayload(String payload) {
        // Conversion runs outside the try, so its exceptions reach the caller; only errors from
        // the buffer reads below are logged.
        byte[] tmp = Converter.HexStringToByte(payload);
        ByteBuffer bb = ByteBuffer.wrap(tmp);
        try{
            bb.get(deviceId);
            
            // Everything after the six id bytes becomes data, so 10 bytes give 4 data bytes. With
            // fewer than six bytes, bb.get throws before copying and both deviceId and data keep
            // their old values.
            data = new byte[tmp.length - deviceId.length];
            bb.get(data);
        }catch(Exception e){
            logger.log(Level.INFO, "ParseRspPayloadException occurs", e);
        }
    }
    
    public byte[] generateReqPayload(){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try{
            bos.write(deviceId);
            // If data has not been set, this write throws NullPointerException, which is logged,
            // and the result holds only the device id.
            bos.write(data);
        }catch(Exception e){
            logger.log(Level.SEVERE, "generateReqPayload exception", e);
        }
        return bos.toByteArray();
    }
    
    public byte[] generateReqCmd(){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] tmpPayload = generateReqPayload();
        // The length is cast to a byte, so payloads over 127 bytes give a negative cmdLength and over 255
        // lose the high bits; e.g. 6 + 10 bytes give 16.
        cmdLength = (byte) tmpPayload.length;
        try{
            bos.write(Converter.CharToByteArray(cmdId));
            // write(int) keeps only the low eight bits of cmdLength.
            bos.write(cmdLength);
            bos.write(tmpPayload);
        }catch(Exception e){
            logger.log(Level.SEVERE, "generateReqCmd exception", e);
        }
        return bos.toByteArray();
    }
    
    @Override
    public byte[] GenerateReqCmdByteArray() { return generateReqCmd(); }
    
    @Override
    public void ParseRspPayload(String payload) {
        byte[] tmp = Converter.HexStringToByte(payload);
        ByteBuffer bb = ByteBuffer.wrap(tmp);
        try{
            rspCode = bb.get();
            bb.get(deviceId);
            
            // The extra 1 is the rspCode byte, so a 12-byte payload gives 12 - 6 - 1 = 5 data
            // bytes and exactly seven bytes give empty data.
            data = new byte[tmp.length - deviceId.length - 1];
            bb.get(data);
        }catch(Exception e){
            logger.log(Level.INFO, "ParseRspPayloadException occurs", e);
        }
    }
    
    public byte[] generateRspPayload(){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try{
            bos.write(rspCode);
            bos.write(deviceId);
            bos.write(data);
        }catch(Exception e){
            logger.log(Level.SEVERE, "generateRspPayload exception", e);
        }
        return bos.toByteArray();
    }
    
    public byte[] generateRspCmd(){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] tmpPayload = generateRspPayload();
        // As on the request side, the byte cast wraps lengths above 127, and here the payload
        // already counts 7 bytes before data.
        cmdLength = (byte) tmpPayload.length;
        try{
            bos.write(Converter.CharToByteArray(cmdId));
            bos.write(cmdLength);
            bos.write(tmpPayload);
        }catch(Exception e){
            logger.log(Level.SEVERE, "generateRspCmd exception", e);
        }
        return bos.toByteArray();
    }
    
    @Override
    public byte[] GenerateRspCmdByteArray() { return generateRspCmd(); }
    
    @Override
    public String toString(){
        return (req) ? Converter.ByteArrayToHexString(generateReqCmd()) : Converter.ByteArrayToHexString(generateRspCmd());
    }
    
    @Override
    public String toPurePayloadString(){
        return (req) ? Converter.ByteArrayToHexString(generateReqPayload()) : Converter.ByteArrayToHexString(generateRspPayload());
    }
}
