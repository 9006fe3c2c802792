/*
 * Builds and parses the command frame with id 'C'. It holds a request part (acnc, acuc, emacl) and
 * a separate response part led by rspCode. Setters or the Parse methods fill each part, and the
 * Generate methods turn it back into hex text: id, length byte, then payload. The req flag given
 * at construction fixes both the length byte and which part toString and toPurePayloadString emit.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd67 extends CmdInfo {
	private static final Logger LOGGER = Logger.getLogger(Cmd67.class.getName());

	private byte acnc;
	private byte acuc;
	private float emacl;

	private byte rspCode;
	private byte rspAcnc;
	private byte rspAcuc;
	private float rspEmacl;
	
	/**
	 * The length is the payload size in bytes, not counting the id and length: the request has two
	 * bytes plus a four-byte float (6), and the response adds the code byte (7). Since these are
	 * constants, they must be kept in step with the Generate and Parse layouts by hand.
	 */
	public Cmd67(boolean req) {
		this.cmdId = 'C';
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
