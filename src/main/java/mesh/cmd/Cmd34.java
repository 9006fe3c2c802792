package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * <p>Title: Cmd34</p>
 * <p>Description: Command ID = 34</p>
 */

public class Cmd34 extends CmdInfo {

  // Logger
  private static final Logger LOG = Logger.getLogger(Cmd34.class.getName());

  /** Response parameters */
  private byte rspCode;

  /**
   * Requested damping value, carried in the request.
   */
  private float pvdv;
  /**
   * Damping value the device reports as applied, carried in the response. It is kept apart from
   * pvdv so that parsing a response does not overwrite the request value.
   */
  private float aPvdv;

  /**
   * Constructor
   */
  public Cmd34(boolean req) {

    // Initialize command ID
    this.cmdId = (byte)0x22;

    // Initialize command type
    this.req = req;

    if (req) {
      // Command ID 0x22 is 34. The request payload is the single 4-byte float.
      cmdLength = 4;

    }
    else {
      // Response payload: response code 1 + applied value 4 = 5.
      cmdLength = 5;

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
   * <p>Title: float GetPVDV()</p>
   * <p>Description: Get the requested damping value to be set.</p>
   * @return float , damping value to be set.
   */
  public float GetPVDV() {
    return pvdv;
  }

  /**
   * <p>Title: void SetPVDV( float value )</p>
   * <p>Description: Set the requested damping value.</p>
   * @param value float, requested PV damping value.
   */
  public void SetPVDV( float value ) {
    this.pvdv = value;
  }

  /**
   * <p>Title: float GetAPVDV()</p>
   * <p>Description: Get actual damping value that has been set.</p>
   * @return float , actual damping value.
   */
  public float GetAPVDV() {
    return aPvdv;
  }

  /**
   * <p>Title: void SetAPVDV( float value )</p>
   * <p>Description: Set the actual damping value applied.</p>
   * @param value float, actual PV damping value.
   */
  public void SetAPVDV( float value ) {
    this.aPvdv = value;
  }

  /**
   * <p>Title: String GenerateReqPayload()</p>
   * <p>Description: Return the request payload in string</p>
   * @return String , request payload in string
   */
  public String GenerateReqPayload() {

    String value = "";

    value += Converter.FloatToHexString(pvdv); // PV damping value

    return value; // return
  }

  /**
   * <p>Title: String GenerateReqCmd()</p>
   * <p>Description: Generate request command.</p>
   * @return String , request command string
   */
  public String GenerateReqCmd() {

    String value = "";

    value += Converter.CharToHexString(cmdId); // command ID
    value += Converter.ByteToHexString(cmdLength); // payload length
    value += GenerateReqPayload(); // payload

    return value; // return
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

    // The response code comes first, so the float sits at bytes 1–4, matching ParseRspPayload.
    String value = Converter.ByteToHexString(rspCode); // response code
    value += Converter.FloatToHexString(aPvdv); // actual PV damping value

    return value; // return
  }

  /**
   * <p>Title: String GenerateRspCmd()</p>
   * <p>Description: Generate response command.</p>
   * @return String , response command string
   */
  public String GenerateRspCmd() {

    String value = "";

    value += Converter.CharToHexString(cmdId); // command ID
    value += Converter.ByteToHexString(cmdLength); // payload length
    value += GenerateRspPayload(); // payload

    return value; // return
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

    // Nothing after the float is read. On failure the exception is only logged and pvdv keeps its
    // old value.
    try {

      // Convert hex string to byte array
      data = Converter.HexStringToByte(payload);

      // PVDV
      pvdv = Converter.ByteArrayToFloat(data, 0);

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

    // If reading fails after byte 0, rspCode is updated while aPvdv keeps its old value.
    try {

      // Convert hex string to byte array
      data = Converter.HexStringToByte(payload);

      // Response code
      rspCode = data[0];

      // Actual PVDV
      aPvdv = Converter.ByteArrayToFloat(data, 1);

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
    if (req) {
      return GenerateReqCmd();
    }
    else {
      return GenerateRspCmd();
    }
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
