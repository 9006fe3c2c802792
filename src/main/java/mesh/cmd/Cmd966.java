package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command 966. The request carries only an SF identifier. The response carries a code, an SF
 * identifier and a remaining count, one byte each.
 */
public class Cmd966 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd966.class.getName());
	// The following attributes are used to Req
	private byte sfId;
	// The follwoing attributes are used to Rsp
	private byte rspCode;
	private byte rspSfId;
	private byte numRemainSf;

	/**
	 * To set the SF identifier in Req message.
	 * @param id
	 */
	public void SetSFID(byte id) {
		sfId=id;
	}
	/**
	 * To get the SF identifier in Req message.
	 * @return
	 */
	public byte GetSFID() {
		return sfId;
	}
	/**
	 * To set the response code.
	 * @param code
	 */
	public void SetRspCode(byte code) {
		rspCode=code;
	}
	/**
	 * To get the response code.
	 * @return
	 */
	public byte GetRspCode() {
		return rspCode;
	}
	/**
	 * To set the SF identifier in response message.
	 * @param id
	 */
	public void SetRspSFID(byte id) {
		rspSfId=id;
	}
	/**
	 * To get the SF identifier in response message.
	 * @return
	 */
	public byte GetRspSFID() {
		return rspSfId;
	}
	/**
	 * To set the number of sf slots remained.
	 * @param num
	 */
	public void SetNumRemainSF(byte num) {
		numRemainSf=num;
	}
	/**
	 * To get the number of sf slots remained.
	 * @return
	 */
	public byte GetNumRemainSF() {
		return numRemainSf;
	}
	/**
	 * To construct Cmd966.
	 * @param req
	 * 	req: true, if it is a req
	 * 	req; false, if it is a rsp
	 */
	public Cmd966(boolean req) {
		cmdId=(char) 966;	
		this.req=req;
		if(req) {
			// cmdLength equals the payload size in bytes: 1 for the request, 3 for the response.
			cmdLength=1;
		}else {
			cmdLength=3;
		}
	}
	
	@Override
	public String GenerateReqPayload() {
		String cmd="";
		cmd+=Converter.ByteToHexString(sfId);
		return cmd;
	}

	@Override
	public String GenerateReqCmd() {
		String cmd="";
		// The frame is cmdId as two bytes, then cmdLength as one byte, then the payload, so a request is 2 + 1
		// + 1 = 4 bytes.
		cmd+=Converter.CharToHexString(cmdId);
		cmd+=Converter.ByteToHexString(cmdLength);
		cmd+=GenerateReqPayload();
		return cmd;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		String cmd=GenerateReqCmd();
		return Converter.HexStringToByte(cmd);
	}

	@Override
	public String GenerateRspPayload() {
		String cmd="";
		cmd+=Converter.ByteToHexString(rspCode);
		cmd+=Converter.ByteToHexString(rspSfId);
		cmd+=Converter.ByteToHexString(numRemainSf);
		return cmd;
	}

	@Override
	public String GenerateRspCmd() {
		String cmd="";
		cmd+=Converter.CharToHexString(cmdId);
		cmd+=Converter.ByteToHexString(cmdLength);
		cmd+=GenerateRspPayload();
		return cmd;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		String cmd=GenerateRspCmd();
		return Converter.HexStringToByte(cmd);
	}

	@Override
	public void ParseRspPayload(String str) {
		try {
			// Offsets are hex characters, two per byte, so a full response is 6 characters. A
			// shorter string is caught and logged, and fields not yet reached keep their earlier
			// values.
			String s=str.substring(0,2);
			byte[] b=Converter.HexStringToByte(s);
			rspCode=b[0];
			
			s=str.substring(2,4);
			b=Converter.HexStringToByte(s);
			rspSfId=b[0];
			
			s=str.substring(4,6);
			b=Converter.HexStringToByte(s);
			numRemainSf=b[0];
		}catch(ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public void ParseReqPayload(String str) {
		try {
			// An empty or one-character string throws here. The catch logs it and leaves sfId
			// unchanged.
			String s=str.substring(0,2);
			byte[] b=Converter.HexStringToByte(s);
			sfId=b[0];
		}catch(ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public String toString() {
		if(req) {
			return this.GenerateReqCmd();
		}else {
			return this.GenerateRspCmd();
		}
	}
	
	@Override
	public String toPurePayloadString() {
		if(req) {
			return this.GenerateReqPayload();
		}else {
			return this.GenerateRspPayload();
		}
	}

}
