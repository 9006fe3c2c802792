/*
 * Builds and reads the hex form of a command whose request has no payload and whose response is
 * two bytes, a code and the rspCca byte. The constructor flag picks which form toString and
 * toPurePayloadString produce, and cmdLength is fixed at 0 or 2 to match.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd804 extends CmdInfo{
	private static final Logger logger = Logger.getLogger(Cmd804.class.getName());
	private byte rspCode;
	private byte rspCca;

	public void SetRspCCA(byte rspca){
		rspCca = rspca;
	}

	public byte GetRspCCA(){
		return rspCca;
	}

	public byte GetRspCode(){
		return rspCode;
	}

	public void SetRspCode(byte rspC){
		rspCode = rspC;
	}

	public Cmd804(boolean isReq){
		cmdId = 0x0324;
		req = isReq;
		if(isReq)
			cmdLength = 0;
		else
			cmdLength = 2;
	}

	/**
	 * Always empty, so the request is just cmdId and cmdLength.
	 */
	public String GenerateReqPayload() {
		String str="";
		return str;
	}
	public String GenerateReqCmd() {
		String str="";

		str+=Converter.CharToHexString(cmdId);
		str+=Converter.ByteToHexString(cmdLength);
		str+=GenerateReqPayload();

		return str;
	}
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}
	public String GenerateRspPayload() {
		String str = "";

		str+=Converter.ByteToHexString(rspCode);
		str+=Converter.ByteToHexString(rspCca);
		return str;
	}
	public String GenerateRspCmd() {
		String str="";

		str+=Converter.CharToHexString(cmdId);
		str+=Converter.ByteToHexString(cmdLength);
		str+=GenerateRspPayload();
		
		return str; 
	}
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}
	/**
	 * Takes the first four hex characters as code then rspCca. A shorter string fails at substring
	 * before any assignment, so it is only logged and both fields keep their old values.
	 */
	public void ParseRspPayload(String Rsp) {
		try {

			byte []byteArray;
			String strSeg;

			strSeg = Rsp.substring(0, 4);
			byteArray = Converter.HexStringToByte(strSeg);

			rspCode = byteArray[0];
			rspCca = byteArray[1];

		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}

	/**
	 * Left empty because the request has no payload to read.
	 */
	public void ParseReqPayload(String Req) {
		
	}

		public String toString() {
			if (req)
				return GenerateReqCmd();
			else
				return GenerateRspCmd();
		}

		public String toPurePayloadString() {
			if (req)
				return GenerateReqPayload();
			else
				return GenerateRspPayload();
		}

}
