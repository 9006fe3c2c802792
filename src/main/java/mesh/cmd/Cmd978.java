/*
 * Models one command in two forms, a request and a response, picked by the constructor flag. The
 * request holds a counter mode byte; the response holds a response code and a counter mode. The
 * Generate methods build a hex frame of the command id, the length byte and the payload. The Parse
 * methods fill fields from a payload that has no id or length. The req flag inherited from CmdInfo
 * decides which form toString and toPurePayloadString emit.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd978 extends CmdInfo{

	private static final Logger logger = Logger.getLogger(Cmd978.class.getName());
	
	private byte counterMode; ///< Counter mode
	
	private byte rspCode; ///< Response code
	/**
	 * Second byte of the response payload, written and read after rspCode.
	 */
	private byte rspCounterMode;
	
	/* Request Methods
	 * 
	 */
	public void SetCounterMode(byte c) { counterMode = c; }
	public byte GetCounterMode() { return counterMode; }
	
	/* Response Methods
	 * 
	 */
	public void SetRspCode(byte b) { rspCode = b; }
	public byte GetRspCode() { return rspCode; }
	public void SetRspCounterMode(byte b) { rspCounterMode = b; }
	public byte GetRspCounterMode() { return rspCounterMode; }
	
	public Cmd978(boolean req) {
		cmdId = 0x3D2;
		this.req = req;
		if (req)
		{
			// The length counts only payload bytes, here the single counterMode byte.
			cmdLength = 1;
		}
		else
		{
			// Two payload bytes: rspCode then rspCounterMode.
			cmdLength = 2;
		}			
	}
	
	public String GenerateReqPayload()
	{
		String payload = "";
		payload += Converter.ByteToHexString(counterMode);
		return payload;
	}
	
	/**
	 * The frame is id, then length, then payload; cmdLength is not recomputed here, so it relies
	 * on the constructor's fixed value matching the payload.
	 */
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
		payload += Converter.ByteToHexString(rspCounterMode);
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
	 * Only the first four hex characters are decoded into tmp[0] and tmp[1], and any trailing text
	 * is ignored. A shorter payload throws from substring before either field is assigned, so both
	 * fields keep their old values.
	 */
	public void ParseRspPayload(String payload)
	{
		try{
			String pl = payload.substring(0, 4);
			byte[] tmp = Converter.HexStringToByte(pl);
			rspCode = tmp[0];
			rspCounterMode = tmp[1];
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
	 * The request counterpart reads only the first two characters into counterMode.
	 */
	public void ParseReqPayload(String payload)
	{
		try{
			String pl = payload.substring(0, 2);
			byte[] tmp = Converter.HexStringToByte(pl);
			counterMode = tmp[0];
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
