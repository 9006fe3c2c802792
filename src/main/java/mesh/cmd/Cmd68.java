/*
 * Builds and parses the command frame with id 'D'. Its field layout matches the 'C' command in
 * Cmd67: two bytes and a float for a request, and the same behind a code byte for a response.
 * Setters or the Parse methods load the request and response fields. The Generate methods emit hex
 * text of id, length byte and payload. The req flag chosen at construction decides which form
 * toString and toPurePayloadString return.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd68 extends CmdInfo {
	private static final Logger LOGGER = Logger.getLogger(Cmd68.class.getName());

	private byte acnc;
	private byte acuc;
	private float emacl;

	private byte rspCode;
	private byte rspAcnc;
	private byte rspAcuc;
	private float rspEmacl;
	
	/**
	 * The payload byte count is 1 + 1 + 4 = 6 for a request and 7 for a response with its leading
	 * code byte. It is hard-coded, so it must be changed together with any payload layout change.
	 */
	public Cmd68(boolean req) {
		this.cmdId = 'D';
		this.req = req;
		if (req == true) {
			this.cmdLength = 6; 
		} else {
			this.cmdLength = 7;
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
	
	public byte GetACUC() {
		return acuc;
	}

	public void SetACUC(byte value) {
		this.acuc = value;
	}

	public byte GetRspACUC() {
		return rspAcuc;
	}

	public void SetRspACUC(byte value) {
		this.rspAcuc = value;
	}
	
	public float GetEMACL() {
		return emacl;
	}

	public void SetEMACL(float value) {
		this.emacl = value;
	}

	public float GetRspEMACL() {
		return rspEmacl;
	}

	public void SetRspEMACL(float value) {
		this.rspEmacl = value;
	}
	
	@Override
	public String GenerateReqPayload() {
		String retStr = "";
		retStr += Converter.ByteToHexString(acnc);
		retStr += Converter.ByteToHexString(acuc);
		retStr += Converter.FloatToHexString(emacl);
		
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
		retStr += Converter.ByteToHexString(rspAcuc);
		retStr += Converter.FloatToHexString(rspEmacl);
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
			this.rspAcnc =  hexBytes[1];	
			this.rspAcuc =  hexBytes[2];
			this.rspEmacl =  Converter.ByteArrayToFloat(hexBytes, 3);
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
			this.acuc = hexBytes[1];
			this.emacl = Converter.ByteArrayToFloat(hexBytes, 2);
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
