/*
 * Builds and reads the hex form of a command whose request carries the single byte cca and whose
 * response carries a code and the rspCca byte. The constructor flag picks the request or response
 * form for toString and toPurePayloadString. cmdLength is fixed at 1 or 2 because neither payload
 * varies in size, and no method changes it after construction.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd805 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd805.class.getName());
	private byte cca;

	private byte rspCode;
	private byte rspCca;

	public void SetCCA(byte ca){
		cca = ca;
	}

	public byte GetCCA(){
		return cca;
	}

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

	public Cmd805(boolean isReq){
		cmdId = 0x0325;
		req = isReq;
		if(isReq)
			cmdLength = 1;
		else
			cmdLength = 2;
	}

	/**
	 * The payload is one byte, so the request is cmdId, a cmdLength of 1 and the two hex
	 * characters for cca.
	 */
	public String GenerateReqPayload() {
		String str="";

		str+=Converter.ByteToHexString(cca);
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
	 * Reads code then rspCca from the first four hex characters. Anything shorter is only logged,
	 * and both fields stay as they were.
	 */
	public void ParseRspPayload(String Rsp) {
		try{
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
	 * Reads the first two hex characters into cca, the same single position GenerateReqPayload
	 * writes. A shorter string leaves cca unchanged.
	 */
	public void ParseReqPayload(String Req) {
		try{
			byte []byteArray;
			String strSeg;

			strSeg = Req.substring(0, 2);
			byteArray = Converter.HexStringToByte(strSeg);

			cca=byteArray[0];
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}

		/**
		 * Produces the full command (header plus payload) for whichever form req selects.
		 */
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
