package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.ASN;
import mesh.util.Converter;

/**
 * New rem command id 0x3cc
 */
public class Cmd972 extends CmdInfo{
	
	/**
	 * The constructor flag selects whether the request or the response times are encoded by
	 * toString and toPurePayloadString.
	 */
	private static final Logger logger = Logger.getLogger(Cmd972.class.getName());
	// Request
	/** Suspend Time*/
	private ASN suspendTime;
	
	/** Resume Time*/
	private ASN resumeTime;
	
	
	//Response
	/** Response code of this command*/
	private byte rspCode;
	
	/** Suspend Time*/
	private ASN rspSuspendTime;
	
	/** Resume Time*/
	private ASN rspResumeTime;

	
	/**
	 * Set suspend time
	 * @param stime suspend time
	 */
	public void SetSuspendTime(ASN stime) {
		// Keeps the caller's object, not a copy. Later changes to it appear in the next generated
		// payload, and ParseReqPayload calls SetASN on this same object.
		this.suspendTime = stime;
	}
	
	/**
	 * Get suspend time
	 * @return suspend time
	 */
	public ASN GetSuspendTime() {
		return suspendTime;
	}
	
	/**
	 * Set resume time
	 * @param rsTime resume time
	 */
	public void SetResumeTime(ASN rsTime) {
		this.resumeTime = rsTime;
	}
	
	/**
	 * Get resume time
	 * @return resume time
	 */
	public ASN GetResumeTime() {
		return resumeTime;
	}
	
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
	
	/**
	 * @param suspendTime the response suspend time
	 */
	public void SetRspSuspendTime(ASN suspendTime) {
		this.rspSuspendTime = suspendTime;
	}

	/**
	 * @return the response suspend time
	 */
	public ASN GetRspSuspendTime() {
		return rspSuspendTime;
	}
	
	/**
	 * @param resumeTime the response resume time
	 */
	public void SetRspResumeTime(ASN resumeTime) {
		this.rspResumeTime = resumeTime;
	}

	/**
	 * @return the response resume time
	 */
	public ASN GetRspResumeTime() {
		return rspResumeTime;
	}		
	
	/**
	 * Constructor of this class
	 * @param isReq
	 */
	public Cmd972(boolean isReq) 
	{
		cmdId = (char)0x3cc;
		req = isReq;
		if(isReq) {
			cmdLength = 10; //5B suspendTime + 5B resumeTime
		} else {
			cmdLength = 11; //1B Rsp code + 5B rspSuspendTime + 5B rspResumeTime
		}
		
		// All four time values start as new ASN objects, so the Generate methods can call toString
		// and the Parse methods can call SetASN on them without a null check. Passing null to a
		// setter afterwards makes those calls throw.
		suspendTime = new ASN();
		rspSuspendTime = new ASN();
		
		resumeTime = new ASN();
		rspResumeTime = new ASN();
	}

	@Override
	public String GenerateReqPayload() {
		String cmd = "";

		
		// ParseReqPayload takes exactly 10 hex characters for each time, so these two strings must
		// have that width to read back at the same offsets.
		cmd += this.suspendTime.toString();
		cmd += this.resumeTime.toString();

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
		// Each time is read back as 10 hex characters, after the 2-character code, at offsets 2
		// and 12.
		cmd += this.rspSuspendTime.toString(); // 5B rspSuspendTime
		cmd += this.rspResumeTime.toString();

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
	public void ParseRspPayload(String rsp) {
		// Offsets count hex characters. A response needs 22: 2 for the code plus 10 for each time.
		// If it is shorter, parsing stops at the slice that overruns, and only fields before it
		// are updated.
		try {
			String tmp = "";
			int idx = 0;
			
			tmp += rsp.substring(idx,idx+2); //1B Rsp code
			rspCode = Converter.HexStringToByte(tmp)[0];
			idx +=2;
			
			tmp = rsp.substring(idx,idx+10); // 5B rspSuspendTime
			byte[] rspStime = Converter.HexStringToByte(tmp);
			this.rspSuspendTime.SetASN(rspStime);
			idx +=10;
			
			tmp = rsp.substring(idx,idx+10); // 5B rspResumeTime
			byte[] rspRtime = Converter.HexStringToByte(tmp);
			this.rspResumeTime.SetASN(rspRtime);
	
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}


	@Override
	public void ParseReqPayload(String req) {
		// Needs 20 hex characters, 10 per time. With fewer, resumeTime, and possibly suspendTime,
		// keep their previous values.
		try { 
			int idx = 0;
			
			String tmp = req.substring(idx,idx+10); // 5B suspendTime
			byte[] reqStime = Converter.HexStringToByte(tmp);
			this.suspendTime.SetASN(reqStime);
			idx +=10;
			
			tmp = req.substring(idx,idx+10); // 5B resumeTime
			byte[] reqRtime = Converter.HexStringToByte(tmp);
			this.resumeTime.SetASN(reqRtime);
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

}
