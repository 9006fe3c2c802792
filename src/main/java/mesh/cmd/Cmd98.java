/*
 * Models command 'b', which has a one-byte request (sta) and a response carrying a code, a status
 * byte, a char, a count byte and a variable data block. SetRspData copies the data and sets
 * cmdLength from it, and ParseRspPayload ends by calling it, so a parsed response gets a matching
 * length. The Generate methods write id, length and payload as hex. The Parse methods read a
 * payload that has no id or length.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd98 extends CmdInfo{

	private static final Logger logger = Logger.getLogger(Cmd98.class.getName());
	
	private byte sta; ///< Request STA
	
	private byte rspSta; ///< Response STA
	private char rspCn; ///< Response CN
	/**
	 * Starts as an empty array, so GetRspDataLen and GenerateRspPayload can run before any data is
	 * set.
	 */
	private byte[] rspData = new byte[0]; ///< Data
	/**
	 * Response code, the first byte of the response payload.
	 */
	private byte code;
	
	public Cmd98(boolean req) {
		cmdId = 'b';
		this.req = req;
		if (req)
		{
			// The request payload is just the sta byte.
			cmdLength = 1;
		}
		else
		{
			// Starts at 5 with no data; SetRspData sets it to the data length plus 5.
			cmdLength = 5;
		}			
	}
	
	/* Request Methods
	 * 
	 */
	public byte GetSTA() { return sta; }
	public void SetSTA(byte b) { sta = b; }
	

	/* Response Get Methods
	 * 
	 */
	public byte GetRspSTA() { return rspSta; }
	public void SetRspSTA(byte b) { rspSta = b; }
	public char GetRspCN() { return rspCn; }
	public void SetRspCN(char c) { rspCn = c; }
	/**
	 * Returns zero until response data has been set or parsed.
	 */
	public byte GetRspDataLen() { return (byte) rspData.length; }	
	/**
	 * Returns the internal array itself, so a caller's changes to it show up in the next generated
	 * response.
	 */
	public byte[] GetRspData() {
		return rspData;
	}
	public void SetRspData(byte[] data) {
		// The full length is kept; the count byte sent with the data holds up to 255.
		int length = data.length;
		rspData = new byte[length];
		System.arraycopy(data, 0, rspData, 0, length);
		// The 5 covers code, rspSta, the two bytes of rspCn and the count byte; for example, 3
		// data bytes give a length of 8.
		this.cmdLength = (byte) (length + 5);
	}
	public byte GetRspCode() {
		return code;
	}
	public void SetRspCode(byte code) { this.code = code; }
	
	public String GenerateReqPayload()
	{
		String payload = "";
		payload += Converter.ByteToHexString(sta);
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
	
	/**
	 * The field order here is the same order ParseRspPayload reads back: code, rspSta, rspCn,
	 * count, data.
	 */
	public String GenerateRspPayload()
	{
		String payload = "";
		payload += Converter.ByteToHexString(code);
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
	 * Walks the decoded bytes with a running index: a five-byte header (1+1+2+1), then as many
	 * data bytes as the count says. If the payload ends early, the exception is logged. Fields
	 * read before that point keep their new values, while rspData and cmdLength stay unchanged
	 * because SetRspData runs last.
	 */
	public void ParseRspPayload(String payload)
	{
		try{
			byte[] tmp = Converter.HexStringToByte(payload);
			int index = 0;
			code = tmp[index++];
			rspSta = tmp[index++];
			rspCn = Converter.ByteArrayToChar(tmp, index);
			index += 2;
			// The count is read unsigned, from 0 to 255.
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
	 * Only the first decoded byte is used and extra bytes are ignored; a payload that decodes to
	 * no bytes is logged and leaves sta unchanged.
	 */
	public void ParseReqPayload(String payload)
	{
		try{

			byte[] tmp = Converter.HexStringToByte(payload);
			sta = tmp[0];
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
