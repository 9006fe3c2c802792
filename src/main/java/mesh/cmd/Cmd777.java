/*
 * Builds and parses command 777 as hex text: a request with no payload and a 23-byte response of
 * nine fixed fields. The setters fill the response fields. GenerateRspPayload writes them in a
 * fixed order, and GenerateRspCmd puts the id and cmdLength in front. ParseRspPayload reads the
 * same order back by hex-digit offsets. The req flag given to the constructor decides whether
 * toString and toPurePayloadString return the request form or the response form, and the
 * byte-array methods pass the hex text through Converter.HexStringToByte.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd777 extends CmdInfo {
  private static final Logger logger = Logger.getLogger(Cmd777.class
      .getName());


  // Private member variables

	private byte rspCode;
	private byte rspFlagPower;
	private int rspPeakPacket;
	private int rspDuration;	
  private int rspRecoveryTime;
  private byte rspRSL;
  private int rspKA;
  private char rspMaxNeighbor;
  private char rspMaxPacketBuffer;

  public void SetRspMaxNeighbor(char num) {rspMaxNeighbor = num;}
  public char GetRspMaxNeighbor() {return rspMaxNeighbor;}
  public void SetRspMaxPacketBuffer(char buff) {rspMaxPacketBuffer = buff;}
  public char GetRspMaxPacketBuffer() {return rspMaxPacketBuffer;}

  public void SetRspKA(int ka) {rspKA = ka;}
  public int GetRspKA() {return rspKA;}
  public void SetRspRSL(byte rsl) {rspRSL = rsl;}
  public byte GetRspRSL() {return rspRSL;}
  public void SetRspRecoveryTime(int time) {rspRecoveryTime = time;}
  public int GetRspRecoveryTime() {return rspRecoveryTime;}
	public void SetRspDuration (int dur) { rspDuration = dur; }
	public int GetRspDuration () { return rspDuration; }
	public void SetRspFlagPower (byte fp) { rspFlagPower = fp; }
	public byte GetRspFlagPower () { return rspFlagPower; }
	public void SetRspPeakPacket (int packet) { rspPeakPacket = packet; }
	public int GetRspPeakPacket () { return rspPeakPacket; }
	public void SetRspCode (byte s) { rspCode = s; }
	public byte GetRspCode () { return rspCode; }

  /**
   * cmdLength counts payload bytes only. It is 0 for the empty request and 23 for the response,
   * which is 1+1+4+4+4+1+4+2+2 bytes in the order GenerateRspPayload writes them.
   */
  public Cmd777 (boolean req) {
    // command number 777
    this.cmdId = '\u0309';
    this.req = req;

    // default cmd length;
    if (req)
      this.cmdLength = 0;
    else
      this.cmdLength = 23;
  }

  public String GenerateReqPayload() {
    String strCmd = "";

    return strCmd;
  }

  // Generate method
  public String GenerateReqCmd() {
    String strCmd = "";

    // Two-byte command number, then cmdLength as one byte, then the payload.
    strCmd += Converter.CharToHexString((char) this.cmdId);
    strCmd += Converter.ByteToHexString((byte) this.cmdLength);

    // Payload
    strCmd += GenerateReqPayload();

    return strCmd;
  }

  /**
   * With the empty payload, this is just the two id bytes followed by a zero length byte.
   */
  public byte[] GenerateReqCmdByteArray() {
    return Converter.HexStringToByte(GenerateReqCmd());
  }

  /**
   * The order here must match the offsets in ParseRspPayload, which reads 2 hex digits per byte, 4
   * per char and 8 per int, ending at digit 46, or twice cmdLength.
   */
  public String GenerateRspPayload() {
    String strCmd = "";

    strCmd += Converter.ByteToHexString((byte) rspCode);
    strCmd += Converter.ByteToHexString((byte) rspFlagPower);
    strCmd += Converter.IntToHexString((int) rspPeakPacket);
    strCmd += Converter.IntToHexString((int) rspDuration);
    strCmd += Converter.IntToHexString((int) rspRecoveryTime);
    strCmd += Converter.ByteToHexString((byte) rspRSL);
    strCmd += Converter.IntToHexString((int) rspKA);
    strCmd += Converter.CharToHexString((char) rspMaxNeighbor);
    strCmd += Converter.CharToHexString((char) rspMaxPacketBuffer);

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
      int[] in;
      String str;

			// A payload shorter than 46 hex digits is logged and not parsed, so every field keeps
			// its old value.
			if (cmd.length() < 46) {
				logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
				return;
			}
			// Offsets count hex digits, two per byte. Digits 0–4 hold the two leading bytes, and
			// digits 4–28 hold the three ints as one 24-digit block of 8 digits each.
			b = Converter.HexStringToByte(str = cmd.substring(0, 4));
			rspCode = b[0];
			rspFlagPower = b[1];
			
			in = Converter.HexStringToInt(str = cmd.substring(4, 28));
			rspPeakPacket = in[0];
			rspDuration = in[1];
			rspRecoveryTime = in[2];
      
			b = Converter.HexStringToByte(str = cmd.substring(28, 30));
			rspRSL = b[0];
      
			in = Converter.HexStringToInt(str = cmd.substring(30, 38));
			rspKA = in[0];
      
			c = Converter.HexStringToChar(str = cmd.substring(38, 46));
			rspMaxNeighbor = c[0];
			rspMaxPacketBuffer = c[1];

    } catch (ArrayIndexOutOfBoundsException aioobe) {
      logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
    } catch (StringIndexOutOfBoundsException sioobe) {
      logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
    }
  }

  /**
   * Empty because the request carries no payload, matching the empty string from
   * GenerateReqPayload.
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

  /**
   * Makes the same choice as toString but leaves out the id and length prefix, so for a request
   * this is the empty string.
   */
  public String toPurePayloadString() {
    if (req)
      return GenerateReqPayload();
    else
      return GenerateRspPayload();
  }
}
