/*
 * Models command 110, whose request has no payload and whose response carries a response code
 * followed by one to four pairs of a unit byte and a float. numVariables is shared by the setters,
 * the generator and the parser, and decides how many pairs are emitted. Each value setter and each
 * completed parse sets cmdLength to 1 + 5 × numVariables. Setting a later value such as QV raises
 * numVariables to cover every earlier pair too, and only ParseRspPayload lowers it again.
 */
package mesh.cmd;

import java.util.logging.Logger;
import java.util.logging.Level;

import mesh.util.Converter;

/**
 * HART Command 110 class definition
 * 
 * @see mesh.cmd.CmdInfo
 */
public class Cmd110 extends CmdInfo {

	/**
	 * Used only by ParseRspPayload to report index failures that are otherwise swallowed.
	 */
	private static final Logger LOGGER = Logger.getLogger(Cmd110.class.getName());

	// Command specific fields

	// RSP specific fields
	private byte rspCode;
	private byte pvuc;
	private float pv;
	private byte svuc;
	private float sv; // valid only when NumVariables >= 2
	private byte tvuc;
	private float tv; // valid only when NumVariables >= 3
	private byte qvuc;
	private float qv; // valid only when NumVariables >= 4
	/**
	 * Count of value pairs in use, from 1 to 4; it starts at 1 because PV is always written.
	 */
	private int numVariables = 1;

	// constructors
	/**
	 * HART Command 110 constructor
	 */
	public Cmd110(boolean isREQ) {
		this.cmdId = 110;
		this.req = isREQ;
		if (isREQ) {
			// The request has no payload bytes, so its length byte is 0.
			this.cmdLength = 0;
		} else {
			// One response code byte plus the one 5-byte pair numVariables starts with (1 + 5).
			this.cmdLength = 1 + 5;
		}
	}

	// getters and setters

	public int GetNumVariables() {
		return this.numVariables;
	}

	// RSP specific functions
	public void SetRspCode(byte aip) {
		this.rspCode = aip;
	}

	public byte GetRspCode() {
		return this.rspCode;
	}

	public byte GetPVUC() {
		return this.pvuc;
	}

	public void SetPVUC(byte aip) {
		this.pvuc = aip;
	}

	public float GetPV() {
		return this.pv;
	}

	public void SetPV(float aip) {
		this.pv = aip;
		// PV leaves numVariables as it is but recomputes the length; for example, after SetTV it
		// stays 1 + 5×3 = 16.
		this.cmdLength = (byte) (1 + 5 * this.numVariables);
	}

	public byte GetSVUC() {
		return this.svuc;
	}

	public void SetSVUC(byte aip) {
		this.svuc = aip;
	}

	public float GetSV() {
		return this.sv;
	}

	public void SetSV(float aip) {
		this.sv = aip;
		if (this.numVariables < 2)
			this.numVariables = 2;
		// Raises the count but never lowers it; from a count of 1 this gives a length of 1 + 5×2 =
		// 11.
		this.cmdLength = (byte) (1 + 5 * this.numVariables);
	}

	public byte GetTVUC() {
		return this.tvuc;
	}

	public void SetTVUC(byte aip) {
		this.tvuc = aip;
	}

	public float GetTV() {
		return this.tv;
	}

	public void SetTV(float aip) {
		this.tv = aip;
		if (this.numVariables < 3)
			this.numVariables = 3;
		this.cmdLength = (byte) (1 + 5 * this.numVariables);
	}

	public byte GetQVUC() {
		return this.qvuc;
	}

	public void SetQVUC(byte aip) {
		this.qvuc = aip;
	}

	public float GetQV() {
		return this.qv;
	}

	public void SetQV(float aip) {
		this.qv = aip;
		if (this.numVariables < 4)
			this.numVariables = 4;
		// Setting QV alone makes the count 4 and the length 21, so SV and TV are emitted with
		// whatever they hold, 0 if never set.
		this.cmdLength = (byte) (1 + 5 * this.numVariables);
	}

	// RSP specific functions END

	// data to command conversion
	@Override
	public String GenerateReqPayload() {
		// Empty payload, matching cmdLength 0.
		String result = "";
		return result;
	}

	@Override
	public String GenerateReqCmd() {
		String result = "";
		result += Converter.CharToHexString(this.cmdId);
		result += Converter.ByteToHexString(this.cmdLength);
		result += this.GenerateReqPayload();
		return result;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		String reqCmdStr = this.GenerateReqCmd();

		return Converter.HexStringToByte(reqCmdStr);
	}

	@Override
	public String GenerateRspPayload() {
		String result = "";
		result += Converter.ByteToHexString(this.rspCode);
		result += Converter.ByteToHexString(this.pvuc);
		result += Converter.FloatToHexString(this.pv);
		// Pairs follow in a fixed order, and a pair is written only once numVariables reaches its
		// position.
		if (this.numVariables > 1) {
			result += Converter.ByteToHexString(this.svuc);
			result += Converter.FloatToHexString(this.sv);
		}
		if (this.numVariables > 2) {
			result += Converter.ByteToHexString(this.tvuc);
			result += Converter.FloatToHexString(this.tv);
		}
		if (this.numVariables > 3) {
			result += Converter.ByteToHexString(this.qvuc);
			result += Converter.FloatToHexString(this.qv);
		}
		return result;
	}

	@Override
	public String GenerateRspCmd() {
		String result = "";
		result += Converter.CharToHexString(this.cmdId);
		result += Converter.ByteToHexString(this.cmdLength);
		result += this.GenerateRspPayload();
		return result;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		String rspCmdStr = this.GenerateRspCmd();

		return Converter.HexStringToByte(rspCmdStr);
	}

	// data to command conversion END

	// command to data parsing
	@Override
	public void ParseReqPayload(String pp) {
	}

	@Override
	public void ParseRspPayload(String pp) {
		int dIndex = 0;
		try {
			byte[] pBArray = Converter.HexStringToByte(pp);
			this.rspCode = (byte) pBArray[dIndex++];
			this.pvuc = (byte) pBArray[dIndex++];
			this.pv = Converter.ByteArrayToFloat(pBArray, dIndex);

			dIndex += 4;
			// Reset to 1 so that parsing a shorter payload after a longer one drops the extra
			// pairs.
			this.numVariables = 1;

			// Another pair is read only while at least two bytes remain past dIndex. For a 16-byte
			// payload, dIndex goes 6 → 11 → 16 and SV and TV are read. The next test, 16 < 15,
			// fails, so numVariables ends at 3 with cmdLength 16.
			if (dIndex < pBArray.length - 1) {
				this.svuc = (byte) pBArray[dIndex++];
				this.sv = Converter.ByteArrayToFloat(pBArray, dIndex);

				dIndex += 4;
				this.numVariables = 2;
			}

			if (dIndex < pBArray.length - 1) {
				this.tvuc = (byte) pBArray[dIndex++];
				this.tv = Converter.ByteArrayToFloat(pBArray, dIndex);

				dIndex += 4;
				this.numVariables = 3;
			}

			if (dIndex < pBArray.length - 1) {
				this.qvuc = (byte) pBArray[dIndex++];
				this.qv = Converter.ByteArrayToFloat(pBArray, dIndex);

				// dIndex is not advanced after QV because nothing more is read, and bytes past the
				// fourth pair are ignored.
				this.numVariables = 4;
			}
			// Reached only when every read succeeded. After a caught exception, numVariables may
			// already be raised while cmdLength keeps its previous value.
			this.cmdLength = (byte) (1 + 5 * this.numVariables);

		} catch (ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	// command to data parsing END

	@Override
	public String toString() {
		// req comes from the constructor flag and selects which layout is rendered.
		if (this.req) {
			return this.GenerateReqCmd();

		} else {
			return this.GenerateRspCmd();
		}
	}

	@Override
	public String toPurePayloadString() {
		if (this.req) {
			return this.GenerateReqPayload();

		} else {
			return this.GenerateRspPayload();
		}
	}
}
