/*
 * Builds and parses the command frame with id 'E', whose payloads are single bytes only. The
 * request carries acnc and actfc. The response carries rspCode followed by its own copies of both.
 * Setters or the Parse methods fill each set, and the Generate methods write it as hex text of id,
 * length byte and payload. The req flag decides which set toString and toPurePayloadString emit.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd69 extends CmdInfo {
	private static final Logger LOGGER = Logger.getLogger(Cmd69.class.getName());

	private byte acnc;
	private byte actfc;

	private byte rspCode;
	private byte rspAcnc;
	private byte rspActfc;
	
	/**
	 * With no float field, the payload is two bytes for a request and three for a response, the
	 * extra one being the code byte.
	 */
	public Cmd69(boolean req) {
		this.cmdId = 'E';
		this.req = req;
		if (req == true) {
			this.cmdLength = 2; 
		} else {
			this.cmdLength = 3;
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
	
	public byte GetACTFC() {
		return actfc;
	}

	public void SetACTFC(byte value) {
		this.actfc = value;
	}

	public byte GetRspACTFC() {
		return rspActfc;
	}

	public void SetRspACTFC(byte value) {
		this.rspActfc = value;
	}
	
	@Override
	public String GenerateReqPayload() {
		String retStr = "";
		retStr += Converter.ByteToHexString(acnc);
		retStr += Converter.ByteToHexString(actfc);
		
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
		retStr += Converter.ByteToHexString(rspActfc);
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
			this.rspActfc =  hexBytes[2];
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
			this.actfc = hexBytes[1];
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
