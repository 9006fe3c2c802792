package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

//************************************************************
/** 
 *  Command of kernel version
 **/
//************************************************************
public class Cmd64513 extends CmdInfo {
  private static final Logger logger = Logger.getLogger(Cmd64513.class.getName());
  private byte rspCode;
  private byte majorVersion;
  private byte minorVersion;
  private byte[] uniqueId;
  private int svnVersion;
  
	
  /**
   * The request length is 0 because the request payload is empty. The response length 12 counts
   * rspCode, major, minor, the 5-byte unique id and the svn version, which is always written
   * (1+1+1+5+4).
   */
  public Cmd64513(boolean req) {
    uniqueId = new byte[5];
    svnVersion = 0;
    this.cmdId = (char) 0xFC01;
    this.req = req;
    if (req)
      this.cmdLength = 0x0000;
    else 
      this.cmdLength = 0x000C;
  }
	
  public void SetRspCode(byte c){
    rspCode = c;
  }

  public byte GetRspCode(){
    return rspCode;
  }

  public byte GetMajorVersion(){
    return majorVersion;
  }

  public void SetMajorVersion(byte b){
    majorVersion = b;
  }

  public byte GetMinorVersion(){
    return minorVersion;
  }

  public void SetMinorVersion(byte b){
    minorVersion = b;
  }

  /**
   * Returns the internal array, so callers can change the stored id.
   */
  public byte[] GetUniqueID(){
    return uniqueId;
  }

  /**
   * Arrays shorter than 5 bytes are ignored, and longer ones contribute only their first 5 bytes.
   */
  public void SetUniqueID(byte[] b){
				
    if (b.length >= this.uniqueId.length)
    {
      System.arraycopy(b, 0, this.uniqueId, 0, this.uniqueId.length);
    }
  }

  public int GetSvnVersion(){
    return svnVersion;
  }

  public void SetSvnVersion(int v){
    svnVersion = v;
  }

  public String GenerateReqPayload() {
    String msg = "";
    return msg;
  }
	
  public String GenerateReqCmd() {
    String msg = "";
    msg += Converter.CharToHexString(cmdId);
    msg += Converter.ByteToHexString(cmdLength);
    msg += GenerateReqPayload();
    return msg;
  }
  
  public byte[] GenerateReqCmdByteArray() {
    return Converter.HexStringToByte(GenerateReqCmd());
  }

  public String GenerateRspPayload() {
    String msg = "";
    msg += Converter.ByteToHexString(rspCode);
    msg += Converter.ByteToHexString(majorVersion);
    msg += Converter.ByteToHexString(minorVersion);
    msg += Converter.ByteArrayToHexString(uniqueId);
    msg += Converter.IntToHexString(svnVersion);
    return msg;
  }
  
  public String GenerateRspCmd() {
    String msg = "";
    msg += Converter.CharToHexString(cmdId);
    msg += Converter.ByteToHexString(cmdLength);
    msg += GenerateRspPayload();
    return msg;
  }
  
  public byte[] GenerateRspCmdByteArray() {
    return Converter.HexStringToByte(GenerateRspCmd());
  }
  
  /**
   * The svn version is read only when bytes remain past offset 8, where the unique id ends. If
   * the payload is too short for the fixed fields, parsing stops at the
   * failing index: fields already read keep their new values and the rest keep their old ones.
   */
  public void ParseRspPayload(String msg) {
    try {
      byte[] data = Converter.HexStringToByte(msg);
      rspCode = data[0];
      majorVersion = data[1];
      minorVersion = data[2];

      System.arraycopy(data, 3, this.uniqueId, 0, uniqueId.length);

      if (8 < data.length){
        svnVersion = Converter.ByteArrayToInt(data, 8);
      }


    } catch (ArrayIndexOutOfBoundsException ex) {
      logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
    } catch (StringIndexOutOfBoundsException ex) {
      logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
    }
  }
  
  public void ParseReqPayload(String msg) {
  }
  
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
// END - Cmd64513 class
