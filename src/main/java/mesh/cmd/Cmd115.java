/*
 * Holds the fields of the 's' command as two sets, one for the request and one for the response.
 * It turns either set into hex text or bytes, or fills it back from hex. The req flag given to the
 * constructor decides which length goes in the header and which set toString and
 * toPurePayloadString use. Each Generate*Cmd method writes the command id, then cmdLength, then
 * the matching payload. The Parse methods read fixed byte offsets, so they must follow the order
 * the Generate methods write.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd115 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd115.class.getName());
	
	private byte en;
	private byte rspCode;
	private byte rspEn;
	private byte rspNes;
	private byte rspEs;
	private byte rspEncc;
	private int rspTwfue;
	private int rspEnrt;
	private int rspMut;
	private int rspEdi;
	
	private byte [] rspEm = new byte[26];
	
	public Cmd115(boolean req) {
		cmdId = 's';
		this.req = req;
		// cmdLength equals the payload byte count implied by the parse offsets. The request
		// carries only en, which is 1 byte. The response has four single bytes, four 4-byte ints
		// and the 26-byte rspEm block: 4 + 16 + 26 = 46 = 0x2e.
		if(req)
			cmdLength = 0x01;
		else
			cmdLength = 0x2e;
	}

	public byte GetEN() {
		return en;
	}
	
	public void SetEN(byte value) {
		this.en = value;
	}
	
	public byte GetRspEN() {
		return rspEn;
	}
	
	public void SetRspEN(byte value) {
		this.rspEn = value;
	}
	
	public byte GetRspNES() {
		return rspNes;
	}
	
	public void SetRspNES(byte value) {
		this.rspNes = value;
	}
	
	public byte GetRspES() {
		return rspEs;
	}
	
	public void SetRspES(byte value) {
		this.rspEs = value;
	}
	
	public byte GetRspENCC() {
		return rspEncc;
	}
	
	public void SetRspENCC(byte value) {
		this.rspEncc = value;
	}
	
	public int GetRspTWFUE() {
		return rspTwfue;
	}
	
	public void SetRspTWFUE(int value) {
		this.rspTwfue = value;
	}
	
	public int GetRspENRT() {
		return rspEnrt;
	}
	
	public void SetRspENRT(int value) {
		this.rspEnrt = value;
	}
	
	public int GetRspEDI() {
		return rspEdi;
	}
	
	public void SetRspEDI(int value) {
		this.rspEdi = value;
	}
	
	/**
	 * Returns the internal array, not a copy, so changes a caller makes to it show up in the next
	 * response payload.
	 */
	public byte [] GetRspEM() {
		return rspEm;
	}
	
	public void SetRspEM(byte [] date) {
		// A source shorter than 26 bytes leaves rspEm unchanged without error, and a longer one
		// has only its first 26 bytes copied.
		if(date.length >= rspEm.length)
			System.arraycopy(date, 0, this.rspEm, 0, rspEm.length);
	}
	
	public int GetRspMUT() {
		return rspMut;
	}
	
	public void SetRspMUT(int value) {
		this.rspMut = value;
	}

	public byte GetRspCode () {
		return rspCode;
	}

	public void SetRspCode (byte code) {
		this.rspCode = code;
	}

	public String GenerateReqPayload() {
		// Only en goes into the request payload; the response fields are never written by the
		// request path.
		String temp = "";
		temp += Converter.ByteToHexString(en);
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
		temp += Converter.ByteToHexString(rspNes);
		// ES goes in the high nibble, ENCC in the low nibble
		byte con = (byte)((rspEs<<4)+rspEncc);
		temp += Converter.ByteToHexString(con);
		temp += Converter.IntToHexString(rspTwfue);
		temp += Converter.IntToHexString(rspEnrt);
		temp += Converter.IntToHexString(rspMut);
		temp += Converter.IntToHexString(rspEdi);
		temp += Converter.ByteArrayToHexString(rspEm);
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
			// Offsets must follow GenerateRspPayload: code, EN, NES, the packed ES/ENCC byte, four
			// ints at 4, 8, 12 and 16, then rspEm from 20. If a caught exception stops the read,
			// fields assigned before it keep their new values and the rest keep their old ones.
			// Bytes past 46 are ignored.
			byte [] temp = Converter.HexStringToByte(payload);
			rspCode = temp[0];
			rspEn = temp[1];
			rspNes = temp[2];
		    byte con = temp[3];
		    rspEs= (byte)((con>>4)&0x0f);
		    rspEncc= (byte)(con&0x0f);
			rspTwfue = Converter.ByteArrayToInt(temp, 4);
			rspEnrt = Converter.ByteArrayToInt(temp, 8);
			rspMut = Converter.ByteArrayToInt(temp, 12);
			rspEdi = Converter.ByteArrayToInt(temp, 16);
			System.arraycopy(temp, 20, rspEm, 0, rspEm.length);
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}

	public void ParseReqPayload(String payload) {
		try {
			byte [] temp = Converter.HexStringToByte(payload);
			en = temp[0];
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}

	public String toString() {
		// Returns the full hex command text rather than a description, so logging or concatenating
		// the object emits the encoded command.
		return req? GenerateReqCmd():GenerateRspCmd();
	}

	public String toPurePayloadString() {
		return req? GenerateReqPayload():GenerateRspPayload();
	}

}
