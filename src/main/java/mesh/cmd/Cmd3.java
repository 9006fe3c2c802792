package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * <p>Title: Cmd3</p>
 * <p>Description: Command ID = 3</p>
 */
public class Cmd3 extends CmdInfo {

  // Logger
  private static final Logger LOG = Logger.getLogger(Cmd3.class.getName());
  /** Response parameters */
  private byte rspCode;
  /**
   * Primary variable loop current, sent right after the response code.
   */
  private float pvlc;
  private byte pvuc;
  private float pv;
  private byte svuc;
  private float sv;
  private byte tvuc;
  private float tv;
  private byte qvuc;
  private float qv;
  /**
   * Count of device variables in a response, from 1 (PV only) to 4 (PV through QV). The setters
   * only ever raise it; ParseRspPayload sets it from the length of the received data.
   */
  private int numVariables = 1;

  /**
   * Constructor
   */
  public Cmd3(boolean req) {

    // Initialize command ID
    this.cmdId = (byte)0x03;

    // Initialize command type
    this.req = req;

    // Payload length
    if (this.req == true) {
      // The request has no payload, so only the command ID and length are sent.
      this.cmdLength = 0;
    }
    else {
      // Response size with PV only: response code 1 + loop current 4 + one unit-code/value pair of
      // 5 bytes = 10, matching numVariables starting at 1.
      this.cmdLength = 10;
    }
  }

  public int GetNumVariables() {
    return numVariables;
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
  * <p>Title: float GetPVLC()</p>
  * <p>Description: Get PVLC assigned to the node.</p>
  * @return float , PVLC of the node.
  */
 public float GetPVLC() {
   return pvlc;
 }
 
 /**
  * <p>Title: void SetPVLC( float value )</p>
  * <p>Description: Set PVLC assigned to the node.</p>
  * @param value float , PVLC of the node.
  */
 public void SetPVLC( float value ) {
   this.pvlc = value;
 }
  
  /**
   * <p>Title: byte GetPVUC()</p>
   * <p>Description: Get PV unit code.</p>
   * @return byte , PV unit code.
   */
  public byte GetPVUC() {
    return pvuc;
  }

  /**
   * <p>Title: void SetPVUC( byte value )</p>
   * <p>Description: Set PV unit code.</p>
   * @param value byte , PV unit code.
   */
  public void SetPVUC( byte value ) {
    this.pvuc = value;
  }

  /**
   * <p>Title: float GetPV()</p>
   * <p>Description: Get PV assigned to the node.</p>
   * @return float , PV assigned to the node.
   */
  public float GetPV() {
    return pv;
  }

  /**
   * <p>Title: void SetPV( float value )</p>
   * <p>Description: Set PV assigned to the node.</p>
   * @param value float , PV of the node.
   */
  public void SetPV( float value ) {
    this.pv = value;
    // Each value setter overwrites cmdLength with the size for its own variable count: 10 for
    // PV, 15 with SV, 20 with TV, 25 with QV. The response header length is recomputed from
    // numVariables when the response command is generated.
    cmdLength = 10;
  }

  /**
   * <p>Title: byte GetSVUC()</p>
   * <p>Description: Get SV unit code.</p>
   * @return byte , SV unit code.
   */
  public byte GetSVUC() {
    return svuc;
  }

  /**
   * <p>Title: void SetSVUC( byte value )</p>
   * <p>Description: Set SV unit code.</p>
   * @param value byte , SV unit code value.
   */
  public void SetSVUC( byte value ) {
    this.svuc = value;
  }

  /**
   * <p>Title: float GetSV()</p>
   * <p>Description: Get SV assigned to the node.</p>
   * @return float , SV assigned to the node.
   */
  public float GetSV() {
    return sv;
  }

  /**
   * <p>Title: void SetSV( value )</p>
   * <p>Description: Set SV assigned to the node.</p>
   * @param value float, SV of the node.
   */
  public void SetSV( float value ) {
    this.sv = value;
    // The count is only raised, so setting SV after TV or QV keeps the higher count.
    if (numVariables < 2) {
      numVariables = 2;
    }
    // 10 bytes for response code, loop current and PV, plus 5 for the SV unit code and value.
    cmdLength = 15;
  }

  /**
   * <p>Title: byte GetTVUC()</p>
   * <p>Description: Get TV unit code.</p>
   * @return byte , TV unit code.
   */
  public byte GetTVUC() {
    return tvuc;
  }

  /**
   * <p>Title: void SetTVUC( byte value )</p>
   * <p>Description: Set TV unit code.</p>
   * @param value byte , TV unit code value.
   */
  public void SetTVUC( byte value ) {
    this.tvuc = value;
  }

  /**
   * <p>Title: float GetTV()</p>
   * <p>Description: Get TV assigned to the node.</p>
   * @return float , TV of the node.
   */
  public float GetTV() {
    return tv;
  }

  /**
   * <p>Title: void SetTV( float value )</p>
   * <p>Description: Set TV assigned to the node.</p>
   * @param value float, TV of the node.
   */
  public void SetTV( float value ) {
    this.tv = value;
    // Setting TV without SV still makes numVariables 3, so the response also carries SV with
    // whatever sv holds, 0 if it was never set.
    if (numVariables < 3) {
      numVariables = 3;
    }
    cmdLength = 20;
  }

  /**
   * <p>Title: byte GetQVUC()</p>
   * <p>Description: Get QV unit code value.</p>
   * @return byte , QV unit code.
   */
  public byte GetQVUC() {
    return qvuc;
  }

  /**
   * <p>Title: void SetQVUC( value )</p>
   * <p>Description: Set QV unit code value.</p>
   * @param value byte , QV unit code.
   */
  public void SetQVUC( byte value ) {
    this.qvuc = value;
  }

  /**
   * <p>Title: float GetQV()</p>
   * <p>Description: Get QV assigned to the node.</p>
   * @return float , QV of the node.
   */
  public float GetQV() {
    return qv;
  }

  /**
   * <p>Title: void SetQV( float value )</p>
   * <p>Description: Set QV assigned to the node.</p>
   * @param value float, QV of the node.
   */
  public void SetQV( float value ) {
    this.qv = value;
    if (numVariables < 4) {
      numVariables = 4;
    }
    // 25 bytes with all four variables.
    cmdLength = 25;
  }

  /**
   * <p>Title: String GenerateReqPayload()</p>
   * <p>Description: Return the request payload in string</p>
   * @return String , request payload in string
   */
  public String GenerateReqPayload() {

    // The request carries no payload, matching cmdLength 0.
    String value = "";

    // Return
    return value;
  }

  /**
   * <p>Title: String GenerateReqCmd()</p>
   * <p>Description: Generate request command.</p>
   * @return String , request command string
   */
  public String GenerateReqCmd() {

    // The header is the command ID then the payload length, each as hex, followed by the payload
    // hex.
    String value = "";

    // Command ID
    value += Converter.CharToHexString(cmdId);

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
  public byte[] GenerateReqCmdByteArray() {
    return Converter.HexStringToByte( GenerateReqCmd() );
  }

  /**
   * <p>Title: String GenerateRspPayload()</p>
   * <p>Description: Generate and return the response payload as string</p>
   * @return String , response payload string
   */
  public String GenerateRspPayload() {

    // Fields are written in a fixed order, and each later pair only when numVariables passes its
    // position. No variable is ever skipped in the middle, which lets ParseRspPayload find the
    // variable count from the length alone.
    String value = "";

    // Response code
    value += Converter.ByteToHexString(rspCode);

    // Primary variable loop current
    value += Converter.FloatToHexString(pvlc);
    
    // PV unit code
    value += Converter.ByteToHexString(pvuc);

    // Primary variable
    value += Converter.FloatToHexString(pv);

    // SV
    if (numVariables > 1) {
      // SV unit code
      value += Converter.ByteToHexString(svuc);
      // SV
      value += Converter.FloatToHexString(sv);
    }

    // TV
    if (numVariables > 2) {
      // TV unit code
      value += Converter.ByteToHexString(tvuc);
      // TV
      value += Converter.FloatToHexString(tv);
    }

    // QV
    if (numVariables > 3) {
      // QV unit code
      value += Converter.ByteToHexString(qvuc);
      // QV
      value += Converter.FloatToHexString(qv);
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
    value += Converter.CharToHexString( cmdId );

    // Payload length
    this.cmdLength = (byte) (5 + 5 * numVariables);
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
   * <p>Title: void ParseRspPayload(String payload)</p>
   * <p>Description: Parse payload and assign to corresponding variables.</p>
   * @param payload String , payload string
   */
  public void ParseRspPayload( String payload ) {

    byte[] data = null;
    int index = 0;

    // Out-of-range reads are logged at INFO and not rethrown. Fields read before the failure keep
    // their new values and the rest keep their old ones, and the caller gets no failure signal.
    try {

      // Convert hex string to byte array
      data = Converter.HexStringToByte(payload);

      // Response code
      rspCode = data[index++];

      // Primary variable loop current
      pvlc = Converter.ByteArrayToFloat(data, index);
      index += 4;
      
      // PV unit code
      pvuc = data[index++];

      // PV
      pv = Converter.ByteArrayToFloat( data, index);
      index += 4;

      // SV
      numVariables = 1;
      // Offsets with all four variables: SV at 10–14, TV at 15–19, QV at 20–24. A further pair is
      // read only while at least two bytes remain from index, so a 10-byte payload leaves
      // numVariables at 1.
      if (index < (data.length - 1)) {

        // SV unit code
        svuc = data[index++];

        // SV
        sv = Converter.ByteArrayToFloat( data, index);
        index += 4;

        // The count is raised only after both reads of the pair return.
        numVariables = 2;
      }

      // TV
      if (index < (data.length - 1)) {
        // TV unit code
        tvuc = data[index++];

        // TV
        tv = Converter.ByteArrayToFloat( data, index);
        index += 4;

        numVariables = 3;
      }

      // QV
      if (index < (data.length - 1)) {
        // QV unit code
        qvuc = data[index++];

        // QV
        qv = Converter.ByteArrayToFloat( data, index);

        // QV is the last field, so index is not advanced after it.
        numVariables = 4;
      }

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
   * <p>Title: void ParseReqPayload(String payload)</p>
   * <p>Description: Parse Request payload and assign to corresponding variables.</p>
   * @param payload String , payload string
   */
  public void ParseReqPayload( String payload ) {

  }


  /**
   * <p>Title: String toString()</p>
   * <p>Description: Generate command and return in string</p>
   * @return String , command string
   */
  public String toString() {
    // The form produced depends only on req, which the constructor fixes.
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
