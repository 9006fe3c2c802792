/*
 * Builds and parses command 780: a 2-byte request, and a response of a 4-byte header followed by a
 * list of 10-byte neighbor reports. The header's third byte is the report count that
 * ParseRspPayload loops on; each 20-digit group becomes a NeighborHealthReport, and cmdLength
 * grows by 10 per report. GenerateRspPayload writes the header fields as stored and then each
 * report's toString(). As a result, the public vector, rspNeighborCount and cmdLength agree only
 * when the parser or the caller keeps them in step. The req flag chosen in the constructor picks
 * the request or response form.
 */
package mesh.cmd;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd780 extends CmdInfo {
  private static final Logger logger = Logger.getLogger(Cmd780.class
      .getName());


  // Private member variables
  public Vector<NeighborHealthReport> neighborHealthReport;

  private byte reqFirst;
  private byte reqSecond;
  private byte rspFirst;
  private byte rspSecond;
  private byte rspNeighborCount;
  private byte rspLast;


  /**
   * Starts with a request payload of the bytes 0 then 1, and a response header whose count is 1
   * while the report list is still empty.
   */
  public Cmd780 (boolean req) {
    // command number 780
    this.cmdId = '\u030c';
    this.req = req;

    // default cmd length;
    if (req)
      this.cmdLength = 2;
    else
      this.cmdLength = 4;

    neighborHealthReport = new Vector<NeighborHealthReport>();

    this.reqFirst = 0;
    this.reqSecond = 1;
    this.rspFirst = 0;
    this.rspSecond = 0;
    this.rspNeighborCount = 1; 
    this.rspLast = 1;

  }

  public String GenerateReqPayload() {
    String strCmd = "";
    strCmd += Converter.ByteToHexString((byte) this.reqFirst);
    strCmd += Converter.ByteToHexString((byte) this.reqSecond);
    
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

    strCmd += Converter.ByteToHexString((byte) this.rspFirst);
    strCmd += Converter.ByteToHexString((byte) this.rspSecond);
    strCmd += Converter.ByteToHexString((byte) this.rspNeighborCount);
    strCmd += Converter.ByteToHexString((byte) this.rspLast);

    // Loops on the vector's size rather than rspNeighborCount, so the count written in the header
    // and the number of reports that follow can differ.
    for (int i = 0; i < neighborHealthReport.size(); i++) {
      strCmd += neighborHealthReport.elementAt(i).toString();
    }
    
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
    this.neighborHealthReport.clear();
    // The list is cleared and cmdLength reset to the 4 header bytes before the try, so every parse
    // starts from zero reports even if reading the header then fails.
    this.cmdLength = 4;
    try {
      // If the payload ends mid-list, entries added before the gap stay and cmdLength counts them. The
      // exception is only logged.
      byte[] b;
      char[] ch;
      String str;
      int index = 0;
	    NeighborHealthReport nhr;

      // The running index counts hex digits, not bytes, so each header byte advances it by 2.
      b = Converter.HexStringToByte(str = cmd.substring(index, index + 2));
      index += 2;
      this.rspFirst = b[0];
      
      b = Converter.HexStringToByte(str = cmd.substring(index, index + 2));
      index += 2;
      this.rspSecond = b[0];
      
      b = Converter.HexStringToByte(str = cmd.substring(index, index + 2));
      index += 2;
      this.rspNeighborCount = b[0];

      b = Converter.HexStringToByte(str = cmd.substring(index, index + 2));
      index += 2;
      this.rspLast = b[0];

      // rspNeighborCount is a signed byte, so a count of 0x80 or more compares as negative and no
      // reports are read. Each report takes 4+2+2+4+4+4 = 20 hex digits; for a count of 2, the
      // payload needs 8+40 = 48 digits and cmdLength ends at 4+2×10 = 24.
      for (int i = 0; i < this.rspNeighborCount; i++) { 
        ch = Converter.HexStringToChar(str = cmd.substring(index, index + 4));
        index += 4;
        char f_u16NWKNeighborAddr = ch[0];

        b = Converter.HexStringToByte(str = cmd.substring(index, index + 2));
        index += 2;
        byte f_u8InComingCostAndRsl = b[0];
        b = Converter.HexStringToByte(str = cmd.substring(index, index + 2));
        index += 2;

        byte f_u8OutGoingCost = b[0];

        ch = Converter.HexStringToChar(str = cmd.substring(index, index + 4));
        index += 4;
        char f_u16NumTxFailure = ch[0];

        ch = Converter.HexStringToChar(str = cmd.substring(index, index + 4));
        index += 4;
        char f_u16PktTriedToTransmit = ch[0];

        ch = Converter.HexStringToChar(str = cmd.substring(index, index + 4));
        index += 4;
        char f_u16NumPktGenerated = ch[0];

        nhr = new NeighborHealthReport(f_u16NWKNeighborAddr, f_u8InComingCostAndRsl, f_u8OutGoingCost, 
          f_u16NumTxFailure, f_u16PktTriedToTransmit, f_u16NumPktGenerated);

        this.neighborHealthReport.add(nhr);
        // The 10 bytes added per report match the 20 hex digits just consumed.
        this.cmdLength += 10;
      }

    } catch (ArrayIndexOutOfBoundsException aioobe) {
      logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
    } catch (StringIndexOutOfBoundsException sioobe) {
      logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
    }
  }

  /**
   * With fewer than 4 hex digits, the second substring throws, so reqSecond keeps its old value.
   * reqFirst is still set if at least 2 digits are present.
   */
  public void ParseReqPayload(String cmd) {
    try {
      byte[] b;
      String str;
      int index = 0;

      b = Converter.HexStringToByte(str = cmd.substring(index, index + 2));
      index += 2;
      this.reqFirst = b[0];
      b = Converter.HexStringToByte(str = cmd.substring(index, index + 2));
      index += 2;
      this.reqSecond = b[0];
      
    } catch (ArrayIndexOutOfBoundsException aioobe) {
      logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
    } catch (StringIndexOutOfBoundsException sioobe) {
      logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
    }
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
   * Gives the payload only, without the id and length prefix.
   */
  public String toPurePayloadString() {
    if (req)
      return GenerateReqPayload();
    else
      return GenerateRspPayload();
  }
}
