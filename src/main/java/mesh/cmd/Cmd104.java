/*
 * Builds and parses the hex-string frames for command 104, keeping one set of fields for the
 * request and a parallel rsp-prefixed set for the response. Setters fill the fields. The Generate
 * methods join the hex of cmdId, cmdLength and the payload in a fixed order, and the Parse methods
 * read that same order back from a hex payload. The req flag given to the constructor decides
 * which layout toString and toPurePayloadString emit.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd104 extends CmdInfo
{
	private static final Logger LOGGER = Logger.getLogger(Cmd104.class.getName());

	/**
	 * Request fields. GenerateReqPayload writes them in declaration order, and ParseReqPayload
	 * reads them back in that order.
	 */
	private byte bm;
	private byte btmsc;
	private byte dvctl;
	private byte uc;
	private float tl;

	/**
	 * Response fields. rspCode goes out first, ahead of the same five values the request carries.
	 */
	private byte rspCode;
	private byte rspBm;
	private byte rspBtmsc;
	private byte rspDvctl;
	private byte rspUc;
	private float rspTl;


	public Cmd104(boolean req)
	{
		cmdId = (char)104;
		this.req = req;

		// cmdLength counts payload bytes. 8 is four one-byte fields plus the four bytes of a
		// float, and the response adds the one-byte rspCode for 9.
		if(req)
			cmdLength  = (byte)0x08;
		else
			cmdLength = (byte)0x09;
	}

	public void SetRspCode(byte code)
	{
		rspCode = code;
	}

	public byte GetRspCode()
	{
		return rspCode;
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

	public byte GetBTMSC()
	{
		return btmsc;
	}

	public void SetBTMSC(byte val)
	{
		btmsc = val;
	}

	public byte GetRspBTMSC()
	{
		return rspBtmsc;
	}

	public void SetRspBTMSC(byte val)
	{
		rspBtmsc = val;
	}

	public byte GetDVCTL()
	{
		return dvctl;
	}

	public void SetDVCTL(byte val)
	{
		dvctl = val;
	}

	public byte GetRspDVCTL()
	{
		return rspDvctl;
	}

	public void SetRspDVCTL(byte val)
	{
		rspDvctl = val;
	}

	public byte GetUC()
	{
		return uc;
	}

	public void SetUC(byte val)
	{
		uc = val;
	}

	public byte GetRspUC()
	{
		return rspUc;
	}

	public void SetRspUC(byte val)
	{
		rspUc = val;
	}

	public float GetTL()
	{
		return tl;
	}

	public void SetTL(float val)
	{
		tl = val;
	}

	public float GetRspTL()
	{
		return rspTl;
	}

	public void SetRspTL(float val)
	{
		rspTl = val;
	}

	/**
	 * The order here must match ParseReqPayload, which reads bm at byte 0 through uc at byte 3 and
	 * reads tl from byte 4.
	 */
	public String GenerateReqPayload()
	{
		String payload = "";

		payload += Converter.ByteToHexString(bm);
		payload += Converter.ByteToHexString(btmsc);
		payload += Converter.ByteToHexString(dvctl);
		payload += Converter.ByteToHexString(uc);
		payload += Converter.FloatToHexString(tl);

		return payload;
	}

	/**
	 * cmdLength is fixed by the constructor, so calling this on an object built with req false
	 * still emits the response length 9.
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
		payload += Converter.ByteToHexString(rspBm);
		payload += Converter.ByteToHexString(rspBtmsc);
		payload += Converter.ByteToHexString(rspDvctl);
		payload += Converter.ByteToHexString(rspUc);
		payload += Converter.FloatToHexString(rspTl);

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
	 * Expects the payload only, without cmdId and cmdLength. Bytes 0 to 4 go to rspCode through
	 * rspUc, and the float starts at byte 5. If a read fails, the exception is logged at INFO and
	 * swallowed. Fields assigned before the failing read keep their new values, the rest keep
	 * their old ones, and the caller gets no sign of failure.
	 */
	public void ParseRspPayload(String payload)
	{
		try
		{
			byte[] arrByte;

			arrByte = Converter.HexStringToByte(payload);

			rspCode = arrByte[0];
			rspBm = arrByte[1];
			rspBtmsc = arrByte[2];
			rspDvctl = arrByte[3];
			rspUc = arrByte[4];
			rspTl = Converter.ByteArrayToFloat(arrByte, 5);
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
	 * Uses the request layout, which has no code byte, so every field sits one byte earlier than
	 * in the response. Failures are logged and swallowed as in ParseRspPayload.
	 */
	public void ParseReqPayload(String payload)
	{
		try
		{
			byte[] arrByte;

			arrByte = Converter.HexStringToByte(payload);

			this.bm = arrByte[0];
			this.btmsc = arrByte[1];
			this.dvctl = arrByte[2];
			this.uc = arrByte[3];
			this.tl = Converter.ByteArrayToFloat(arrByte, 4);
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
	 * Uses the request layout while req is true, as set from req in the constructor. Otherwise it
	 * uses the response layout.
	 */
	public String toString()
	{
		String str = "";

		if(req)
			str = GenerateReqCmd();
		else
			str = GenerateRspCmd();

		return str;
	}

	/**
	 * Like toString, but without the cmdId and cmdLength prefix.
	 */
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
