package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * <p>Title: Cmd37</p>
 * <p>Description: Command ID = 37</p>
 */

public class Cmd37 extends CmdInfo {

  // Logger
  private static final Logger LOG = Logger.getLogger(Cmd37.class.getName());

  /** Response parameters */
  private byte rspCode;


  /**
   * Constructor
   */
  public Cmd37( boolean req ){

    // Initialize command ID
    this.cmdId = (byte)0x25;

    // Initialize command type
    this.req = req;

    // Command ID 0x25 is 37. The request has no payload, and the response payload is only the
    // response code byte.
    if( req ){
      this.cmdLength = 0;
    }
    else{
      this.cmdLength = 1;
    }
  }

  /**
   * <p>Title: void SetRspCode( byte code )</p>
   * <p>Description: Set response code of the command</p>
   * @param code byte, response code
   */
  public void SetRspCode( byte code ){
    rspCode = code;
  }

  /**
   * <p>Title: byte GetRspCode()</p>
   * <p>Description: Get response code of the command</p>
   * @return byte , response code of the command
   */
  public byte GetRspCode(){
    return rspCode;
  }

  /**
   * <p>Title: String GenerateReqPayload()</p>
   * <p>Description: Return the request payload in string</p>
   * @return String , request payload in string
   */
  public String GenerateReqPayload() {

    // Nothing follows the header in a request, matching cmdLength 0.
    String value = "";

    // Return
    return value;
  }

  /**
   * <p>Title: String GenerateReqCmd()</p>
   * <p>Description: Generate request command.</p>
   * @return String , request command string
   */
  public String GenerateReqCmd(){

    String value = "";

    // Command ID
    value += Converter.CharToHexString( cmdId );

    // Payload length
    value += Converter.ByteToHexString( this.cmdLength );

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
  public byte[] GenerateReqCmdByteArray(){

    return Converter.HexStringToByte( GenerateReqCmd() );
  }

  /**
   * <p>Title: String GenerateRspPayload()</p>
   * <p>Description: Generate response payload</p>
   * @return String , response payload string
   */
  public String GenerateRspPayload() {

    // The response code is the whole payload, the one byte counted in cmdLength.
    String value = "";

    // Response code
    value += Converter.ByteToHexString( rspCode );

    // Return
    return value;
  }

  /**
   * <p>Title: String GenerateRspCmd()</p>
   * <p>Description: Generate response command.</p>
   * @return String , response command string
   */
  public String GenerateRspCmd(){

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
  public byte[] GenerateRspCmdByteArray(){
    return Converter.HexStringToByte( GenerateRspCmd() );
  }

  /**
    * <p>Title: void ParseReqPayload(String payload)</p>
    * <p>Description: Parse request payload and assign to corresponding variables.</p>
    * @param payload String , payload string
    */
   public void ParseReqPayload( String payload ) {
   }

  /**
   * <p>Title: void ParseRspPayload(String payload)</p>
   * <p>Description: Parse response payload and assign to corresponding variables.</p>
   * @param payload String , payload string
   */
  public void ParseRspPayload( String payload ) {

    byte[] data = null;

    // Only byte 0 is read, and any further bytes are ignored. If the converted array has no bytes,
    // data[0] throws, the failure is logged at INFO and rspCode keeps its previous value.
    try {

      // Convert hex string to byte array
      data = Converter.HexStringToByte(payload);

      // Response code
      rspCode = data[0];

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
    // The form produced depends only on req, which the constructor fixes.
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
