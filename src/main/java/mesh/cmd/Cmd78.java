package mesh.cmd;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd78 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd78.class.getName());

	// Private member variables
	private ArrayList<AggregatedCommand> aggregatedCmds;
	private byte rspCode; // status
	private byte rspEFDS;
	private ArrayList<AggregatedCommand> rspAggregatedCmds;

	/**
	 * The cast wraps above 127: with 128 entries it returns -128, and loops bounded by it run zero
	 * times.
	 */
	public byte GetNumAggregatedCmd() {
		return (byte) aggregatedCmds.size();
	}

	public AggregatedCommand GetAggregatedCmd(byte index) {
		// Assume the index is correct, i.e. not exceed ArrayList index range
		return aggregatedCmds.get(index);
	}

	/**
	 * Adds the entry's GetCmdLen() to cmdLength. Nothing here subtracts it, which is why ParseReqPayload
	 * resets cmdLength before re-adding.
	 */
	public void AddAggregatedCmd(AggregatedCommand ac) {
		aggregatedCmds.add(ac);

		this.cmdLength += ac.GetCmdLen();
	}

	public byte GetRspNumAggregatedCmd() {
		return (byte) rspAggregatedCmds.size();
	}

	public AggregatedCommand GetRspAggregatedCmd(byte index) {
		// Assume the index is correct, i.e. not exceed ArrayList index range
		return rspAggregatedCmds.get(index);
	}

	public void AddRspAggregatedCmd(AggregatedCommand ac) {
		rspAggregatedCmds.add(ac);

		this.cmdLength += ac.GetCmdLen();
	}

	public byte GetRspEFDS() {
		return rspEFDS;
	}

	public void SetRspEFDS(byte code) {
		rspEFDS = code;
	}

	public byte GetRspCode() {
		return rspCode;
	}

	public void SetRspCode(byte code) {
		rspCode = code;
	}

	/**
	 * The starting values 1 and 3 equal the fixed bytes each payload writes before its entries:
	 * the count, or the code, EFDS and count. 'N' is 78.
	 */
	public Cmd78(boolean req) {
		// for aggregatedCmds ds
		aggregatedCmds = new ArrayList<AggregatedCommand>();
		rspAggregatedCmds = new ArrayList<AggregatedCommand>();
		// command number 78
		cmdId = 'N';
		this.req = req;

		// default cmd length;
		if (req) {
			this.cmdLength = 1;
		} else {
			this.cmdLength = 3;
		}
	}

	public String GenerateReqPayload() {
		String strCmd = "";
		AggregatedCommand ac;

		byte numAggregatedCmd = GetNumAggregatedCmd();

		strCmd += Converter.ByteToHexString((byte) numAggregatedCmd);

		for (byte i = 0; i < numAggregatedCmd; i++) {
			ac = GetAggregatedCmd(i);

			strCmd += Converter.CharToHexString((char) ac.GetCmdNum());
			// The data length must fit one byte. The parsers read it unsigned, so lengths 0 to
			// 255 round-trip.
			strCmd += Converter.ByteToHexString((byte) ac.GetCmdData().length);
			strCmd += Converter.ByteArrayToHexString((byte[]) ac.GetCmdData());
		}

		return strCmd;
	}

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

	/***********************************************************************************************/

	public String GenerateRspPayload() {
		String strCmd = "";
		AggregatedCommand ac;

		strCmd += Converter.ByteToHexString((byte) rspCode);
		strCmd += Converter.ByteToHexString((byte) rspEFDS);

		byte numAggregatedCmd = GetRspNumAggregatedCmd();

		strCmd += Converter.ByteToHexString((byte) numAggregatedCmd);

		for (byte i = 0; i < numAggregatedCmd; i++) {
			ac = GetRspAggregatedCmd(i);

			strCmd += Converter.CharToHexString((char) ac.GetCmdNum());

			strCmd += Converter.ByteToHexString((byte) ac.GetCmdData().length);
			strCmd += Converter.ByteArrayToHexString((byte[]) ac.GetCmdData());
		}

		return strCmd;
	}

	public String GenerateRspCmd() {
		String strCmd = "";

		strCmd += Converter.CharToHexString((char) this.cmdId);
		strCmd += Converter.ByteToHexString((byte) this.cmdLength);

		// Payload
		strCmd += GenerateRspPayload();

		return strCmd;
	}

	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	/***********************************************************************************************/

	public void ParseRspPayload(String cmd) {
		// Precondition:
		// Valid parameters and amount of parameter
		// Valid parameter format
		int index = 0;
		byte numAggregatedCmd;

		// If the bytes run out mid-list, entries already added stay in the list and in cmdLength, and the
		// exception is only logged. With fewer than 3 bytes the list keeps its previous contents.
		try {
			byte[] b;

			b = Converter.HexStringToByte(cmd);

			rspCode = b[index++];
			rspEFDS = b[index++];
			// The count is read signed. A count byte of 0x80 or more reads negative and no entries
			// are parsed.
			numAggregatedCmd = b[index++];

			// clear the ArrayList before adding new item into
			rspAggregatedCmds.clear();
			// The clear and this reset must stay together. AddRspAggregatedCmd adds each entry's
			// length to cmdLength, so a second parse would otherwise count entries twice.
			this.cmdLength = 3;

      for (byte i = 0; i < numAggregatedCmd; i++)
      {
        // Each entry is a 2-byte command number, a 1-byte length, then that many data bytes. The
        // index moves past all three.
        char num = Converter.ByteArrayToChar(b, index);
        index += 2;

        byte[] data = new byte[b[index++] & 0xFF];
        System.arraycopy(b, index, data, 0, data.length);
        index += data.length;

        this.AddRspAggregatedCmd(new AggregatedCommand(num, data));
      }

		} catch (ArrayIndexOutOfBoundsException aioobe) {
      logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
    } catch (StringIndexOutOfBoundsException sioobe) {
      logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
    }
	}

	public void ParseReqPayload(String cmd) {
		// Precondition:
		// Valid parameters and amount of parameter
		// Valid parameter format
		int index = 0;
		byte numAggregatedCmd;

		try {
			byte[] b;

			b = Converter.HexStringToByte(cmd);

			numAggregatedCmd = b[index++];

			// clear the ArrayList before adding new item into
			aggregatedCmds.clear();
			// Reset to 1 for the count byte before AddAggregatedCmd adds the entry lengths again.
			this.cmdLength = 1;

			for (byte i = 0; i < numAggregatedCmd; i++) {
				char num = Converter.ByteArrayToChar(b, index);
				index += 2;

				byte[] data = new byte[b[index++] & 0xFF];
				System.arraycopy(b, index, data, 0, data.length);
				index += data.length;

				this.AddAggregatedCmd(new AggregatedCommand(num, data));
			}

		} catch (ArrayIndexOutOfBoundsException aioobe) {
      logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
    } catch (StringIndexOutOfBoundsException sioobe) {
      logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
    }
	}

	// For convenience
	public String toString() {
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
