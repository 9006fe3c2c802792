package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * <p>Title: Cmd35</p>
 * <p>Description: Command ID = 35</p>
 */

public class Cmd35 extends CmdInfo {

  // Logger
  private static final Logger LOG = Logger.getLogger(Cmd35.class.getName());

  /** Response parameters */
  private byte rspCode; // response code

  /**
   * Request fields: the values the requester asks the device to set.
   */
  private byte uc; // DVC unit code
  private float urv; // upper range value
  private float lrv; // lower range value

  /**
   * Response fields: the values the device reports it actually set. They are separate from the
   * request fields, so parsing a response leaves the request values intact.
   */
  private byte rspUc; // DVC unit code
  private float rspUrv; // upper range value
  private float rspLrv; // lower range value

  /**
   * Constructor
   */
  public Cmd35(boolean req) {

    // Initialize command ID
    this.cmdId = (byte)0x23;

    // Initialize command type
    this.req = req;

    if (req) {
      // Command ID 0x23 is 35. Request payload: unit code 1 + upper range 4 + lower range 4 = 9.
      cmdLength = 9;

    }
    else {
      // The response adds the response code in front: 1 + 9 = 10.
      cmdLength = 10;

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
   * <p>Title: byte GetUC()</p>
   * <p>Description: Get the unit code of the requested DVC to be set.</p>
   * @return byte , unit code of the DVC to be set.
   */
  public byte GetUC() {
    return uc;
  }

  /**
   * <p>Title: void SetUC( byte value )</p>
   * <p>Description: Set unit code property.</p>
   * @param value byte , unit code value to be set.
   */
  public void SetUC( byte value ) {
    this.uc = value;
  }

  /**
   * <p>Title: byte GetRspUC()</p>
   * <p>Description: Get response unit code of the DVC.</p>
   * @return byte , unit code of the DVC requested.
   */
  public byte GetRspUC() {
    return rspUc;
  }

  /**
   * <p>Title: void SetRspUC( byte value )</p>
   * <p>Description: Set response unit code property.</p>
   * @param value byte, response unit code value.
   */
  public void SetRspUC( byte value ) {
    this.rspUc = value;
  }

  /**
   * <p>Title: float GetURV()</p>
   * <p>Description: Get upper range value of the requested DVC.</p>
   * @return float , upper range value.
   */
  public float GetURV() {
    return urv;
  }

  /**
   * <p>Title: void SetURV( float value )</p>
   * <p>Description: Set the requested upper range value.</p>
   * @param value float, requested upper range value of the DVC.
   */
  public void SetURV( float value ) {
    this.urv = value;
  }

  /**
   * <p>Title: float GetRspURV()</p>
   * <p>Description: Get response of upper range value of the requested DVC.</p>
   * @return float , response of upper range value.
   */
  public float GetRspURV() {
    return rspUrv;
  }

  /**
   * <p>Title: void SetRspURV( float value )</p>
   * <p>Description: Set actual set upper range value of the DVC in the response.</p>
   * @param value float, response actual upper range value.
   */
  public void SetRspURV( float value ) {
    this.rspUrv = value;
  }

  /**
   * <p>Title: float GetLRV()</p>
   * <p>Description: Get the requested lower range value to be set.</p>
   * @return float , requested lower range value to be set.
   */
  public float GetLRV() {
    return lrv;
  }

  /**
   * <p>Title: void SetLRV( float value )</p>
   * <p>Description: Set the requested lower range value.</p>
   * @param value float, requested lower range value.
   */
  public void SetLRV( float value ) {
    this.lrv = value;
  }

  /**
   * <p>Title: float GetRspLRV()</p>
   * <p>Description: Get the response actual lower range value attained by the device.</p>
   * @return float , actual lower range value attained by the device.
   */
  public float GetRspLRV() {
    return rspLrv;
  }

  /**
   * <p>Title: void SetRspLRV( float value )</p>
   * <p>Description: Set the response actual lower range value attained by the device.</p>
   * @param value float, response actual lower range value.
   */
  public void SetRspLRV( float value ) {
    this.rspLrv = value;
  }

  /**
   * <p>Title: String GenerateReqPayload()</p>
   * <p>Description: Return the request payload in string</p>
   * @return String , request payload in string
   */
  public String GenerateReqPayload() {

    String value = "";

    value += Converter.ByteToHexString( uc );
    // The upper range is written before the lower range. ParseReqPayload reads them in that order,
    // at bytes 1–4 and 5–8.
    value += Converter.FloatToHexString( urv );
    value += Converter.FloatToHexString( lrv );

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

    value += Converter.CharToHexString( cmdId );
    // The header is the command ID then the payload length, each as hex.
    value += Converter.ByteToHexString( cmdLength );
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
    return Converter.HexStringToByte( GenerateReqCmd() );
  }

  /**
   * <p>Title: String GenerateRspPayload()</p>
   * <p>Description: Generate response payload</p>
   * @return String , response payload string
   */
  public String GenerateRspPayload() {

    String value = "";

    // Response code
    value += Converter.ByteToHexString( rspCode );
    // Same layout as the request, shifted one byte for the response code: unit code at 1, upper
    // range at 2–5, lower range at 6–9.
    value += Converter.ByteToHexString( rspUc );
    value += Converter.FloatToHexString( rspUrv );
    value += Converter.FloatToHexString( rspLrv );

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
    value += Converter.CharToHexString( cmdId );

    // Payload length
    value += Converter.ByteToHexString( this.cmdLength );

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
    return Converter.HexStringToByte( GenerateRspCmd() );
  }

  /**
   * <p>Title: void ParseReqPayload(String payload)</p>
   * <p>Description: Parse request payload and assign to corresponding variables.</p>
   * @param payload String , payload string
   */
  public void ParseReqPayload( String payload ) {

    byte[] data = null;

    // Fields read before a failure keep their new values and the rest are unchanged. The failure
    // is only logged at INFO.
    try {

      // Convert hex string to byte array
      data = Converter.HexStringToByte(payload);

      // Requested DVC unit code
      uc = data[0];

      // Requested dvc upper range value
      urv = Converter.ByteArrayToFloat(data, 1);

      // Requested dvc lower range value
      lrv = Converter.ByteArrayToFloat(data, 5);

    }
    catch( ArrayIndexOutOfBoundsException aibe ){
      // Array index out of bound
      LOG.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
    }
    catch( StringIndexOutOfBoundsException sibe ){
      // String index out of bound
      LOG.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
    }
  }

  /**
   * <p>Title: void ParseRspPayload(String payload)</p>
   * <p>Description: Parse response payload and assign to corresponding variables.</p>
   * @param payload String , payload string
   */
  public void ParseRspPayload( String payload ) {

    byte[] data = null;

    // Same as the request parse: on a short payload the earlier fields are updated and the later
    // ones keep their old values.
    try {

      // Convert hex string to byte array
      data = Converter.HexStringToByte(payload);

      // Response code
      rspCode = data[0];

      // Actual DVC unit code
      rspUc = data[1];

      // Actual dvc upper range value
      rspUrv = Converter.ByteArrayToFloat(data, 2);

      // Actual dvc lower range value
      rspLrv = Converter.ByteArrayToFloat(data, 6);

    }
    catch( ArrayIndexOutOfBoundsException aibe ){
      // Array index out of bound
      LOG.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
    }
    catch( StringIndexOutOfBoundsException sibe ){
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
    if( req ){
      return GenerateReqCmd();
    }
    else{
      return GenerateRspCmd();
    }
  }

  /**
   * <p>Title: String toPurePayloadString()</p>
   * <p>Description: Return command payload as a string</p>
   * @return String , payload string
   */
  public String toPurePayloadString() {
    if( req ) return GenerateReqPayload();
    else return GenerateRspPayload();
  }

}
