package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Class for kernel command
 * 
 */
public class Cmd64512  extends CmdInfo {
  private static final Logger logger = Logger.getLogger(Cmd64512.class.getName());
  private byte rspCode;
  private byte[] payload;
  
  /**
   * Returns the internal array itself, not a copy.
   */
  public byte[] getPayload(){
    return payload;
  }
  
  /**
   * d is copied, so later changes to d do not reach payload. d must not be null.
   */
  public void setRspDeviceID(byte[] d){
    payload = new byte[d.length];
    System.arraycopy(d, 0, payload, 0, d.length);
  }
  
  /**
   * Constructor
   * 
   * @param req
   *          request or response
   */
  public Cmd64512(boolean req) {
    // cmdLength starts at zero; the generate methods overwrite it with the real payload length.
    this.cmdId = (char) 0xFC00;
    this.req = req;
    this.cmdLength = 0x0000;
  }
              
  /**
   * Generate the request kernel payload in byte array
   * 
   * @return byte array formed payload
   */
  public byte[] generateReqPayload(){
    // The request has no payload, so the request frame is the id followed by a length byte of 0.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    return baos.toByteArray();
  }

  /**
   * Generate the request kernel command in byte array
   * 
   * @return byte array formed cmd id + length + payload
   */
  public byte[] generateReqCmd(){
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] payload = generateReqPayload();
    // The length is held in one byte and write(int) keeps only the low 8 bits, so only lengths up
    // to 255 come through unchanged.
    cmdLength = (byte) payload.length;
    try {
      baos.write(Converter.CharToByteArray(cmdId));
      baos.write(cmdLength);
      baos.write(payload);
    } catch (Exception e) {
      logger.log(Level.SEVERE, "generateReqCmd exception", e);
    }
    return baos.toByteArray();
  }
  
  /**
   * Generate the complete kernel request command byte array
   * 
   * @return byte array formed cmd id + length + payload
   */
  public byte[] GenerateReqCmdByteArray() {
    return generateReqCmd();
  }

  public byte[] generateRspPayload(){
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      baos.write(rspCode);
      // Response code 0x02 is sent alone, with nothing after it. For other codes a null payload
      // makes the write throw; the exception is logged and only the code is returned.
      if (rspCode == 0x02){
        return baos.toByteArray();
      } else {
        baos.write(payload);
      }
    } catch (Exception e) {
      logger.log(Level.SEVERE, "generateReqPayload exception", e);
    }
    return baos.toByteArray();
  }  

  /**
   * Generate the response kernel command in byte array
   * 
   * @return byte array formed cmd id + length + payload
   */
  public byte[] generateRspCmd(){
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] payload = generateRspPayload();
    cmdLength = (byte) payload.length;
    try {
      baos.write(Converter.CharToByteArray(cmdId));
      baos.write(cmdLength);
      baos.write(payload);
    } catch (Exception e) {
      logger.log(Level.SEVERE, "generateRspCmd exception", e);
    }
    return baos.toByteArray();
  }
  /**
   * Generate the complete kernel response command byte array
   * 
   * @return byte array formed cmd id + length + payload
   */
  public byte[] GenerateRspCmdByteArray() {
    return generateRspCmd();
  }

  public void ParseRspPayload(String msg) {
    ByteBuffer bb = ByteBuffer.wrap(Converter.HexStringToByte(msg));
    // The payload size is the decoded byte count minus one for the code, so "02AABB" gives 2
    // bytes. msg needs at least two hex characters, because an empty msg gives a size of -1 here,
    // outside the try.
    payload = new byte[msg.length()/2-1];

    try {
      rspCode = bb.get();
      bb.get(payload);
    } catch (Exception e) {
       logger.log(Level.INFO, "ParseRspPayloadException occurs", e);
    }
    
  }

  public void ParseReqPayload(String msg) {
    ByteBuffer bb = ByteBuffer.wrap(Converter.HexStringToByte(msg));
  }
  /**
   * To string function
   * 
   * @return the hex string of the kernel request or response command
   */
  public String toString() {
    if (req) {
      return Converter.ByteArrayToHexString(generateReqCmd());
    } else {
      return Converter.ByteArrayToHexString(generateRspCmd());
    }
  }
  
  /**
   * To string function for pure payload (i.e. no head in byte hex)
   * 
   * @return the hex string of the kernel request or response payload
   */
  public String toPurePayloadString() {
    if (req) {
      return Converter.ByteArrayToHexString(generateReqPayload());
    } else {
      return Converter.ByteArrayToHexString(generateRspPayload());
    }
  }
}
