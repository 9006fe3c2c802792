/*
 * Builds and parses the command frame with id 'F'. Its request carries one byte (acnc), and its
 * response carries rspCode, rspAcnc, rspUlrvuc and two floats, rspUrv then rspLrv. Setters or the
 * Parse methods fill the fields. The Generate methods emit hex text of id, length byte and
 * payload. The req flag set in the constructor selects the form used by toString and
 * toPurePayloadString.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd70 extends CmdInfo {
	private static final Logger LOGGER = Logger.getLogger(Cmd70.class.getName());

	private byte acnc;

	private byte rspCode;
	private byte rspAcnc;
	private byte rspUlrvuc;
	private float rspUrv;
	private float rspLrv;
	
	/**
	 * The request payload is the single acnc byte. The response is 1 + 1 + 1 + 4 + 4 = 11 bytes:
	 * three single bytes and two floats.
	 */
	public Cmd70(boolean req) {
		this.cmdId = 'F';
		this.req = req;
		if (req == true) {
			this.cmdLength = 1; 
		} else {
			this.cmdLength = 11;
		}
	}
	
	public void SetRspCode(byte code) {
		this.rspCode = code;
	}
	
	public byte GetRspCode() {
		return this.rspCode;
	}

	public byte GetACNC() {
		return this.acnc;
	}
	
	public void SetACNC(byte value) {
		this.acnc = value;
	}

	public byte GetRspACNC() {
		return rspAcnc;
	}

	public void SetRspACNC(byte value) {
		this.rspAcnc = value;
	}
	
	public byte GetRspULRVUC() {
		return rspUlrvuc;
	}

	public void SetRspULRVUC(byte value) {
		this.rspUlrvuc = value;
	}

	public float GetRspURV() {
		return rspUrv;
	}

	public void SetRspURV(float value) {
		this.rspUrv = value;
	}


	public float GetRspLRV() {
		return rspLrv;
	}

	public void SetRspLRV(float value) {
		this.rspLrv = value;
	}

	@Override
	public String GenerateReqPayload() {
		String retStr = "";
		retStr += Converter.ByteToHexString(acnc);
		
		return retStr;
	}

	@Override
	public String GenerateReqCmd() {
		String retStr = "";
		retStr += Converter.CharToHexString(cmdId);
		retStr += Converter.ByteToHexString(cmdLength);
		retStr += GenerateReqPayload();
		return retStr;
	}	

	@Override
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}	
	
	@Override
	public String GenerateRspPayload() {
		String retStr = "";
		retStr += Converter.ByteToHexString(rspCode);
		retStr += Converter.ByteToHexString(rspAcnc);
		retStr += Converter.ByteToHexString(rspUlrvuc);
		retStr += Converter.FloatToHexString(rspUrv);
		retStr += Converter.FloatToHexString(rspLrv);
		return retStr;
	}

	@Override
	public String GenerateRspCmd() {
		String retStr = "";
		retStr += Converter.CharToHexString(cmdId);
		retStr += Converter.ByteToHexString(cmdLength);
		retStr += GenerateRspPayload();
		return retStr;
	}	

	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}	

	@Override
	public void ParseRspPayload(String str) {
		try {
			byte[] hexBytes = Converter.HexStringToByte(str);
			this.rspCode = hexBytes[0];
			this.rspAcnc = hexBytes[1];
			this.rspUlrvuc = hexBytes[2];
			this.rspUrv =  Converter.ByteArrayToFloat(hexBytes, 3);
			this.rspLrv =  Converter.ByteArrayToFloat(hexBytes, 7);
		} catch (ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public void ParseReqPayload(String str) {
		try {
			byte[] hexBytes = Converter.HexStringToByte(str);
			this.acnc = hexBytes[0];
		} catch (ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public String toString() {
		if (this.req) {
			return GenerateReqCmd();
		} else {
			return GenerateRspCmd();
		}
	}


	@Override
	public String toPurePayloadString() {
		if (this.req) {
			return GenerateReqPayload();			
		} else {
			return GenerateRspPayload();
		}
	}
	
	
}
