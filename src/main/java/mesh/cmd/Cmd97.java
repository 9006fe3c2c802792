package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * DAA Sync command
 */
public class Cmd97 extends CmdInfo{
	// Request 
	/** AN Address negotiate, could be an octet that range from 0 to 255*/
	private byte an;
	
	/** DAA Address conflict, follow similar method in the value of an*/
	private byte ac;
	
	/**  DAA vote count, follow similar method in the value of an*/
	private byte dvc;

	/** Its value could be generated arbitrarily*/
	private char cn;
	
	/** Time Data, time notice or time reply*/
	private byte[] td = new byte[3];
	
	/** Local Timer, especially for time synchronization*/
	private int tt;

	//Response
	/** Response code of this command*/
	private byte rspCode;
	
	/** AN Address negotiate, could be an octet that range from 0 to 255*/
	private byte rspAn;
	
	/** DAA Address conflict, follow similar method in the value of an*/
	private byte rspAc;
	
	/**  DAA vote count, follow similar method in the value of an*/
	private byte rspDvc;

	/** Its value could be generated arbitrarily*/
	private char rspCn;
	
	/** Time Data, time notice or time reply*/
	private byte[] rspTd = new byte[3];
	
	/** Local Timer, especially for time synchronization*/
	private int rspTt;

	
	/**
	 * Constructor of this class
	 * @param isReq
	 */
	public Cmd97(boolean isReq) 
	{
		cmdId = (char)0x61;
		req = isReq;
		if(isReq)
		{
			/* payload: 1B AN + 1B AC + 1B DVC + 2B CN +3B TD +4B TT */
			cmdLength = 12; 
		}
		else 
		{
			/* payload: 1B Rsp Code + 1B rspAN + 1B rspAC + 1B rspDVC + 2B rspCN +3B rspTD +4B rspTT
			 */
			cmdLength = 13; 
		}
	}
	
	public byte GetAN() { return an; }
	
	public void SetAN(byte n) { an = n; }
	
	public byte GetAC() { return ac; }
	
	public void SetAC(byte a) { ac = a; }
	
	public byte GetDVC() { return dvc; }
	
	public void SetDVC(byte v) { dvc = v; }
	
	public char GetCN() { return cn; }
	
	public void SetCN(char c) { cn = c; }
	
	/**
	 * Returns the internal array itself, so writes by the caller change what GenerateReqPayload
	 * encodes.
	 */
	public byte[] GetTD() { return td; }
	
	public void SetTD(byte[] t) { 
		// Copies only the first three bytes of t. A shorter array is ignored and td keeps its old
		// contents. A null t throws here.
		if(t.length>=td.length) System.arraycopy(t, 0, td, 0, td.length); 
		}
	
	public int GetTT() { return tt; }
	
	public void SetTT(int t) { tt = t; }
	
	
	//rsp
	public byte GetRspAN() { return rspAn; }
	
	public void SetRspAN(byte n) { rspAn = n; }
	
	public byte GetRspAC() { return rspAc; }
	
	public void SetRspAC(byte a) { rspAc = a; }
	
	public byte GetRspDVC() { return rspDvc; }
	
	public void SetRspDVC(byte v) { rspDvc = v; }
	
	public char GetRspCN() { return rspCn; }
	
	public void SetRspCN(char c) { rspCn = c; }
	
	public byte[] GetRspTD() { return rspTd; }
	
	public void SetRspTD(byte[] t) { 
		// Same rule as SetTD: at least three bytes are needed, and only three are taken.
		if(t.length>=rspTd.length) System.arraycopy(t, 0, rspTd, 0, rspTd.length); 
		}
	
	public int GetRspTT() { return rspTt; }
	
	public void SetRspTT(int t) { rspTt = t; }
	
	/**
	 * Set response code 
	 * @param code response code of this command
	 */
	public void SetRspCode(byte code) {
		rspCode = code;
	}
	
	/**
	 * Get response code
	 * @return response code
	 */
	public byte GetRspCode() {
		return rspCode;
	}

	@Override
	public String GenerateReqPayload() {
		String cmd = "";
		
		// Order must match ParseReqPayload, which reads AN at byte 0, AC at 1, DVC at 2, CN from
		// 3, TD at 5 to 7 and TT from 8.
		cmd += Converter.ByteToHexString(an);
		cmd += Converter.ByteToHexString(ac);
		cmd += Converter.ByteToHexString(dvc);
		cmd += Converter.CharToHexString(cn);
		cmd += Converter.ByteArrayToHexString(td);
		cmd += Converter.IntToHexString(tt);
		return cmd;
	}

	@Override
	public String GenerateReqCmd() {
		String cmd = "";
		
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateReqPayload();

		return cmd;
	}
	
	@Override
	public byte[] GenerateReqCmdByteArray() {
		String str = GenerateReqCmd();
		return Converter.HexStringToByte(str);
	}
	

	@Override
	public String GenerateRspPayload() {
		String cmd = "";
		
		cmd += Converter.ByteToHexString(rspCode); //1B Rsp code
		cmd += Converter.ByteToHexString(rspAn); //1B Rsp AN
		cmd += Converter.ByteToHexString(rspAc); //1B Rsp AC
		cmd += Converter.ByteToHexString(rspDvc); //1B Rsp DVC
		cmd += Converter.CharToHexString(rspCn); //2B Rsp CN
		cmd += Converter.ByteArrayToHexString(rspTd); //3B Rsp TD
		// rspTt comes last, after code, AN, AC, DVC, CN and the three TD bytes. ParseRspPayload
		// reads it from byte 9.
		cmd += Converter.IntToHexString(rspTt);
		return cmd;
	}

	@Override
	public String GenerateRspCmd() {
		String cmd = "";
		
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateRspPayload();
		
		return cmd;
	}
	
	@Override
	public byte[] GenerateRspCmdByteArray() {
		String str = GenerateRspCmd();
		return Converter.HexStringToByte(str);
	}
	
	@Override
	public void ParseRspPayload(String rsp)
	{
		// The whole string becomes a byte array before any field is read, so the offsets below
		// count bytes, not hex characters. If the payload is too short for a field, parsing stops
		// at that field and logs. Fields before it keep the newly parsed values and later ones
		// keep their old values.
		try {
			byte[] payload = Converter.HexStringToByte(rsp);
			int idx = 0;
			
			rspCode = payload[idx];
			idx += 1;
			
			rspAn = payload[idx];
			idx += 1;
			
			rspAc = payload[idx];
			idx += 1;
			
			rspDvc = payload[idx];
			idx += 1;
			
			rspCn = Converter.ByteArrayToChar(payload, idx);
			idx += 2;
			
			// Copies exactly three bytes into the existing rspTd array. Its length stays 3, and
			// arrays already returned by GetRspTD see the new values.
			System.arraycopy(payload, idx, rspTd, 0, rspTd.length);
			idx += rspTd.length;
			
			rspTt = Converter.ByteArrayToInt(payload,idx);

		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}
	
	@Override
	public void ParseReqPayload(String req) {
		try {
			byte[] payload = Converter.HexStringToByte(req);
			int idx = 0;
			// AN,AC,DVC + CN + TD + TT
			an = payload[idx];
			idx += 1;
			ac = payload[idx];
			idx += 1;
			dvc = payload[idx];
			idx += 1;
			cn = Converter.ByteArrayToChar(payload, idx);
			idx += 2;
			// Same as the response side: td keeps its identity and length of 3 and is refilled in
			// place.
			System.arraycopy(payload, idx, td, 0, td.length);
			idx += td.length;
			tt = Converter.ByteArrayToInt(payload, idx);
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public String toString() {
		String info = "";
		
		if(req) 
			info += GenerateReqCmd(); 
		else 
			info += GenerateRspCmd();
		
		return info;
	}

	@Override
	public String toPurePayloadString() {
		String info = "";
		
		if(req) 
			info += GenerateReqPayload(); 
		else 
			info += GenerateRspPayload();
		
		return info;
	}
	
	private static final Logger logger = Logger.getLogger( Cmd97.class.getName() );
}
