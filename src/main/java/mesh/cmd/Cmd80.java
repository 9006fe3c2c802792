/*
 * Encodes and decodes command 80 as hex strings. A request carries one byte, dvc. A response
 * carries a return code, a dvc byte, a tpuc byte and two four-byte floats, 1+1+1+4+4 = 11 bytes.
 * Headers use the fixed cmdLength chosen by the constructor, 1 or 11. The byte-array methods
 * convert the hex string built by the matching Generate method. Parsing reads bytes at fixed
 * offsets, so the field order in the Generate and Parse methods must stay in step.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd80 extends CmdInfo
{
	private static final Logger logger = Logger.getLogger(Cmd80.class.getName());
	private byte rspCode; //return code(1B)
	private byte dvc; //(1B)
	private byte rspDvc;//(1B)
	private byte rspTpuc; //(1B)
	private float rspLstp; //(4B)
	private float rspUtp; //(4B)
	
	public Cmd80(boolean isReq)
	{
		cmdId = (char) 80;
		req = isReq;
		if(isReq) cmdLength = 1;
		else cmdLength = 11;
	}

	public void SetRspCode(byte rspCode)
	{
		this.rspCode = rspCode;
	}

	public byte GetRspCode()
	{
		return this.rspCode;
	}
	
	public byte GetDVC()
	{
		return dvc;
	}
	
	public void SetDVC(byte dvc)
	{
		this.dvc = dvc;
	}
	
	public byte GetRspDVC()
	{
		return this.rspDvc;
	}
	
	public void SetRspDVC(byte dvc)
	{
		this.rspDvc = dvc;
	}
	
	public byte GetRspTPUC()
	{
		return this.rspTpuc;
	}
	
	public void SetRspTPUC(byte tpuc)
	{
		this.rspTpuc =tpuc;
	}
	
	public float GetRspLSTP()
	{
		return this.rspLstp;
	}
	
	public void SetRspLSTP(float lstp)
	{
		this.rspLstp = lstp;
	}
	
	public float GetRspUTP()
	{
		return this.rspUtp;
	}
	
	public void SetRspUTP(float utp)
	{
		this.rspUtp = utp;
	}
	
	public String GenerateReqPayload()
	{
		String strResult = "";
		
		// The request payload is just the dvc byte, matching cmdLength 1.
		strResult = strResult + Converter.ByteToHexString(dvc);
		
		return strResult;
	}
	
	public String GenerateReqCmd()
	{
		String strResult = "";
		
		strResult = strResult + Converter.CharToHexString(this.cmdId);
		strResult = strResult + Converter.ByteToHexString(this.cmdLength);
		strResult =  strResult + GenerateReqPayload();
		
		return strResult;
	}
	
	
	
	@Override
	public byte[] GenerateReqCmdByteArray() {
		String strResult = this.GenerateReqCmd();
		return Converter.HexStringToByte(strResult);
	}
	
	public String GenerateRspPayload()
	{
		String strResult = "";
		
		strResult = strResult + Converter.ByteToHexString(this.rspCode);
		strResult = strResult + Converter.ByteToHexString(this.rspDvc);
		strResult = strResult + Converter.ByteToHexString(this.rspTpuc);
		// Both floats come after the three single bytes; ParseRspPayload relies on this by reading
		// them at offsets 3 and 7.
		strResult = strResult + Converter.FloatToHexString(this.rspLstp);
		strResult = strResult + Converter.FloatToHexString(this.rspUtp);
		
		return strResult;
	}
	
	public String GenerateRspCmd()
	{
		String strResult = "";
		
		strResult = strResult + Converter.CharToHexString(this.cmdId);
		strResult = strResult + Converter.ByteToHexString(this.cmdLength);
		strResult = strResult + GenerateRspPayload();
		
		return strResult;
	}
	
	
	@Override
	public byte[] GenerateRspCmdByteArray() {
		String strResult = this.GenerateRspCmd();
		return Converter.HexStringToByte(strResult);
	}

	@Override
	public void ParseRspPayload(String strHex)
	{
		try
		{
			// An index error on short input is caught and logged, and fields assigned before it
			// keep their new values.
			byte[] byteRspPayload = Converter.HexStringToByte(strHex);
			this.rspCode = byteRspPayload[0];
			this.rspDvc = byteRspPayload[1];
			this.rspTpuc = byteRspPayload[2];
			this.rspLstp = Converter.ByteArrayToFloat(byteRspPayload, 3);
			this.rspUtp = Converter.ByteArrayToFloat(byteRspPayload, 7);
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}
	
	public void ParseReqPayload(String strHex)
	{
		try
		{
			// Only byte 0 is read; a request payload longer than one byte is not rejected.
			byte[] byteRspPayload = Converter.HexStringToByte(strHex);
			this.dvc = byteRspPayload[0];
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}
	
	public String toString() {
		if(this.req) return this.GenerateReqCmd(); //condition is true
		else return this.GenerateRspCmd(); //condition is false
	}

	@Override
	public String toPurePayloadString() {
		if(this.req) return this.GenerateReqPayload(); //condition is true. The string is req payload
		else return this.GenerateRspPayload(); //condition is false. The string is rsp payload
	}
}
