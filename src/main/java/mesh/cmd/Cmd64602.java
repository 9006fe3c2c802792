package mesh.cmd;

import java.util.ArrayList;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command of barrier information
 */
//************************************************************
public class Cmd64602 extends GuiCmdInfo {
  private static final Logger logger = Logger.getLogger(Cmd64602.class.getName());
    
  private String reqPayload;
  private ArrayList<Integer> barrierInfo;
  
  
  public void setBarrierInfo(ArrayList<Integer> info){
    // The list is stored, not copied. Later changes to info show in getBarrierInfo but not in
    // reqPayload or cmdLength.
    this.barrierInfo = info;    
    this.reqPayload = Converter.ByteArrayToHexString(Converter.IntegerArrayListToByteArray(info));
    this.cmdLength = Converter.getCmdLength(reqPayload);
  }

  public ArrayList<Integer> getBarrierInfo(){
    return this.barrierInfo;
  }
  /**
   * Constructor
   */
  public Cmd64602(boolean req) {
    this.cmdId = (char) 0xFC5A;
    this.req = req;
    this.cmdLength = 0x00;
    this.barrierInfo = new ArrayList<>();
  }

  /** 
   * Generate the request payload 
   * @return the request payload in string format
   */
  public String GenerateReqPayload() {
    return this.reqPayload;
  }

  /**
   * Get the values from request payload
   * 
   * @param b the request payload in string format
   */
  public void ParseReqPayload(String b) {
    // The length field cmdLength is not updated.
    this.reqPayload = b;
    this.barrierInfo = Converter.ByteArrayToIntegerArrayList(Converter.HexStringToByte(b));
  }

}
