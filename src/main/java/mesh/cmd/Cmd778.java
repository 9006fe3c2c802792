/*
 * Builds and parses command 778, whose request has no payload and whose 3-byte response holds a
 * one-byte code and a 16-bit char value. GenerateRspCmd puts the id and cmdLength in front of the
 * 6 hex digits from GenerateRspPayload, and ParseRspPayload reads those same 6 digits back. The
 * req flag chosen at construction decides which form toString and toPurePayloadString give.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd778 extends CmdInfo {
  private static final Logger logger = Logger.getLogger(Cmd778.class
      .getName());


  // Private member variables

	private byte rspCode;
  private char rspBatteryLife;

  public void SetRspCode (byte s) {rspCode = s;}
  public byte GetRspCode () {return rspCode;}
  public void SetRspBatteryLife(char t) {rspBatteryLife = t;}
  /**
   * Widens the stored char to int, so the result always lies from 0 to 65535 and is never
   * negative.
   */
  public int GetRspBatteryLife() {return rspBatteryLife;}

  /**
   * The response length of 3 is 1 byte for the code plus 2 bytes for the char, which
   * ParseRspPayload reads as hex digits 0–2 and 2–6.
   */
  public Cmd778 (boolean req) {
    // command number 778
    this.cmdId = '\u030a';
    this.req = req;

    // default cmd length;
    if (req)
      this.cmdLength = 0;
    else
      this.cmdLength = 3;
  }

  public String GenerateReqPayload() {
    String strCmd = "";

    return strCmd;
  }

  // Generate method
  public String GenerateReqCmd() {
    String strCmd = "";

    strCmd += Converter.CharToHexString((char) this.cmdId);
    strCmd += Converter.ByteToHexString((byte) this.cmdLength);

    // Payload
    strCmd += GenerateReqPayload();

    return strCmd;
  }

  public byte[] GenerateReqCmdByteArray() {
    return Converter.HexStringToByte(GenerateReqCmd());
  }

  public String GenerateRspPayload() {
    String strCmd = "";

    strCmd += Converter.ByteToHexString((byte) rspCode);
    strCmd += Converter.CharToHexString((char) rspBatteryLife);

    return strCmd;
  }

  public String GenerateRspCmd() {
    String strCmd = "";

    strCmd += Converter.CharToHexString((char) this.cmdId);
    strCmd += Converter.ByteToHexString((byte) this.cmdLength);

    strCmd += GenerateRspPayload();

    return strCmd;
  }

  public byte[] GenerateRspCmdByteArray() {
    return Converter.HexStringToByte(GenerateRspCmd());
  }

  // Parse method
  public void ParseRspPayload(String cmd) {

    // Precondition:
    // Valid parameters and amount of parameter
    // Valid parameter format
    try {
      byte[] b;
      char[] c;
      String str;

			// With fewer than 6 hex digits, neither rspCode nor rspBatteryLife is updated.
			// The exception is only logged.
			b = Converter.HexStringToByte(str = cmd.substring(0, 2));
			// Both values are read into locals, and the fields are assigned only after both reads
			// succeed, so the two fields change together or not at all.
			byte code = b[0];

			c = Converter.HexStringToChar(str = cmd.substring(2, 6));
			char life = c[0];

			rspCode = code;
			rspBatteryLife = life;
    } catch (ArrayIndexOutOfBoundsException aioobe) {
      logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
    } catch (StringIndexOutOfBoundsException sioobe) {
      logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
    }
  }

  /**
   * The request has no payload, so there is nothing to read.
   */
  public void ParseReqPayload(String cmd) {
  }

  // For convenience
  public String toString() {
    // When req is set this gives the request form, otherwise the response.
    if (req)
      return GenerateReqCmd();
    else
      return GenerateRspCmd();
  }

  public String toPurePayloadString() {
    if (req)
      return GenerateReqPayload();
    else
      return GenerateRspPayload();
  }
}
