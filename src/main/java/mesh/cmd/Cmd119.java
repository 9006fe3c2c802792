/*
 * Encodes and decodes the 'w' command. Its request carries EN, the int TWFUE, the char CCC, the
 * byte DS and a 25-byte C48 block, and its response repeats them after a response code. The
 * constructor's req flag fixes the header length and which set toString and toPurePayloadString
 * write. Generate methods emit hex for the id, the length and the fields in order. The Parse
 * methods decode hex to bytes and pick fields by offset, so field order and widths must stay
 * aligned between the two.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd119 extends CmdInfo{
	private static final Logger logger = Logger.getLogger(Cmd119.class.getName());

	private byte en;
	private int twfue;
	private char ccc;
	private byte ds;
	private byte [] c48 = new byte[25];
	
	private byte rspCode;
	private byte rspEn;
	private int rspTwfue;
	private char rspCcc;
	private byte rspDs;
	private byte [] rspC48 = new byte[25];
	
	public Cmd119(boolean req) {
		cmdId = 'w';
		this.req = req;
		if(req)
			cmdLength = 0x21;
		else
			cmdLength = 0x22;
	}

	public byte GetEN() {
		return en;
	}

	public void SetEN(byte value) {
		this.en = value;
	}

	public int GetTWFUE() {
		return twfue;
	}

	public void SetTWFUE(int value) {
		this.twfue = value;
	}

	public byte GetDS() {
		return ds;
	}

	public void SetDS(byte value) {
		this.ds = value;
	}

	public char GetCCC() {
		return ccc;
	}

	public void SetCCC(char value) {
		this.ccc = value;
	}

	/**
	 * Hands out the internal array, so writing into it alters the next request payload.
	 */
	public byte [] GetC48() {
		return c48;
	}

	public void SetC48(byte [] date) {
		// Copies only when the source holds at least 25 bytes; shorter input is dropped without
		// error and longer input is cut to 25.
		if(date.length >= c48.length)
			System.arraycopy(date, 0, this.c48, 0, c48.length);
	}

	public byte GetRspEN() {
		return rspEn;
	}

	public void SetRspEN(byte value) {
		this.rspEn = value;
	}

	public int GetRspTWFUE() {
		return rspTwfue;
	}

	public void SetRspTWFUE(int value) {
		this.rspTwfue = value;
	}

	public char GetRspCCC() {
		return rspCcc;
	}

	public void SetRspCCC(char value) {
		this.rspCcc = value;
	}

	public byte GetRspDS() {
		return rspDs;
	}

	public void SetRspDS(byte value) {
		this.rspDs = value;
	}
	
	public byte [] GetRspC48() {
		return rspC48;
	}

	public void SetRspC48(byte [] date) {
		if(date.length >= rspC48.length)
			System.arraycopy(date, 0, this.rspC48, 0, rspC48.length);
	}

    public byte GetRspCode () {
        return rspCode;
    }

    public void SetRspCode (byte code) {
        this.rspCode = code;
    }
	
	
	public String GenerateReqPayload() {
		String temp = "";
		temp += Converter.ByteToHexString(en);
		temp += Converter.IntToHexString(twfue);
		temp += Converter.CharToHexString(ccc);
		temp += Converter.ByteToHexString(ds);
		temp += Converter.ByteArrayToHexString(c48);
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
		temp += Converter.IntToHexString(rspTwfue);
		temp += Converter.CharToHexString(rspCcc);
		temp += Converter.ByteToHexString(rspDs);
		temp += Converter.ByteArrayToHexString(rspC48);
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
			rspCode = temp[0];
			rspEn = temp[1];
			rspTwfue = Converter.ByteArrayToInt(temp, 2);
			// The char takes bytes 6 and 7, which is why DS comes from index 8 and the C48 block
			// from indexes 9 to 33.
			rspCcc = Converter.ByteArrayToChar(temp, 6);
			rspDs = temp[8];
			System.arraycopy(temp, 9, rspC48, 0, rspC48.length);
		} catch (ArrayIndexOutOfBoundsException e) {
			// Any failure partway through leaves the earlier fields updated and the later ones as
			// they were; the method only logs and returns.
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}

	public void ParseReqPayload(String payload) {
		try {
			byte [] temp = Converter.HexStringToByte(payload);
			en = temp[0];
			twfue = Converter.ByteArrayToInt(temp, 1);
			// The request layout is the response layout moved back one byte: the char at 5 and 6,
			// DS at 7, and C48 from 8.
			ccc = Converter.ByteArrayToChar(temp, 5);
			ds = temp[7];
			System.arraycopy(temp, 8, c48, 0, c48.length);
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
