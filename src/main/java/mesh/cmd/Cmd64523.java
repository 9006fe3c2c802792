/*
 * Builds and parses hex-string frames for command 0xFC0B, which has a request side (session type,
 * nickname, 5-byte unique id, nonce counter, session key, execute time, source name) and a
 * response side that adds a response code, device type code, peer device id and remaining-session
 * count. The generate methods join fixed-width hex fields, and the command variants put cmdId and
 * cmdLength in front of the payload. The byte array variants decode that same string. The parse
 * methods read the fields back at fixed hex offsets into this object's fields. The req flag picks
 * which side toString and toPurePayloadString produce.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.ASN;
import mesh.Key;
import mesh.NodeUniqueID;
import mesh.nmSessionType;
import mesh.util.Converter;

public class Cmd64523 extends CmdInfo {
  private static final Logger logger = Logger.getLogger(Cmd64523.class.getName());
  /**
   * Fields from sessionType through srcName hold the request side and are used only by the request
   * methods; rspCode onward hold the response side, so parsing one side leaves the other
   * untouched.
   */
  private nmSessionType sessionType; //byte
  private char nickname;
  private NodeUniqueID uniqueId;
  private int nonceCounter;
  private Key sessionKey;
  private ASN executeTime;
  private char srcName;
  private byte rspCode;
  private nmSessionType rspSessionType; //byte
  private char rspNickname;
  private char expandedDevTypeCode;
  private byte[] peerDevId;
  private int rspNonceCounter;
  private Key rspSessionKey;
  private byte numRemainedSession;
  private ASN rspExecuteTime;
  private char rspSrcName;
	
  public void SetSrcName(char c){
    srcName = c;
  }

  public void SetRspSrcName(char c){
    rspSrcName = c;
  }
  
  public char GetSrcName(){
    return srcName;
  }

  public char GetRspSrcName(){
    return rspSrcName;
  }

  public void SetSesssionType(nmSessionType t){
    sessionType = t;
  }
                                  
  public nmSessionType GetSessionType(){
    return sessionType;
  }
                                  
  public void SetNickname(char c){
    nickname = c;
  }
                                  
  public char GetNickname(){
    return nickname;
  }
                                  
  public void SetRspSessionType(nmSessionType t){
    rspSessionType = t;
  }
                                  
  public nmSessionType GetRspSessionType(){
    return rspSessionType;
  }
                                  
  public void SetRspNickname(char c){
    rspNickname = c;
  }

  public char GetRspNickname(){
    return rspNickname;
  }
                                  
  public void SetRspCode(byte c){
    rspCode = c;
  }

  public byte GetRspCode(){
    return rspCode;
  }


  public void SetUniqueID(NodeUniqueID u){
    uniqueId = u;
  }

  public NodeUniqueID GetUniqueID(){
    return uniqueId;
  }
    
  public void SetNonceCounter(int c){
    nonceCounter = c;
  }

  public int GetNonceCounter(){
    return nonceCounter;
  }


  public void SetSessionKey(Key k){
    sessionKey = k;
  }

  public Key GetSessionKey(){
    return sessionKey;
  }

  public void SetExecuteTime(ASN a){
    executeTime = a;
  }

  public ASN GetExecuteTime(){
    return executeTime;
  }


  public void SetExpandedDevTypeCode(char c){
    expandedDevTypeCode = c;
  }
  public char GetExpandedDevTypeCode(){
    return expandedDevTypeCode;
  }

  /**
   * Copies the first three bytes of d into the existing array; extra bytes are ignored, and fewer
   * than three throw ArrayIndexOutOfBoundsException after the earlier bytes are copied.
   */
  public void SetPeerDevID(byte[] d){
    peerDevId[0] = d[0];
    peerDevId[1] = d[1];
    peerDevId[2] = d[2];
  }

  /**
   * Returns the internal array itself, so writing to it changes what GenerateRspPayload emits.
   */
  public byte[] GetPeerDevID(){
    return peerDevId;
  }

  public void SetRspNonceCounter(int c){
    rspNonceCounter = c;
  }
  public int GetRspNonceCounter(){
    return rspNonceCounter;
  }

  public void SetRspSessionKey(Key k){
    rspSessionKey = k;
  }
  public Key GetRspSessionKey(){
    return rspSessionKey;
  }

  public void SetNumRemainedSession(byte c){
    numRemainedSession = c;
  }
  public byte GetNumRemainedSession(){
    return numRemainedSession;
  }


  public void SetRspExecuteTime(ASN a){
    rspExecuteTime = a;
  }
  public ASN GetRspExecuteTime(){
    return rspExecuteTime;
  }
        
  public Cmd64523(boolean req) {
    peerDevId = new byte[3];
    peerDevId[0] = 0x00; peerDevId[1] = 0x00; peerDevId[2] = 0x00; 
    this.cmdId = (char) 0xFC0B;
    this.req = req;
    // Lengths count payload bytes at the widths the parse methods read: the request is
    // 1+2+5+4+16+1+5+2 = 36 (0x24), and the response is 1+1+2+2+3+4+16+1+5+2 = 37 (0x25). They are
    // set only here, and the generate methods write them unchanged.
    if (req)
      this.cmdLength = 0x0024;
    else 
      this.cmdLength = 0x0025;
    // These objects are created up front because the parse methods fill them in place through
    // Set5ByteUniqueID, setKey and SetASN rather than replacing them.
    uniqueId = new NodeUniqueID();
    sessionKey = new Key();
    executeTime = new ASN();
    rspSessionKey = new Key();
    rspExecuteTime = new ASN();
  }
	

  public String GenerateReqPayload() {
    String msg = "";
    msg += Converter.SessionTypeToHexString(sessionType);
    msg += Converter.CharToHexString(nickname);
    msg += Converter.ByteArrayToHexString(uniqueId.Get5ByteUniqueID());
    msg += Converter.IntToHexString(nonceCounter);
    msg += sessionKey.toString();
    // A fixed one-byte filler between the key and the execute time; ParseReqPayload skips it at
    // hex offsets 56 to 58.
    msg += "00";
    msg += executeTime.toString();
    msg += Converter.CharToHexString(srcName);
	 
    return msg;
  }
	
  /**
   * Header order is cmdId as hex, then cmdLength as hex, then the payload; GenerateReqCmdByteArray
   * decodes this whole string back to bytes.
   */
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
    msg += Converter.SessionTypeToHexString(rspSessionType);
    msg += Converter.CharToHexString(rspNickname);
    msg += Converter.CharToHexString(expandedDevTypeCode);
    msg += Converter.ByteArrayToHexString(peerDevId);
    msg += Converter.IntToHexString(rspNonceCounter);
    msg += rspSessionKey.toString();
    msg += Converter.ByteToHexString(numRemainedSession);
    msg += rspExecuteTime.toString();
    msg += Converter.CharToHexString(rspSrcName);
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
   * Reads fields at fixed hex-character offsets, two characters per byte, so a full payload is 74
   * characters. A short string throws at the first field that runs past its end. For example, a
   * 60-character msg sets every field through numRemainedSession, and then substring(60, 70)
   * throws. The catch logs this, fields already read keep their new values, and the rest keep
   * their old ones.
   */
  public void ParseRspPayload(String msg) {
    byte[] data = null;
    try {
      rspCode = (Converter.HexStringToByte(msg.substring(0, 2)))[0]; //byte
      rspSessionType = Converter.ByteToSessionType((Converter.HexStringToByte(msg.substring(2, 4)))[0]);
      rspNickname = (Converter.HexStringToChar(msg.substring(4, 8)))[0];
      expandedDevTypeCode = (Converter.HexStringToChar(msg.substring(8, 12)))[0];
      data = Converter.HexStringToByte(msg.substring(12, 18));
      peerDevId[0] = data[0]; peerDevId[1] = data[1]; peerDevId[2] = data[2];
      rspNonceCounter = (Converter.HexStringToInt(msg.substring(18, 26)))[0];
      data = Converter.HexStringToByte(msg.substring(26, 58));
      rspSessionKey.setKey(data);
      numRemainedSession = (Converter.HexStringToByte(msg.substring(58, 60)))[0];
      data= Converter.HexStringToByte(msg.substring(60, 70));
      rspExecuteTime.SetASN(data);
      rspSrcName = (Converter.HexStringToChar(msg.substring(70, 74)))[0];
    } catch (ArrayIndexOutOfBoundsException ex) {
      logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
    } catch (StringIndexOutOfBoundsException ex) {
      logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
    }
  }

  /**
   * Mirrors GenerateReqPayload over 72 hex characters, leaving characters 56 to 58 (the filler
   * byte) unread. A short input is handled as in ParseRspPayload.
   */
  public void ParseReqPayload(String msg) {
    byte[] data = null;
    try {
      sessionType = Converter.ByteToSessionType((Converter.HexStringToByte(msg.substring(0, 2)))[0]);
      nickname = (Converter.HexStringToChar(msg.substring(2, 6)))[0];
      data = Converter.HexStringToByte(msg.substring(6, 16));
      uniqueId.Set5ByteUniqueID(data);
      nonceCounter = (Converter.HexStringToInt(msg.substring(16, 24)))[0];
      data = Converter.HexStringToByte(msg.substring(24, 56));
      sessionKey.setKey(data);
      data= Converter.HexStringToByte(msg.substring(58, 68));
      executeTime.SetASN(data);
      srcName = (Converter.HexStringToChar(msg.substring(68, 72)))[0];
    } catch (ArrayIndexOutOfBoundsException ex) {
      logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
    } catch (StringIndexOutOfBoundsException ex) {
      logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
    }
  }

  /**
   * req picks the side: true returns the request frame and false returns the response frame, each
   * as a hex string rather than bytes.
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
// END - Cmd64523 class
