/*
 * Models command 0x58: its request carries one retry-count byte, and its response carries a
 * response code followed by a retry-count byte. The constructor fixes cmdId and, by req,
 * cmdLength. The Generate methods emit cmdId, cmdLength and then the payload as hex text, and the
 * ByteArray variants turn that text into bytes through Converter. The Parse methods take only
 * payload hex, without cmdId or cmdLength, and fill the matching fields.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd88 extends CmdInfo
{
	private static final Logger logger = Logger.getLogger(Cmd88.class.getName());
	private byte rspCode;
	private byte retryCount;
	private byte rspRetryCount;
	
	public void SetRspCode(byte code) { this.rspCode = code; }
	public byte GetRspCode() { return rspCode; }
	
	public byte GetRetryCount() { return retryCount; }
	public void SetRetryCount(byte value) { this.retryCount = value; }
	
	public byte GetRspRetryCount() { return rspRetryCount; }
	public void SetRspRetryCount(byte value) { this.rspRetryCount = value; }
	
	/**
	 * cmdLength is the payload byte count of one direction only: 1 for retryCount, and 2 for
	 * rspCode plus rspRetryCount. It is set nowhere else, so req must match the direction that is
	 * later generated.
	 */
	public Cmd88(boolean req)
	{
		cmdId = (char)0x58;
		this.req = req;
		if(req)
			cmdLength = 0x01;
		else
			cmdLength = 0x02;
	}

	@Override
	public String GenerateReqPayload() {
		String payload = "";
		payload += Converter.ByteToHexString(retryCount);		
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
		payload += Converter.ByteToHexString(rspRetryCount);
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
			// Fields filled before the failing index keep their new values. For example, a
			// one-byte payload sets rspCode, then temp[1] throws and is logged at INFO, and
			// rspRetryCount keeps its old value.
			byte[] temp = Converter.HexStringToByte(string);
			rspCode = temp[0];
			rspRetryCount = temp[1];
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
			retryCount = temp[0];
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
	 * Returns the hex frame itself, in request or response form depending on req, rather than a
	 * readable description.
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
