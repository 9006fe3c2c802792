/*
 * Builds and reads the request and response frames of command 79 as hex text. The request payload
 * carries a variable code, a command code, a units code, a value and a status. The response
 * payload puts a code byte in front of the same five fields, which are kept in separate rsp
 * fields. The value is held as a float but travels as a four-byte integer: it is cast to int when
 * written and widened back to float when read. The req flag set in the constructor picks whether
 * toString and toPurePayloadString give the request or the response form.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd79 extends CmdInfo {
	private final static Logger logger = Logger.getLogger(Cmd79.class.getName());
	// define req data
	private byte devVarCode;
	private byte devVarCmdCode;
	private byte devUnitsCode;
	/**
	 * The value is held as a float, but only its integer part is sent; see GenerateReqPayload.
	 */
	private float devValue;
	private byte devVarStatus;

	// define rsp data
	private byte rspCode;
	private byte rspDevVarCode;
	private byte rspDevVarCmdCode;
	private byte rspDevUnitsCode;
	private float rspDevValue;
	private byte rspDevVarStatus;

	public Cmd79(boolean pIsReq) {
		cmdId = (char) 79;
		req = pIsReq;
		// cmdLength matches the payload size in bytes. The request is 1+1+1+4+1 = 8; the response is 9
		// with the code byte.
		if (pIsReq)
			cmdLength = (byte) 8;
		else
			cmdLength = (byte) 9;
	}

	// access method

	public byte GetRspCode() {
		return rspCode;
	}

	public void SetRspCode(byte code) {
		rspCode = code;
	}

	public byte GetDevVarCode() {
		return devVarCode;
	}

	public void SetDevVarCode(byte devVarCode) {
		this.devVarCode = devVarCode;
	}

	public byte GetDevVarCmdCode() {
		return devVarCmdCode;
	}

	public void SetDevVarCmdCode(byte devVarCmdCode) {
		this.devVarCmdCode = devVarCmdCode;
	}

	public byte GetDevUnitsCode() {
		return devUnitsCode;
	}

	public void SetDevUnitsCode(byte devUnitsCode) {
		this.devUnitsCode = devUnitsCode;
	}

	public float GetDevValue() {
		return devValue;
	}

	public void SetDevValue(float devValue) {
		this.devValue = devValue;
	}

	public void SetDevVarStatus(byte dVarStatus) {
		devVarStatus = dVarStatus;
	}

	public byte GetDevVarStatus() {
		return devVarStatus;
	}

	public byte GetRspDevVarCode() {
		return rspDevVarCode;
	}

	public void SetRspDevVarCode(byte devVarCode) {
		this.rspDevVarCode = devVarCode;
	}

	public byte GetRspDevVarCmdCode() {
		return rspDevVarCmdCode;
	}

	public void SetRspDevVarCmdCode(byte devVarCmdCode) {
		this.rspDevVarCmdCode = devVarCmdCode;
	}

	public byte GetRspDevUnitsCode() {
		return rspDevUnitsCode;
	}

	public void SetRspDevUnitsCode(byte devUnitsCode) {
		this.rspDevUnitsCode = devUnitsCode;
	}

	public float GetRspDevValue() {
		return rspDevValue;
	}

	public void SetRspDevValue(float devValue) {
		this.rspDevValue = devValue;
	}

	public void SetRspDevVarStatus(byte dVarStatus) {
		rspDevVarStatus = dVarStatus;
	}

	public byte GetRspDevVarStatus() {
		return rspDevVarStatus;
	}

	@Override
	public String GenerateReqPayload() {
		String result = "";
		result += Converter.ByteToHexString(devVarCode);
		result += Converter.ByteToHexString(devVarCmdCode);
		result += Converter.ByteToHexString(devUnitsCode);
		// The cast drops the fraction toward zero, so 12.9f is written as 12 and -2.5f as -2,
		// while values beyond the int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
		result += Converter.IntToHexString((int) devValue);
		result += Converter.ByteToHexString(devVarStatus);
		return result;
	};

	@Override
	public String GenerateReqCmd() {
		String result = "";
		result += Converter.CharToHexString(cmdId);
		result += Converter.ByteToHexString(cmdLength);
		result += GenerateReqPayload();
		return result;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	@Override
	public String GenerateRspPayload() {
		String result = "";
		result += Converter.ByteToHexString(rspCode);
		result += Converter.ByteToHexString(rspDevVarCode);
		result += Converter.ByteToHexString(rspDevVarCmdCode);
		result += Converter.ByteToHexString(rspDevUnitsCode);
		// This is the same cast as for the request value, so rspDevValue loses its fraction too.
		result += Converter.IntToHexString((int) rspDevValue);
		result += Converter.ByteToHexString(rspDevVarStatus);
		return result;
	};

	@Override
	public String GenerateRspCmd() {
		String result = "";
		result += Converter.CharToHexString(cmdId);
		result += Converter.ByteToHexString(cmdLength);
		result += GenerateRspPayload();
		return result;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	@Override
	public void ParseRspPayload(String pPayload) {
		try {
			// Hex layout: code at 0-2, three code bytes at 2-8, the value at 8-16 as a four-byte
			// int, and the status at 16-18.
			String rspCodeStr = pPayload.substring(0, 2);
			rspCode = Converter.HexStringToByte(rspCodeStr)[0];
			String tmpStr = pPayload.substring(2, 8);
			// The three code bytes are decoded from one six-digit slice and taken from the array
			// in order.
			byte[] tmpByte = Converter.HexStringToByte(tmpStr);
			rspDevVarCode = tmpByte[0];
			rspDevVarCmdCode = tmpByte[1];
			rspDevUnitsCode = tmpByte[2];
			tmpStr = pPayload.substring(8, 16);
			// The int is widened to float, and above 2^24 a float cannot hold every int, so
			// 16777217 reads back as 16777216.
			rspDevValue = Converter.HexStringToInt(tmpStr)[0];
			tmpStr = pPayload.substring(16, 18);
			// A payload shorter than 18 digits stops at the first missing field. Earlier rsp
			// fields keep the values just parsed, the exception is logged, and nothing is thrown.
			rspDevVarStatus = Converter.HexStringToByte(tmpStr)[0];
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}

	}

	@Override
	public void ParseReqPayload(String pPayload) {
		try {
			// The request has no code byte, so each field sits two hex digits earlier than in the
			// response: codes at 0-6, value at 6-14, status at 14-16, which is sixteen digits for
			// the eight bytes of cmdLength.
			String tmpStr = pPayload.substring(0, 6);
			byte[] tmpByte = Converter.HexStringToByte(tmpStr);
			devVarCode = tmpByte[0];
			devVarCmdCode = tmpByte[1];
			devUnitsCode = tmpByte[2];
			tmpStr = pPayload.substring(6, 14);
			devValue = Converter.HexStringToInt(tmpStr)[0];
			tmpStr = pPayload.substring(14, 16);
			devVarStatus = Converter.HexStringToByte(tmpStr)[0];
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}



	}

	@Override
	public String toString() {
		// Both branches give the whole frame, while toPurePayloadString gives the payload alone.
		if (req) {
			// req
			return GenerateReqCmd();
		} else {
			// rsp
			return GenerateRspCmd();
		}
	}

	@Override
	public String toPurePayloadString() {
		if (req) {
			// req
			return GenerateReqPayload();
		} else {
			// rsp
			return GenerateRspPayload();
		}
	}
}
