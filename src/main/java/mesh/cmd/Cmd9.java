/*
 * Models command 0x09. The request is one device variable code byte, and the response is fourteen
 * bytes: response code, extended status, variable code, classification, units, a four-byte value,
 * a status byte and a four-byte timestamp. The response parse cuts the hex text at fixed character
 * offsets, two characters per byte, and stops after the response code when that is all it
 * receives. req, set in the constructor, picks cmdLength and the side that toString and
 * toPurePayloadString render.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd9 extends CmdInfo
{
	private static final Logger logger = Logger.getLogger(Cmd9.class.getName());
	private byte deviceVariableCode;
	private byte responseCode;
	private byte extendedFieldDeviceStatus;
	private byte variableCode;
	private byte variableClassification;
	private byte unitsCode;
	private byte[] variableValue = new byte[4];
	private byte variableStatus;
	private byte[] timestamp = new byte[4];
	
	public void SetDeviceVariableCode(byte code) { this.deviceVariableCode = code; }
	public byte GetDeviceVariableCode() { return deviceVariableCode; }
	
	public void SetExtendedFieldDeviceStatus(byte value) { this.extendedFieldDeviceStatus = value; }
	public byte GetExtendedFieldDeviceStatus() { return extendedFieldDeviceStatus; }
	
	public void SetVariableCode(byte value) { this.variableCode = value; }
	public byte GetVariableCode() { return variableCode; }
	
	public void SetVariableClassification(byte value) { this.variableClassification = value; }
	public byte GetVariableClassification() { return variableClassification; }
	
	public void SetUnitsCode(byte value) { this.unitsCode = value; }
	public byte GetUnitsCode() { return unitsCode; }
	
	/**
	 * Copies value.length bytes into the four-byte field. A shorter array overwrites only the
	 * leading bytes and keeps the rest, while a longer one makes arraycopy throw before anything
	 * is copied.
	 */
	public void SetVariableValue(byte[] value) { System.arraycopy(value, 0, variableValue, 0, value.length); }
	public byte[] GetVariableValue() { return variableValue; }
	
	public void SetVariableStatus(byte value) { this.variableStatus = value; }
	public byte GetVariableStatus() { return variableStatus; }
	
	/**
	 * Same copy rule as SetVariableValue, applied to the four-byte timestamp.
	 */
	public void SetTimestamp(byte[] value) { System.arraycopy(value, 0, timestamp, 0, value.length); }
	public byte[] GetTimestamp() { return timestamp; }
	
	public Cmd9(boolean req)
	{
		cmdId = (char)0x09;
		this.req = req;
		// 0x0e is 14, the byte count GenerateRspPayload writes: five single bytes, four value
		// bytes, one status byte and four timestamp bytes.
		if(req)
			cmdLength = 0x01;
		else
			cmdLength = 0x0e;
	}

	@Override
	public String GenerateReqPayload() 
	{
		String payload = "";
		payload += Converter.ByteToHexString(deviceVariableCode);
		return payload;
	}

	@Override
	public String GenerateReqCmd() 
	{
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
		payload += Converter.ByteToHexString(responseCode);
		payload += Converter.ByteToHexString(extendedFieldDeviceStatus);
		payload += Converter.ByteToHexString(variableCode);
		payload += Converter.ByteToHexString(variableClassification);
		payload += Converter.ByteToHexString(unitsCode);
		payload += Converter.ByteArrayToHexString(variableValue);
		payload += Converter.ByteToHexString(variableStatus);
		payload += Converter.ByteArrayToHexString(timestamp);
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
			// Offsets are in hex characters, so byte n spans characters 2n to 2n+2. A 28-character
			// string fills every field, ending with the timestamp at 20..28.
			responseCode = Converter.HexStringToByte(string.substring(0, 2))[0];
			//ExtendedStatusCode 为空
			if(string.length() == 2){
				return;
			}
			//ExtendedStatusCode 不为空
			extendedFieldDeviceStatus = Converter.HexStringToByte(string.substring(2, 4))[0];
			variableCode	        = Converter.HexStringToByte(string.substring(4, 6))[0];
			variableClassification	= Converter.HexStringToByte(string.substring(6, 8))[0];
			unitsCode		        = Converter.HexStringToByte(string.substring(8, 10))[0];
			// Any length other than 2 and under 28 throws StringIndexOutOfBoundsException at the
			// first substring past the end. Fields parsed before that point keep their new values
			// and the rest keep their old ones. For example, 10 characters set the first five
			// fields and then fail at the value.
			byte[] temp = Converter.HexStringToByte(string.substring(10, 18));	
			variableValue[0] = temp[0];
			variableValue[1] = temp[1];
			variableValue[2] = temp[2];
			variableValue[3] = temp[3];
			
			variableStatus = Converter.HexStringToByte(string.substring(18, 20))[0];
			
			temp = Converter.HexStringToByte(string.substring(20, 28));	
			timestamp[0] = temp[0];		
			timestamp[1] = temp[1];
			timestamp[2] = temp[2];
			timestamp[3] = temp[3];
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
	public void ParseReqPayload(String string) 
	{
		try
		{
			// Reads only the first two characters, so extra characters are ignored. A string
			// shorter than two throws, is logged, and leaves deviceVariableCode unchanged.
			deviceVariableCode = Converter.HexStringToByte(string.substring(0, 2))[0];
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
	
	/**
	 * Returns the hex frame itself, chosen by req, rather than a readable description.
	 */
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
