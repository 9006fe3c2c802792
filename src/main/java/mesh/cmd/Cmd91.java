/*
 * Models command 0x5b, whose request carries the single tn byte and whose response carries a
 * response code, four single-byte fields and a four-byte integer, nine bytes in all. tn on the
 * request side and rspTN on the response side are separate fields, so one object can hold both.
 * req, set in the constructor, picks cmdLength and the side that toString renders. The Parse
 * methods take payload hex only.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd91 extends CmdInfo
{
	private static final Logger logger = Logger.getLogger(Cmd91.class.getName());
	private byte rspCode;
	private byte tn;
	private byte rspTN;
	private byte rspTNTS;
	private byte rspTCC;
	private byte rspDVC;
	private int rspTSI;
	
	
	public void SetRspCode(byte code) { this.rspCode = code; }
	public byte GetRspCode() { return rspCode; }
	
	public byte GetTN() { return tn; }
	public void  SetTN(byte value) { this.tn = value; }
	
	public byte GetRspTN() { return rspTN; }
	public void  SetRspTN(byte value) { this.rspTN = value; }
	
	public byte GetRspTNTS() { return rspTNTS; }
	public void  SetRspTNTS(byte value) { this.rspTNTS = value; }
	
	public byte GetRspTCC() { return rspTCC; }
	public void  SetRspTCC(byte value) { this.rspTCC = value; }
	
	public byte GetRspDVC() { return rspDVC; }
	public void SetRspDVC(byte value) { this.rspDVC = value; }
	
	public int GetRspTSI() { return rspTSI; }
	public void SetRspTSI(int value) { this.rspTSI = value; }

	
	public Cmd91(boolean req)
	{
		cmdId = (char)0x5b;
		this.req = req;
		// 1 is the tn byte; 9 is five single bytes plus the four bytes of rspTSI.
		if(req)
			cmdLength = 0x01;
		else
			cmdLength = 0x09;
	}

	@Override
	public String GenerateReqPayload() {
		String payload = "";
		payload += Converter.ByteToHexString(tn);		
		return payload;
	}

	@Override
	public String GenerateReqCmd() {
		String cmd = "";
		cmd += Converter.CharToHexString((char)cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateReqPayload();	
		return cmd;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	@Override
	public String GenerateRspPayload() {
		String payload = "";
		payload += Converter.ByteToHexString(rspCode);
		payload += Converter.ByteToHexString(rspTN);
		payload += Converter.ByteToHexString(rspTNTS);
		payload += Converter.ByteToHexString(rspTCC);
		payload += Converter.ByteToHexString(rspDVC);
		// rspTSI comes last, at byte offset 5, which is where ParseRspPayload reads it back.
		payload += Converter.IntToHexString(rspTSI);
		return payload;
	}

	@Override
	public String GenerateRspCmd() {
		String cmd = "";
		cmd += Converter.CharToHexString((char)cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateRspPayload();	
		return cmd;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}
	
	@Override
	public void ParseRspPayload(String string) 
	{
		try
		{
			byte[] temp = Converter.HexStringToByte(string);
			// Fields are read by fixed byte index. With fewer than five bytes, the first missing
			// index throws and is logged at INFO, which leaves that field and later ones
			// unchanged; for example, a three-byte payload sets only rspCode, rspTN and rspTNTS.
			rspCode = temp[0];
			rspTN = temp[1];
			rspTNTS = temp[2];
			rspTCC = temp[3];
			rspDVC = temp[4];
			rspTSI = Converter.ByteArrayToInt(temp,  5);
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException e)
		{
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}		
	}

	@Override
	public void ParseReqPayload(String string) {
		try
		{
			// Only the first byte is used, and any further bytes in the string are ignored.
			tn = Converter.HexStringToByte(string)[0];
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException e)
		{
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}	
	}

	@Override
	public String toString() 
	{ 
		if(req)
			return GenerateReqCmd();
		else
			return GenerateRspCmd();
	}
	
	/**
	 * Leaves out cmdId and cmdLength and returns only the payload hex for the direction chosen by req.
	 */
	@Override
	public String toPurePayloadString() 
	{
		if(req)
			return GenerateReqPayload();
		else
			return GenerateRspPayload();
	}
	
}
