/*
 * Builds and parses the hex-string frames for command 105. The request carries only bmcc, while
 * the response carries a 28-byte record. GenerateRspPayload writes the response fields and
 * ParseRspPayload reads them in the same order, tracking a running byte index. The req flag from
 * the constructor decides whether toString and toPurePayloadString use the request or the response
 * layout.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd105 extends CmdInfo {
	private static final Logger LOGGER = Logger.getLogger(Cmd105.class.getName());

	private byte bmcc;
	private byte rspCode;
	private byte rspBmcc;
	private byte rspCnrm;
	/**
	 * Fixed at 8 bytes. SetRspDVC and ParseRspPayload copy into this array rather than replacing
	 * it. GetRspDVC returns the array itself, so a caller's writes change this object.
	 */
	private byte[] rspDvc = new byte[8];
	private byte rspBm;
	private byte rspTnbm;
	private int rspUt;
	private int rspMut;
	private byte rspBtmc;
	private byte rspDvctv;
	private byte rspUc;
	private float rspTv;


	public Cmd105(boolean req) {
		cmdId = (char)105;
		this.req = req;

		// 0x1c is 28: three single bytes, the 8-byte rspDvc, two more bytes, two 4-byte ints,
		// three bytes and a 4-byte float.
		if(req)
			cmdLength = (byte)0x01;
		else
			cmdLength = (byte)0x1c;
	}

	public void SetRspCode(byte code) {
		rspCode = code;
	}

	public byte GetRspCode() {
		return rspCode;
	}

	public byte GetBMCC() {
		return bmcc;
	}

	public void SetBMCC(byte val) {
		bmcc = val;
	}

	public byte GetRspBMCC() {
		return rspBmcc;
	}

	public void SetRspBMCC(byte val) {
		rspBmcc= val;
	}

	public byte GetRspCNRM() {
		return rspCnrm;
	}

	public void SetRspCNRM(byte val) {
		rspCnrm = val;
	}

	public byte[] GetRspDVC() {
		return rspDvc;
	}

	/**
	 * Arrays shorter than 8 are ignored without notice. Longer ones contribute only their first 8
	 * bytes.
	 */
	public void SetRspDVC(byte[] val) {
		if(val.length >= rspDvc.length){
			System.arraycopy(val, 0, rspDvc, 0, rspDvc.length);
		}
	}

	public byte GetRspBM() {
		return rspBm;
	}

	public void SetRspBM(byte val) {
		rspBm = val;
	}

	public byte GetRspTNBM() {
		return rspTnbm;
	}

	public void SetRspTNBM(byte val) {
		rspTnbm = val;
	}

	public int GetRspUT() {
		return rspUt;
	}

	public void SetRspUT(int val) {
		rspUt = val;
	}

	public int GetRspMUT() {
		return rspMut;
	}

	public void SetRspMUT(int val) {
		rspMut = val;
	}

	public byte GetRspBTMC() {
		return rspBtmc;
	}

	public void SetRspBTMC(byte val) {
		rspBtmc = val;
	}

	public byte GetRspDVCTV() {
		return rspDvctv;
	}

	public void SetRspDVCTV(byte val) {
		rspDvctv = val;
	}

	public byte GetRspUC() {
		return rspUc;
	}

	public void SetRspUC(byte val) {
		rspUc = val;
	}

	public float GetRspTV() {
		return rspTv;
	}

	public void SetRspTV(float val) {
		rspTv = val;
	}


	public String GenerateReqPayload() {
		String payload = "";

		payload += Converter.ByteToHexString(bmcc);

		return payload;
	}

	public String GenerateReqCmd() {
		String cmd = "";

		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateReqPayload();

		return cmd;
	}

	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	/**
	 * The field order here defines the response layout. ParseRspPayload must step through the same
	 * order with the same widths.
	 */
	public String GenerateRspPayload() {
		String payload = "";

		payload += Converter.ByteToHexString(rspCode);
		payload += Converter.ByteToHexString(rspBmcc);
		payload += Converter.ByteToHexString(rspCnrm);

		payload += Converter.ByteArrayToHexString(rspDvc);

		payload += Converter.ByteToHexString(rspBm);
		payload += Converter.ByteToHexString(rspTnbm);
		payload += Converter.IntToHexString(rspUt);
		payload += Converter.IntToHexString(rspMut);
		payload += Converter.ByteToHexString(rspBtmc);
		payload += Converter.ByteToHexString(rspDvctv);
		payload += Converter.ByteToHexString(rspUc);
		payload += Converter.FloatToHexString(rspTv);

		return payload;
	}

	public String GenerateRspCmd() {
		String cmd = "";

		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateRspPayload();

		return cmd;
	}

	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	/**
	 * index moves by 1 for each single byte, by 8 for rspDvc and by 4 for each int, so the float
	 * starts at byte 24 (3 + 8 + 2 + 4 + 4 + 3). If the payload is too short for any read, the
	 * error is logged at INFO and ignored. Earlier fields stay updated and later ones stay
	 * unchanged.
	 */
	public void ParseRspPayload(String payload) {
		try {
			byte[] arrByte;
			int index = 0;

			arrByte = Converter.HexStringToByte(payload);

			rspCode = arrByte[index++];
			rspBmcc = arrByte[index++];
			rspCnrm = arrByte[index++];

			// System.arraycopy throws ArrayIndexOutOfBoundsException when fewer than 8 bytes
			// remain, and the catch below handles it.
			System.arraycopy(arrByte, index, rspDvc, 0, rspDvc.length);
			index += rspDvc.length;

			rspBm = arrByte[index++];
			rspTnbm = arrByte[index++];

			rspUt = Converter.ByteArrayToInt(arrByte, index);
			index += 4;

			rspMut = Converter.ByteArrayToInt(arrByte, index);
			index += 4;

			rspBtmc = arrByte[index++];
			rspDvctv = arrByte[index++];
			rspUc = arrByte[index++];
			rspTv = Converter.ByteArrayToFloat(arrByte, index);
		}
		catch(ArrayIndexOutOfBoundsException arrIndexEx) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException arrIndexEx) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	/**
	 * Reads only byte 0 and ignores any extra bytes. A payload with no decoded bytes is logged and
	 * leaves bmcc unchanged.
	 */
	public void ParseReqPayload(String payload) {
		try {
			byte[] arrByte;

			arrByte = Converter.HexStringToByte(payload);

			this.bmcc = arrByte[0];
		}
		catch(ArrayIndexOutOfBoundsException arrIndexEx) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException arrIndexEx) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	public String toString() {
		String str = "";

		if(req)
			str = GenerateReqCmd();
		else
			str = GenerateRspCmd();

		return str;
	}

	public String toPurePayloadString() {
		String str = "";

		if(req)
			str = GenerateReqPayload();
		else
			str = GenerateRspPayload();

		return str;
	}
}
