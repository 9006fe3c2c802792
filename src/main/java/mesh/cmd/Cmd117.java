/*
 * Models the 'u' command, whose request holds the byte EN and three ints, ENRT, MUT and EDI. The
 * response repeats the same four values after a response code. The constructor's req flag selects
 * the header length and the side that toString and toPurePayloadString serialize. Generate methods
 * join hex for the id, the length and the payload fields in a fixed order. The Parse methods
 * decode hex back to bytes and read each field at its byte offset, so both sides must change
 * together.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd117 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd117.class.getName());

	private byte en;
	private int enrt;
	private int mut;
	private int edi;
	
	private byte rspCode;
	private byte rspEn;
	private int rspEnrt;
	private int rspMut;
	private int rspEdi;
	
	public Cmd117(boolean req) {
		cmdId = 'u';
		this.req = req;
		// 0xd = 13 = the 1-byte EN plus three 4-byte ints; the response adds the code byte, giving
		// 14 (0xe).
		if(req)
			cmdLength = 0xd;
		else
			cmdLength = 0xe;
	}
	public void SetRspCode(byte code) {
		this.rspCode = code;
	}
	public byte GetRspCode() {
		return rspCode;
	}
	
	public byte GetEN() {
		return en;
	}
	public void SetEN(byte value) {
		this.en = value;
	}

	public int GetENRT() {
		return enrt;
	}
	public void SetENRT(int value) {
		this.enrt = value;
	}

	public int GetMUT() {
		return mut;
	}
	public void SetMUT(int value) {
		this.mut = value;
	}

	public int GetEDI() {
		return edi;
	}
	public void SetEDI(int value) {
		this.edi = value;
	}

	public byte GetRspEN() {
		return rspEn;
	}
	public void SetRspEN(byte value) {
		this.rspEn = value;
	}

	public int GetRspENRT() {
		return rspEnrt;
	}
	public void SetRspENRT(int value) {
		this.rspEnrt = value;
	}

	public int GetRspMUT() {
		return rspMut;
	}
	public void SetRspMUT(int value) {
		this.rspMut = value;
	}

	public int GetRspEDI() {
		return rspEdi;
	}
	public void SetRspEDI(int value) {
		this.rspEdi = value;
	}
	
	public String GenerateReqPayload() {
		String temp = "";
		temp += Converter.ByteToHexString(en);
		// Each int is read back as four bytes, so ParseReqPayload expects EN at 0 and the ints at
		// 1, 5 and 9.
		temp += Converter.IntToHexString(enrt);
		temp += Converter.IntToHexString(mut);
		temp += Converter.IntToHexString(edi);
		return temp;
	}

	public String GenerateReqCmd() {
		String temp = "";
		temp += Converter.CharToHexString(cmdId);
		temp += Converter.ByteToHexString(cmdLength);
		temp += GenerateReqPayload();
		return temp;
	}

	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	public String GenerateRspPayload() {
		String temp = "";
		temp += Converter.ByteToHexString(rspCode);
		temp += Converter.ByteToHexString(rspEn);
		temp += Converter.IntToHexString(rspEnrt);
		temp += Converter.IntToHexString(rspMut);
		temp += Converter.IntToHexString(rspEdi);
		return temp;
	}

	public String GenerateRspCmd() {
		String temp = "";
		temp += Converter.CharToHexString(cmdId);
		temp += Converter.ByteToHexString(cmdLength);
		temp += GenerateRspPayload();
		return temp;
	}

	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	public void ParseRspPayload(String payload) {
		try {
			byte [] temp = Converter.HexStringToByte(payload);
			// Offsets are one byte later than in ParseReqPayload because the response code comes
			// first: the ints sit at 2, 6 and 10, making 14 bytes in all.
			rspCode = temp[0];
			rspEn = temp[1];
			rspEnrt = Converter.ByteArrayToInt(temp, 2);
			rspMut = Converter.ByteArrayToInt(temp, 6);
			rspEdi = Converter.ByteArrayToInt(temp, 10);
		} catch (ArrayIndexOutOfBoundsException e) {
			// A short or malformed payload is only logged. Fields already assigned keep their new
			// values and the others keep their old ones, and the caller gets no sign that parsing
			// stopped early.
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}

	public void ParseReqPayload(String payload) {
		try {
			byte [] temp = Converter.HexStringToByte(payload);
			en = temp[0];
			enrt = Converter.ByteArrayToInt(temp, 1);
			mut = Converter.ByteArrayToInt(temp, 5);
			edi = Converter.ByteArrayToInt(temp, 9);
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}
	
	public String toString() {
		return req? GenerateReqCmd():GenerateRspCmd();
	}

	public String toPurePayloadString() {
		return req? GenerateReqPayload():GenerateRspPayload();
	}


}
