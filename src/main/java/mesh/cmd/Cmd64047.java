package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Max hop limit command with id 0xFA2F. Requests and responses carry the same payload: maxHopLimit
 * as produced by Converter.IntToByteArray.
 */
public class Cmd64047  extends GuiCmdInfo {
  private int maxHopLimit;
  private static final Logger logger = Logger.getLogger(Cmd64047.class.getName());
  
  public int getMaxHopLimit(){
    return maxHopLimit;
  }
  
  public void setMaxHopLimit(int i){
    maxHopLimit = i;
  }
  
  /**
   * Constructor
   * 
   * @param req
   *          request or response
   */
  public Cmd64047(boolean req) {
    this.cmdId = (char) 0xFA2F;
    this.req = req;
    this.cmdLength = 0x00;
  }
              
  /**
   * A write failure is logged, and whatever was written so far is returned, which may be an empty
   * array.
   */
  public byte[] generateReqPayload(){
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      baos.write(Converter.IntToByteArray(maxHopLimit));
    } catch (Exception e) {
      logger.log(Level.SEVERE, "generateReqPayload exception", e);
    }
    return baos.toByteArray();
  }

  /**
   * Generate the request max hop limit command in byte array
   * 
   * @return byte array formed cmd id + length + payload
   */
  public byte[] generateReqCmd(){
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] payload = generateReqPayload();
    // cmdLength is set before the header is written so the length field matches this payload. Calling
    // this, or toString, therefore changes cmdLength.
    cmdLength = (char) payload.length;
    try {
      baos.write(Converter.CharToByteArray(cmdId));
      baos.write(Converter.CharToByteArray(cmdLength));
      baos.write(payload);
    } catch (Exception e) {
      logger.log(Level.SEVERE, "generateReqCmd exception", e);
    }
    return baos.toByteArray();
  }
  
  /**
   * Generate the complete max hop limit request command byte array
   * 
   * @return byte array formed cmd id + length + payload
   */
  public byte[] GenerateReqCmdByteArray() {
    return generateReqCmd();
  }
  
  /**
   * Same bytes as the request payload; both directions carry only maxHopLimit.
   */
  public byte[] generateRspPayload(){
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      baos.write(Converter.IntToByteArray(maxHopLimit));
    } catch (Exception e) {
      logger.log(Level.SEVERE, "generateReqPayload exception", e);
    }
    return baos.toByteArray();
  }  

  /**
   * Generate the response max hop limit command in byte array
   * 
   * @return byte array formed cmd id + length + payload
   */
  public byte[] generateRspCmd(){
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] payload = generateRspPayload();
    cmdLength = (char) payload.length;
    try {
      baos.write(Converter.CharToByteArray(cmdId));
      baos.write(Converter.CharToByteArray(cmdLength));
      baos.write(payload);
    } catch (Exception e) {
      logger.log(Level.SEVERE, "generateRspCmd exception", e);
    }
    return baos.toByteArray();
  }
  /**
   * Generate the complete max hop limit response command byte array
   * 
   * @return byte array formed cmd id + length + payload
   */
  public byte[] GenerateRspCmdByteArray() {
    return generateRspCmd();
  }

  /**
   * Only the first 4 bytes are read, and extra bytes are ignored. With fewer than 4 the ByteBuffer
   * throws, the exception is logged, and maxHopLimit keeps its old value.
   */
  public void ParseRspPayload(String msg) {
    ByteBuffer bb = ByteBuffer.wrap(Converter.HexStringToByte(msg));

    try {
      byte[] d = new byte[4];
      bb.get(d);
      maxHopLimit = Converter.ByteArrayToInt(d, 0);

    } catch (Exception e) {
       logger.log(Level.INFO, "ParseRspPayloadException occurs", e);
    }
    
  }

  /**
   * Same layout and failure handling as ParseRspPayload.
   */
  public void ParseReqPayload(String msg) {
    ByteBuffer bb = ByteBuffer.wrap(Converter.HexStringToByte(msg));

    try {
      byte[] d = new byte[4];
      bb.get(d);
      maxHopLimit = Converter.ByteArrayToInt(d, 0);

    } catch (Exception e) {
       logger.log(Level.INFO, "ParseRspPayloadException occurs", e);
    }
    
  }
  
  /**
   * To string function
   * 
   * @return the hex string of the request or response command
   */
  public String toString() {
    // req chooses the side: true builds the request frame and false builds the response frame.
    if (req) {
      return Converter.ByteArrayToHexString(generateReqCmd());
    } else {
      return Converter.ByteArrayToHexString(generateRspCmd());
    }
  }
  
  /**
   * To string function for pure payload (i.e. no head in byte hex)
   * 
   * @return the hex string of the request or response payload
   */
  public String toPurePayloadString() {
    if (req) {
      return Converter.ByteArrayToHexString(generateReqPayload());
    } else {
      return Converter.ByteArrayToHexString(generateRspPayload());
    }
  }

}
