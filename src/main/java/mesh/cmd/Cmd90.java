/*
 * Models command 0x5a, a query with an empty request and a response holding a response code, the
 * current date and time, the date and time of the last set, and a flags byte. The response fields
 * are written and read in the same order, with dates as three raw bytes and times as four-byte
 * integers through Converter. req, set in the constructor, picks cmdLength and the side that
 * toString and toPurePayloadString render.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Request has no payload, so the request frame is only cmdId and cmdLength. The response payload is 16 bytes.
 */
public class Cmd90 extends CmdInfo 
{
	private static final Logger logger = Logger.getLogger(Cmd90.class.getName());
	private byte rspCode;
	private byte rtcFlags;
	private byte[] curDate = new byte[3];
	private int curTime;
	private byte[] dateLastSet = new byte[3];
	private int timeLastSet;
	
	public void SetRspCode(byte code) { this.rspCode = code; }
	public byte GetRspCode() { return rspCode; }
	
	public byte GetRTCFlags() { return rtcFlags; }
	public void SetRTCFlags(byte value) { this.rtcFlags = value; }
	
	public byte[] GetCurDate() { return curDate; }
	/**
	 * Copies the first three bytes only when value has at least three, and ignores shorter arrays.
	 * The date getters return the live arrays, so writes through them change the next payload.
	 */
	public void SetCurDate(byte[] value) 
	{ 
		if(value.length >= curDate.length)
			System.arraycopy(value, 0, curDate, 0, curDate.length);
	}
	
	public byte[] GetDateLastSet() { return dateLastSet; }
	public void SetDateLastSet(byte[] value) 
	{ 
		if(value.length >= dateLastSet.length)
			System.arraycopy(value, 0, dateLastSet, 0, dateLastSet.length);
	}
	
	public int GetCurTime() { return curTime; }
	public void SetCurTime(int value) { this.curTime = value; }
	
	public int GetTimeLastSet() { return timeLastSet; }
	public void SetTimeLastSet(int value) { this.timeLastSet = value; }
	
	public Cmd90(boolean req)
	{
		cmdId = (char)0x5a;
		this.req = req;
		if(req)
			cmdLength = 0x00;
		else
			cmdLength = 0x10;
	}

	@Override
	public String GenerateReqPayload() {
		String payload = "";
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
	public String GenerateRspPayload() 
	{
		String payload = "";
		payload += Converter.ByteToHexString(rspCode);
		payload += Converter.ByteArrayToHexString(curDate);
		payload += Converter.IntToHexString(curTime);
		payload += Converter.ByteArrayToHexString(dateLastSet);
		payload += Converter.IntToHexString(timeLastSet);
		// rtcFlags goes last in the payload even though it is declared second. ParseRspPayload
		// reads it from the final offset, so the two orders must change together.
		payload += Converter.ByteToHexString(rtcFlags);
		return payload;
	}

	@Override
	public String GenerateRspCmd() 
	{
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
			// position walks the payload: rspCode at 0, curDate at 1..3, curTime at 4..7,
			// dateLastSet at 8..10, timeLastSet at 11..14 and rtcFlags at 15, which gives the 16
			// bytes that cmdLength announces.
			int position = 1;
		
			System.arraycopy(temp, position, curDate, 0, curDate.length);
			position += curDate.length;
			
			curTime = Converter.ByteArrayToInt(temp, position);
			position += 4;
			
			System.arraycopy(temp, position, dateLastSet, 0, dateLastSet.length);
			position += dateLastSet.length;
			
			timeLastSet = Converter.ByteArrayToInt(temp, position);
			position += 4;
			
			// With exactly 15 bytes, every field except rtcFlags is set before this index throws
			// and the exception is logged.
			rtcFlags = temp[position];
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
		//no payload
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
