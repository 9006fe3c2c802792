/*
 * Models command 'c', whose request and response both carry a status byte, a char and a counted
 * data block; the response adds a leading code byte. SetData and SetRspData copy their input and
 * set cmdLength from its size. The parse methods end by calling them, so the lengths follow the
 * data. Each Parse method reads fields in the same order its matching Generate method writes them,
 * with no id or length.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd99 extends CmdInfo{
	private static final Logger logger = Logger.getLogger(Cmd99.class.getName());
	
	private byte sta;
	private char cn;
	/**
	 * Null until SetData or ParseReqPayload runs, and GetDataLen and GenerateReqPayload read its
	 * length, so the data must be set before a request is generated.
	 */
	private byte[] data;
	
	private byte rspSta;
	private char rspCn;
	private byte rspCode;
	/**
	 * Likewise null until SetRspData or ParseRspPayload runs, which must happen before a response
	 * is generated.
	 */
	private byte[] rspData;
	
	
	public Cmd99(boolean req) {
		cmdId = 'c';
		this.req = req;
		if (req)
		{
			// The request starts at 4 and the response at 5 with no data; SetData and SetRspData
			// add the data length to these.
			cmdLength = 4;
		}
		else
		{
			// The 5 covers the code byte, rspSta, the two rspCn bytes and the count byte.
			cmdLength = 5;
		}			
	}
	
	/* Request Methods
	 * 
	 */
	public byte GetSTA() { return sta; }
	public void SetSTA(byte b) { sta = b; }
	public char GetCN() { return cn; }
	public void SetCN(char c) { cn = c; }
	public byte GetDataLen() { return (byte) data.length; }	
	public byte[] GetData() {
		return data;
	}
	public void SetData(byte[] dat) {
		// The whole input is copied; the count byte in the payload holds only the low eight bits
		// of its length.
		int length = dat.length;
		data = new byte[length];
		System.arraycopy(dat, 0, data, 0, length);
		// The 4 covers sta, the two cn bytes and the count byte; for example, 10 data bytes give a
		// length of 14.
		this.cmdLength = (byte) (length + 4);
	}
	
	public byte GetRspSTA() { return rspSta; }
	public void SetRspSTA(byte b) { rspSta = b; }
	public char GetRspCN() { return rspCn; }
	public void SetRspCN(char c) { rspCn = c; }
	public byte GetRspDataLen() { return (byte) rspData.length; }	
	/**
	 * Returns the internal array, not a copy.
	 */
	public byte[] GetrspData() {
		return rspData;
	}
	public void SetRspData(byte[] dat) {
		int length = dat.length;
		rspData = new byte[length];
		System.arraycopy(dat, 0, rspData, 0, length);
		this.cmdLength = (byte) (length + 5);
	}
	public byte GetRspCode() {
		return rspCode;
	}
	public void SetRspCode(byte code) { rspCode = code; }
		
	/**
	 * The request layout is sta, cn, count, data, with no leading code byte, unlike the response.
	 */
	public String GenerateReqPayload()
	{
		String payload = "";
		payload += Converter.ByteToHexString(sta);
		payload += Converter.CharToHexString(cn);
		payload += Converter.ByteToHexString(GetDataLen());
		payload += Converter.ByteArrayToHexString(data);
		return payload;
	}
	
	public String GenerateReqCmd()
	{
		String cmd = "";
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateReqPayload();
		return cmd;
	}
	
	public byte[] GenerateReqCmdByteArray()
	{
		return Converter.HexStringToByte(GenerateReqCmd());
	}
	
	public String GenerateRspPayload()
	{
		String payload = "";
		payload += Converter.ByteToHexString(rspCode);
		payload += Converter.ByteToHexString(rspSta);
		payload += Converter.CharToHexString(rspCn);
		payload += Converter.ByteToHexString(GetRspDataLen());
		payload += Converter.ByteArrayToHexString(rspData);
		return payload;
	}
	
	public String GenerateRspCmd()
	{
		String cmd = "";
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateRspPayload();
		return cmd;
	}
	
	public byte[] GenerateRspCmdByteArray()
	{
		return Converter.HexStringToByte(GenerateRspCmd());
	}
	
	/**
	 * Reads a five-byte header (code, sta, two cn bytes, count), then count data bytes. If the
	 * payload runs short, the fields already read stay updated while rspData and cmdLength keep
	 * their old values.
	 */
	public void ParseRspPayload(String payload)
	{
		try{
			byte[] tmp = Converter.HexStringToByte(payload);
			int index = 0;
			rspCode = tmp[index++];
			rspSta = tmp[index++];
			rspCn = Converter.ByteArrayToChar(tmp, index);
			index += 2;
			// Unsigned count: 0 to 255 data bytes follow.
			int ArraySize = tmp[index++] & 0xFF;
			byte[] tmp1 = new byte[ArraySize];
			for(char i = 0; i<ArraySize;i++)
			{
				tmp1[i] = tmp[index++];
			}
			SetRspData(tmp1);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch (StringIndexOutOfBoundsException e)
		{
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	/**
	 * Reads a four-byte header (sta, two cn bytes, count), then count data bytes; for example, a
	 * count of 2 needs 6 decoded bytes. If the payload runs short, sta and cn may already be
	 * overwritten while data keeps its old value.
	 */
	public void ParseReqPayload(String payload)
	{
		try{
			byte[] tmp = Converter.HexStringToByte(payload);
			int index = 0;
			sta = tmp[index++];
			cn = Converter.ByteArrayToChar(tmp, index);
			index += 2;
			int ArraySize = tmp[index++] & 0xFF;
			byte[] tmp1 = new byte[ArraySize];
			for(char i = 0; i<ArraySize;i++)
			{
				tmp1[i] = tmp[index++];
			}
			SetData(tmp1);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch (StringIndexOutOfBoundsException e)
		{
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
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
