/*
 * Builds and parses frames for command 108. The request holds a char burstCmdId and a byte
 * burstMessage, and the response puts rspCode in front of the same two values. Its Parse methods
 * cut the hex string at fixed character offsets before converting each piece. The req flag from
 * the constructor selects the layout used by toString and toPurePayloadString.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd108 extends CmdInfo
{
	private static final Logger LOGGER = Logger.getLogger(Cmd108.class.getName());
	private char burstCmdId;
	private byte burstMessage;

	private byte rspCode;
	private char rspBurstCmdId;
	private byte rspBurstMessage;


	public Cmd108(boolean req)
	{
		cmdId = (char)108;
		this.req = req;

		// 3 is the two bytes of the char burstCmdId plus burstMessage. The response adds rspCode
		// for 4.
		if(req)
			cmdLength = 3;
		else
			cmdLength = 4;
	}

	public void SetBurstCmdID(char id)
	{
		burstCmdId = id;
	}

	public char GetBurstCmdID()
	{
		return burstCmdId;
	}

	public void SetBurstMessage(byte msg)
	{
		burstMessage = msg;
	}

	public byte GetBurstMessage()
	{
		return burstMessage;
	}

	public void SetRspBurstCmdID(char id)
	{
		rspBurstCmdId = id;
	}

	public char GetRspBurstCmdID()
	{
		return rspBurstCmdId;
	}

	public void SetRspBurstMessage(byte msg)
	{
		rspBurstMessage = msg;
	}

	public byte GetRspBurstMessage()
	{
		return rspBurstMessage;
	}

	public String GenerateReqPayload()
	{
		String payload = "";

		// The char is written as hex ahead of the message byte. ParseReqPayload expects it in the
		// first 4 hex characters.
		payload += Converter.CharToHexString(burstCmdId);
		payload += Converter.ByteToHexString(burstMessage);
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
		payload += Converter.CharToHexString(rspBurstCmdId);
		payload += Converter.ByteToHexString(rspBurstMessage);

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
	 * Offsets count hex characters, two per byte: 0 to 2 is rspCode, 2 to 6 is the char id, and 6
	 * to 8 is the message. A string shorter than 8 characters throws
	 * StringIndexOutOfBoundsException at the first substring that overruns. The exception is
	 * logged at INFO, and fields set before it keep their new values. A null payload throws
	 * NullPointerException, which is not caught here.
	 */
	public void ParseRspPayload(String payload)
	{
		try
		{
			rspCode = Converter.HexStringToByte(payload.substring(0, 2))[0];
			rspBurstCmdId = Converter.HexStringToChar(payload.substring(2, 6))[0];
			rspBurstMessage = Converter.HexStringToByte(payload.substring(6, 8))[0];
		}
		catch(ArrayIndexOutOfBoundsException arrIndexEx)
		{
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException arrIndexEx)
		{
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	public void ParseReqPayload(String payload)
	{
		try
		{
			// Characters 0 to 4 hold the char id and 4 to 6 hold the message, so a payload must
			// have at least 6 characters to fill both fields.
			burstCmdId = Converter.HexStringToChar(payload.substring(0, 4))[0];
			burstMessage = Converter.HexStringToByte(payload.substring(4, 6))[0];
		}
		catch(ArrayIndexOutOfBoundsException arrIndexEx)
		{
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}
		catch(StringIndexOutOfBoundsException arrIndexEx)
		{
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	public String toString()
	{
		String str = "";

		if(req)
			str = GenerateReqCmd();
		else
			str = GenerateRspCmd();

		return str;
	}

	public String toPurePayloadString()
	{
		String str = "";

		if(req)
			str = GenerateReqPayload();
		else
			str = GenerateRspPayload();

		return str;
	}
}
