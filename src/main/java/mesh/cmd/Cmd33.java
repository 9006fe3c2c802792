package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * <p>Title: Cmd33</p>
 * <p>Description: Command ID = 33</p>
 */

public class Cmd33 extends CmdInfo {

  // Logger
  private static final Logger LOG = Logger.getLogger(Cmd33.class.getName());
  /** Response parameters */
  private byte rspCode; // response code

  /**
   * Four requested device variable codes, one byte each, sent in index order as the request
   * payload.
   */
  private byte[] dvc = new byte[4];

  /**
   * The three response arrays run in parallel: slot i of each describes one returned variable, and
   * there are always four slots.
   */
  private byte[] rspDvc = new byte[4];
  private byte[] rspUc = new byte[4];
  private float[] rspDvv = new float[4];

  /**
   * Constructor
   */
  public Cmd33(boolean req) {

    // Initialize command ID
    this.cmdId = (byte)0x21;

    this.req = req;

    if (req) {
      // Command ID 0x21 is 33. The request payload is the four requested codes, one byte each.
      cmdLength = 4;
    }
    else {
      // Response size: response code 1 + four slots of code 1, unit code 1 and value 4 = 1 + 4 × 6
      // = 25.
      cmdLength = 25;
    }
  }

  /**
   * <p>Title: void SetRspCode( byte code )</p>
   * <p>Description: Set response code of the command</p>
   * @param code byte, response code
   */
  public void SetRspCode( byte code ) {
    rspCode = code;
  }

  /**
   * <p>Title: byte GetRspCode()</p>
   * <p>Description: Get response code of the command</p>
   * @return byte , response code of the command
   */
  public byte GetRspCode() {
    return rspCode;
  }

  /**
   * <p>Title: void SetDVC( byte[] value )</p>
   * <p>Description: Set Requested DVCs.</p>
   * @param value byte[] , DVCs
   */
  public void SetDVC( byte[] value ) {
    // Only the first four entries are copied into this object's own array, so later changes to the
    // caller's array have no effect. A shorter array is ignored and leaves the previous codes, and
    // a null array throws.
    if (value.length >= dvc.length) {
      System.arraycopy(value, 0, dvc, 0, dvc.length);
    }
  }

  /**
   * <p>Title: byte GetDVCAt( int idx )</p>
   * <p>Description: Get Requested DVC at the associated index.</p>
   * @param idx int , index of the DVC to get.
   * @return byte , DVC at the associated index.
   */
  public byte GetDVCAt( int idx ) {
    // An index outside 0–3 returns 0, which cannot be told apart from a stored 0.
    if ((dvc != null) && (idx >= 0) && (idx < dvc.length)) {
      return dvc[idx];
    }
    return (byte)0;
  }

  /**
   * <p>Title: void SetRspDVC( byte[] value )</p>
   * <p>Description: Set Response DVCs.</p>
   * @param value byte[] , DVCs
   */
  public void SetRspDVC( byte[] value ) {
    // Same rule as SetDVC: only the first four are copied, and a shorter array is ignored.
    if (value.length >= rspDvc.length) {
      System.arraycopy(value, 0, rspDvc, 0, rspDvc.length);
    }
  }

  /**
   * <p>Title: byte GetRspDVCAt( int idx )</p>
   * <p>Description: Get response DVCs at the associated index.</p>
   * @param idx int , the index of the DVC to get.
   * @return byte , DVC at associated index.
   */
  public byte GetRspDVCAt( int idx ) {
    if ((rspDvc != null) && (idx >= 0) && (idx < rspDvc.length)) {
      return rspDvc[idx];
    }
    return (byte)0;
  }

  /**
   * <p>Title: void SetRspUC( byte[] value )</p>
   * <p>Description: Set Unit Codes.</p>
   * @param value byte[] , DVC unit codes
   */
  public void SetRspUC( byte[] value ) {
    if (value.length >= rspUc.length) {
      System.arraycopy(value, 0, rspUc, 0, rspUc.length);
    }
  }

  /**
   * <p>Title: byte GetRspUCAt( int idx )</p>
   * <p>Description: Get unit code at the associated index.</p>
   * @param idx int , index of the unit code to get.
   * @return byte , unit code at the associated index.
   */
  public byte GetRspUCAt( int idx ) {
    if ((rspUc != null) && (idx >= 0) && (idx < rspUc.length)) {
      return rspUc[idx];
    }
    return (byte)0;
  }

  /**
   * <p>Title: void SetRspDVV( float[] value )</p>
   * <p>Description: Set Response DVVs.</p>
   * @param value float[] , DVVs
   */
  public void SetRspDVV( float[] value ) {
    if (value.length >= rspDvv.length) {
      System.arraycopy(value, 0, rspDvv, 0, rspDvv.length);
    }
  }

  /**
   * <p>Title: float GetRspDVVAt( int idx )</p>
   * <p>Description: Get Response DVVs at the associated index.</p>
   * @param idx int , index of the DVV to get.
   * @return float , DVV at the associated index.
   */
  public float GetRspDVVAt( int idx ) {
    if ((rspDvv != null) && (idx >= 0) && (idx < rspDvv.length)) {
      return rspDvv[idx];
    }
    return 0F;
  }


  /**
   * <p>Title: String GenerateReqPayload()</p>
   * <p>Description: Return the request payload in string</p>
   * @return String , request payload in string
   */
  public String GenerateReqPayload() {

    String value = "";

    // DVC
    value += Converter.ByteArrayToHexString(dvc);

    // Return
    return value;
  }

  /**
   * <p>Title: String GenerateReqCmd()</p>
   * <p>Description: Generate request command.</p>
   * @return String , request command string
   */
  public String GenerateReqCmd() {

    String value = "";

    // Command ID
    value += Converter.CharToHexString(cmdId);

    // Payload length
    value += Converter.ByteToHexString(this.cmdLength);

    // Payload
    value += GenerateReqPayload();

    // Return
    return value;
  }

  /**
   * <p>Title: byte[] GenerateReqCmdByteArray()</p>
   * <p>Description: Generate request command byte array.</p>
   * @return byte[] , byte array representing the command.
   */
  public byte[] GenerateReqCmdByteArray() {
    return Converter.HexStringToByte(GenerateReqCmd());
  }

  /**
   * <p>Title: String GenerateRspPayload()</p>
   * <p>Description: Generate response payload</p>
   * @return String , response payload string
   */
  public String GenerateRspPayload() {

    String value = "";

    // Response code
    value += Converter.ByteToHexString(rspCode);

    // Loop through DVCs
    for (int idx = 0; idx < rspDvc.length; idx++) {
      // Each slot is written as code, unit code, then value, 6 bytes per slot, in index order.
      value += Converter.ByteToHexString(rspDvc[idx]); // DVC
      value += Converter.ByteToHexString(rspUc[idx]); // unit code
      value += Converter.FloatToHexString(rspDvv[idx]); // DVV
    }

    // Return
    return value;
  }

  /**
   * <p>Title: String GenerateRspCmd()</p>
   * <p>Description: Generate response command.</p>
   * @return String , response command string
   */
  public String GenerateRspCmd() {

    String value = "";

    // Command ID
    value += Converter.CharToHexString(cmdId);

    // Payload length
    value += Converter.ByteToHexString(this.cmdLength);

    // Payload
    value += GenerateRspPayload();

    // Return
    return value;
  }

  /**
   * <p>Title: byte[] GenerateRspCmdByteArray()</p>
   * <p>Description: Generate response command byte array.</p>
   * @return byte[] , byte array representing the command
   */
  public byte[] GenerateRspCmdByteArray() {
    return Converter.HexStringToByte(GenerateRspCmd());
  }

  /**
   * <p>Title: void ParseReqPayload(String payload)</p>
   * <p>Description: Parse request payload and assign to corresponding variables.</p>
   * @param payload String , payload string
   */
  public void ParseReqPayload(String payload) {

    byte[] data = null;

    // System.arraycopy checks bounds before copying anything, so a payload under four bytes leaves
    // dvc unchanged.
    try {
      // Convert hex string to byte array
      data = Converter.HexStringToByte(payload);

      // DVC
      System.arraycopy(data, 0, dvc, 0, dvc.length);
    }
    catch (ArrayIndexOutOfBoundsException aibe) {
      // Array index out of bound
      LOG.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
    }
    catch (StringIndexOutOfBoundsException sibe) {
      // String index out of bound
      LOG.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
    }
  }

  /**
   * <p>Title: void ParseRspPayload(String payload)</p>
   * <p>Description: Parse response payload and assign to corresponding variables.</p>
   * @param payload String , payload string
   */
  public void ParseRspPayload(String payload) {

    byte[] data = null;
    int index = 0;

    // Failures are logged at INFO and not rethrown.
    try {
      // Convert hex string to byte array
      data = Converter.HexStringToByte(payload);

      // Response code
      this.rspCode = data[index++];

      // Slot i starts at byte 1 + 6i. For example, slot 3 has its code at 19, its unit code at 20
      // and its value at 21–24. A payload cut short leaves the earlier slots updated and the later
      // ones with their old values.
      for (int idx = 0; idx < rspDvc.length; idx++) {
        // DVC
        rspDvc[idx] = data[index++];

        // Unit code
        rspUc[idx] = data[index++];

        // DVV
        rspDvv[idx] = Converter.ByteArrayToFloat(data, index);
        index += 4;
      }

    }
    catch (ArrayIndexOutOfBoundsException aibe) {
      // Array index out of bound
      LOG.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
    }
    catch (StringIndexOutOfBoundsException sibe) {
      // String index out of bound
      LOG.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
    }
  }

  /**
   * <p>Title: String toString()</p>
   * <p>Description: Generate command string</p>
   * @return String , command string
   */
  public String toString() {
    if (req)
      return GenerateReqCmd();
    else
      return GenerateRspCmd();
  }

  /**
   * <p>Title: String toPurePayloadString()</p>
   * <p>Description: Return command payload as a string</p>
   * @return String , payload string
   */
  public String toPurePayloadString() {
    if (req)
      return GenerateReqPayload();
    else
      return GenerateRspPayload();
  }
}
