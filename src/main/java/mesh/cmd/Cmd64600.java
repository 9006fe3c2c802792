package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command of node information and device matrix
 */
//************************************************************
public class Cmd64600 extends GuiCmdInfo {
  private static final Logger logger = Logger.getLogger(Cmd64600.class.getName());
  
  private String reqPayload;
  private String rspPayload;
  
  //Node Info
  private char nodeInfo;
  private int x;
  private int y;
  
  //Device Matrix
  private String deviceMatrix;
  
  
  /**
   * Builds hex(n)#hex(x)#hex(y), with x and y as decimal text, so negative values round-trip.
   * Because '#' is not a hex digit, ParseReqPayload can split on it. Returns n.
   */
  public char setNodeInfo(char n, int x, int y){
    this.nodeInfo = n;
    this.x = x;
    this.y = y;
    
    this.reqPayload = Converter.CharToHexString(n) + "#" + Converter.StringToHexString(Integer.toString(x))
            + "#" + Converter.StringToHexString(Integer.toString(y));
    // cmdLength is recomputed from this payload; the parse methods leave cmdLength unchanged.
    this.cmdLength = Converter.getCmdLength(reqPayload);
    return this.nodeInfo;
  }
  
  public String setDeviceMatrix(String m){
    this.deviceMatrix = m;
    
    this.rspPayload = Converter.StringToHexString(m);
    this.cmdLength = Converter.getCmdLength(rspPayload);
    return this.rspPayload;
  }
  
  public String getDeviceMatrix(){
    return this.deviceMatrix;
  }
  
  /**
   * Constructor
   */
  public Cmd64600(boolean req) {
    this.cmdId = (char) 0xFC58;
    this.req = req;
    this.cmdLength = 0x00;
  }
  
  public char getNodeInfo(){
    return this.nodeInfo;
  }
  
  public int getX(){
    return this.x;
  }
  
  public int getY(){
    return this.y;
  }

  /**
   * Generate the response payload
   * 
   * @return the response payload in string format
   */
  public String GenerateRspPayload() {
    // Returns null until setDeviceMatrix or ParseRspPayload has run.
    return this.rspPayload;
  }

  /** 
   * Generate the request payload 
   * @return the request payload in string format
   */
  public String GenerateReqPayload() {
    return this.reqPayload;
  }

  /**
   * Get the values from response payload
   * 
   * @param d the response payload in string format
   */
  public void ParseRspPayload(String d) {
    this.rspPayload = d;
    this.deviceMatrix = Converter.HexStringToString(d);
  }

  /**
   * Get the values from request payload
   * 
   * @param n the request payload in string format
   */
  public void ParseReqPayload(String n) {
    // Needs at least three '#'-separated parts, with decimal text in the last two. Otherwise the
    // array index or parseInt throws, and nothing here catches it.
    this.reqPayload = n;
    String[] ss = this.reqPayload.split("#");
    this.nodeInfo = Converter.HexStringToChar(ss[0])[0];
    this.x = Integer.parseInt(Converter.HexStringToString(ss[1]));
    this.y = Integer.parseInt(Converter.HexStringToString(ss[2]));
  }

}
