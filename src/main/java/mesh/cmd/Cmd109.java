/*
 * Builds and parses frames for command 109. The request holds burstCtrlCode and burstMessage, and
 * the response puts rspCode in front of the same two bytes. Parsing cuts the hex string at fixed
 * two-character offsets, one byte each. The req flag from the constructor selects the layout used
 * by toString and toPurePayloadString.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd109 extends CmdInfo
{
	private static final Logger LOGGER = Logger.getLogger(Cmd109.class.getName());
	private byte burstCtrlCode;
	private byte burstMessage;

	private byte rspCode;
	private byte rspBurstCtrlCode;
	private byte rspBurstMessage;


	public Cmd109(boolean req)
	{
		cmdId = (char)109;
		this.req = req;

		// Two one-byte fields give 2. The response adds rspCode for 3.
		if(req)
			cmdLength  = (byte)0x02;
		else
			cmdLength = (byte)0x03;
	}

	public void SetBurstCtrlCode(byte code)
	{
		burstCtrlCode = code;
	}

	public byte GetBurstCtrlCode()
	{
		return burstCtrlCode;
	}

	public void SetBurstMessage(byte msg)
	{
		burstMessage = msg;
	}

	public byte GetBurstMessage()
	{
		return burstMessage;
	}

	public void SetRspBurstCtrlCode(byte id)
	{
		rspBurstCtrlCode = id;
	}

	public byte GetRspBurstCtrlCode()
	{
		return rspBurstCtrlCode;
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

		payload += Converter.ByteToHexString(burstCtrlCode);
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
		payload += Converter.ByteToHexString(rspBurstCtrlCode);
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
	 * Offsets are in hex characters: 0 to 2 is rspCode, 2 to 4 is the control code, and 4 to 6 is
	 * the message.
	 */
	public void ParseRspPayload(String payload)
	{
		try
		{
			rspCode = Converter.HexStringToByte(payload.substring(0, 2))[0];
			
			// A payload of length 2 is accepted as rspCode alone. The method returns early, and
			// the burst fields keep their previous values rather than failing on the next
			// substring and being logged. For a longer payload that still lacks 6 characters, the
			// exception is logged, and rspCode and any fields already read keep their new values.
			if( payload.length() == 2 )
			{
				return ;
			}
			
			rspBurstCtrlCode = Converter.HexStringToByte(payload.substring(2, 4))[0];
			rspBurstMessage = Converter.HexStringToByte(payload.substring(4, 6))[0];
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
	
	/**
	 * Reads the control code from characters 0 to 2 and the message from 2 to 4. A 2-character
	 * payload sets burstCtrlCode and then fails on the message, which is logged at INFO.
	 */
	public void ParseReqPayload(String payload)
	{
		try
		{
			burstCtrlCode = Converter.HexStringToByte(payload.substring(0, 2))[0];
			burstMessage = Converter.HexStringToByte(payload.substring(2, 4))[0];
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
