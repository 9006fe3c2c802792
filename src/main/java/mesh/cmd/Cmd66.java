/*
 * Builds and parses the command frame with id 'B', in request or response form as chosen by the
 * constructor flag. Request values (acnc, acuc, facl) and response values (rspCode plus the rsp
 * copies) sit in separate fields. They are filled by setters or the Parse methods and read back by
 * the Generate methods. A frame is hex text of the id, the length byte and the payload. toString
 * and toPurePayloadString choose the form from req, so req must match the fields that were filled.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd66 extends CmdInfo {
	private static final Logger LOGGER = Logger.getLogger(Cmd66.class.getName());

	private byte acnc;
	private byte acuc;
	private float facl;

	private byte rspCode;
	private byte rspAcnc;
	private byte rspAcuc;
	private float rspFacl;
	
	/**
	 * The length counts payload bytes only: a request is 1 + 1 + 4 for the float = 6, and a
	 * response adds rspCode for 7. Because it is fixed here rather than computed, any change to a
	 * payload layout must also change these numbers.
	 */
	public Cmd66(boolean req) {
		this.cmdId = 'B';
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
	
	public float GetFACL() {
		return facl;
	}

	public void SetFACL(float value) {
		this.facl = value;
	}

	public float GetRspFACL() {
		return rspFacl;
	}

	public void SetRspFACL(float value) {
		this.rspFacl = value;
	}
	
	@Override
	public String GenerateReqPayload() {
		String retStr = "";
		retStr += Converter.ByteToHexString(acnc);
		retStr += Converter.ByteToHexString(acuc);
		retStr += Converter.FloatToHexString(facl);
		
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
		retStr += Converter.FloatToHexString(rspFacl);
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
			this.rspFacl =  Converter.ByteArrayToFloat(hexBytes, 3);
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
			this.facl = Converter.ByteArrayToFloat(hexBytes, 2);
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
