/*
 * Builds and parses frames for command 107. The request carries an 8-byte dvc array and a bm byte,
 * and the response puts rspCode ahead of its own 8-byte array and bm. The Generate methods write
 * the fields as hex in a fixed order, and the Parse methods read that order back using a running
 * index. The req flag chosen in the constructor selects which layout toString and
 * toPurePayloadString use.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd107 extends CmdInfo
{
	private static final Logger LOGGER = Logger.getLogger(Cmd107.class.getName());
	/**
	 * Both arrays stay 8 bytes long, because setters and parsers copy into them. The getters
	 * return the arrays themselves, so callers can change their contents in place.
	 */
	private byte[]  dvc = new byte[8];
	private byte bm;
	
	private byte rspCode;
	private byte[]  rspDvc = new byte[8];
	private byte rspBm;
	

	public Cmd107(boolean req)
	{
		cmdId = (char)107;
		this.req = req;

		// 9 is the 8-byte dvc plus bm. The response adds rspCode for 10.
		if(req)
			cmdLength = 9;
		else
			cmdLength = 10;
	}

	public void SetRspCode(byte code)
	{
		rspCode = code;
	}
	
	public byte GetRspCode()
	{
		return rspCode;
	}

	public byte[]  GetDVC()
	{
		return dvc;
	}
	
	/**
	 * Input shorter than 8 bytes is ignored without notice. For longer input, only the first 8
	 * bytes are kept.
	 */
	public void SetDVC(byte[] val)
	{
		if(val.length >= dvc.length)
		{
			System.arraycopy(val, 0, dvc, 0, dvc.length);
		}
	}
	
	public byte[]  GetRspDVC()
	{
		return rspDvc;
	}
	
	public void SetRspDVC(byte[] val)
	{
		if(val.length >= rspDvc.length)
		{
			System.arraycopy(val, 0, rspDvc, 0, rspDvc.length);
		}
	}
	
	public byte GetBM()
	{
		return bm;
	}
	
	public void SetBM(byte val)
	{
		bm = val;
	}
	
	public byte GetRspBM()
	{
		return rspBm;
	}
	
	public void SetRspBM(byte val)
	{
		rspBm = val;
	}
	
	public String GenerateReqPayload()
	{
		String payload = "";
		
		payload += Converter.ByteArrayToHexString(dvc);
		payload += Converter.ByteToHexString(bm);
	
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
		payload += Converter.ByteArrayToHexString(rspDvc);
		payload += Converter.ByteToHexString(rspBm);
		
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
	 * The layout is rspCode at byte 0, rspDvc at bytes 1 to 8 and rspBm at byte 9. If there are
	 * fewer bytes, the copy or read throws and the exception is logged at INFO. By then rspCode
	 * may already have changed, while later fields keep their old values.
	 */
	public void ParseRspPayload(String payload)
	{
		try
		{
			byte[] arrByte;
			int index = 0;
			
			arrByte = Converter.HexStringToByte(payload);
		
			rspCode = arrByte[index++];

			System.arraycopy(arrByte, index, rspDvc, 0, rspDvc.length);
			index += rspDvc.length;
			
			rspBm = arrByte[index++];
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
	 * dvc comes from bytes 0 to 7 and bm from byte 8. A short payload fails at the copy or at the
	 * bm read, which leaves bm unchanged.
	 */
	public void ParseReqPayload(String payload)
	{
		try
		{
			byte[] arrByte;
			int index = 0; 
		
			arrByte = Converter.HexStringToByte(payload);

			System.arraycopy(arrByte, index, dvc, 0, dvc.length);
			index += dvc.length;
			
			bm = arrByte[index++];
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
