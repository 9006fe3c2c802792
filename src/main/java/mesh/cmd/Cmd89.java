/*
 * Models command 0x59, whose request carries a timeset code, a three-byte date and a four-byte
 * time of day, and whose response carries a response code followed by the same three fields.
 * Request and response values live in separate fields, so one object can hold both sides. req,
 * fixed in the constructor, picks cmdLength and the side that toString and toPurePayloadString
 * render. Payloads are built and parsed as hex text through Converter, in the same field order
 * each way.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd89 extends CmdInfo
{
	private static final Logger logger = Logger.getLogger(Cmd89.class.getName());
	private byte rspCode;
	private byte timesetCode;
	private byte[] dateCode = new byte[3];
	private int timeOfDay;
	private byte rspTimesetCode;
	private byte[] rspDateCode = new byte[3];
	private int rspTimeOfDay;
	
	public void SetRspCode(byte code) { this.rspCode = code; }
	public byte GetRspCode() { return rspCode; }
	
	public byte GetTimesetCode() { return timesetCode; }
	public void  SetTimesetCode(byte value) { this.timesetCode = value; }
	
	public byte GetRspTimesetCode() { return rspTimesetCode; }
	public void  SetRspTimesetCode(byte value) { this.rspTimesetCode = value; }
	
	public byte[] GetDateCode() { return dateCode; }
	/**
	 * Copies only the first three bytes, and only when value has at least three; a shorter array
	 * is ignored and the old date stays. GetDateCode returns the live array, so writes through it
	 * change the next payload.
	 */
	public void SetDateCode(byte[] value) 
	{ 
		if(value.length >= dateCode.length)
			System.arraycopy(value, 0, dateCode, 0, dateCode.length);
	}
	
	public byte[] GetRspDateCode() { return rspDateCode; }
	public void SetRspDateCode(byte[] value) 
	{ 
		if(value.length >= rspDateCode.length)
			System.arraycopy(value, 0, rspDateCode, 0, rspDateCode.length);
	}
	
	public int GetTimeOfDay() { return timeOfDay; }
	public void SetTimeOfDay(int value) { this.timeOfDay = value; }
	
	public int GetRspTimeOfDay() { return rspTimeOfDay; }
	public void SetRspTimeOfDay(int value) { this.rspTimeOfDay = value; }
	
	public Cmd89(boolean req)
	{
		cmdId = (char)0x59;
		this.req = req;
		// 8 is 1 timeset byte plus 3 date bytes plus 4 time bytes; the response adds the response
		// code, giving 9.
		if(req)
			cmdLength = 0x08;
		else
			cmdLength = 0x09;
	}

	@Override
	public String GenerateReqPayload() {
		String payload = "";
		payload += Converter.ByteToHexString(timesetCode);
		payload += Converter.ByteArrayToHexString(dateCode);
		payload += Converter.IntToHexString(timeOfDay);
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
		payload += Converter.ByteToHexString(rspTimesetCode);
		payload += Converter.ByteArrayToHexString(rspDateCode);
		payload += Converter.IntToHexString(rspTimeOfDay);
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
			rspCode = temp[0];
			rspTimesetCode = temp[1];
			// Offsets follow GenerateRspPayload: the code is at 0, the timeset at 1, the date at
			// 2..4 and the time of day from 5, so a nine-byte payload fills every field.
			System.arraycopy(temp, 2, rspDateCode, 0, rspDateCode.length);
			rspTimeOfDay = Converter.ByteArrayToInt(temp,  2 + rspDateCode.length);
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
			byte[] temp = Converter.HexStringToByte(string);
			timesetCode = temp[0];
			// The request layout sits one byte earlier because it has no response code: the date
			// is at 1..3 and the time of day starts at 4. A payload shorter than four bytes makes
			// arraycopy throw before copying, which leaves dateCode and timeOfDay unchanged.
			System.arraycopy(temp, 1, dateCode, 0, dateCode.length);
			timeOfDay = Converter.ByteArrayToInt(temp,  1 + dateCode.length);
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
	
	@Override
	public String toPurePayloadString() 
	{
		if(req)
			return GenerateReqPayload();
		else
			return GenerateRspPayload();
	}
}
