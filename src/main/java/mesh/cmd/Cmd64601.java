package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command of node coordinates and device matrix
 */
//************************************************************
public class Cmd64601 extends GuiCmdInfo {
  private static final Logger logger = Logger.getLogger(Cmd64601.class.getName());

  private String reqPayload;
  private String rspPayload;

  // Node Info
  private int x;
  private int y;

  // Device Matrix
  private String deviceMatrix;

  /**
   * The payload is hex(x)#hex(y), with x and y as decimal text, so negative values round-trip.
   * Splitting on '#' works because '#' is not a hex digit.
   */
  public void setNodeInfo(int x, int y) {
    this.x = x;
    this.y = y;

    this.reqPayload = Converter.StringToHexString(Integer.toString(x)) + "#" + Converter.StringToHexString(Integer.toString(y));
    // cmdLength follows the latest setter; the parse methods do not change it.
    this.cmdLength = Converter.getCmdLength(reqPayload);
  }

  public String setDeviceMatrix(String m) {
    this.deviceMatrix = m;

    this.rspPayload = Converter.StringToHexString(m);
    this.cmdLength = Converter.getCmdLength(rspPayload);
    return this.rspPayload;
  }

  public String getDeviceMatrix() {
    return this.deviceMatrix;
  }

  /**
   * Constructor
   */
  public Cmd64601(boolean req) {
    this.cmdId = (char) 0xFC59;
    this.req = req;
    this.cmdLength = 0x00;
  }
  
  public int getX() {
    return this.x;
  }

  public int getY() {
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
   * 
   * @return the request payload in string format
   */
  public String GenerateReqPayload() {
    return this.reqPayload;
  }

  /**
   * Get the values from response payload
   * 
   * @param d
   *          the response payload in string format
   */
  public void ParseRspPayload(String d) {
    this.rspPayload = d;
    this.deviceMatrix = Converter.HexStringToString(d);
  }

  /**
   * Get the values from request payload
   * 
   * @param n
   *          the request payload in string format
   */
  public void ParseReqPayload(String n) {
    // Needs two '#'-separated parts holding decimal text. Otherwise the index or parseInt throws,
    // uncaught.
    this.reqPayload = n;
    String[] ss = this.reqPayload.split("#");
    this.x = Integer.parseInt(Converter.HexStringToString(ss[0]));
    this.y = Integer.parseInt(Converter.HexStringToString(ss[1]));
  }

}
