package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.ASN;
import mesh.util.Converter;

/**
 * Command 965 keeps separate request and response fields. The constructor flag, stored in req,
 * selects which set toString and toPurePayloadString emit.
 */
public class Cmd965 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd965.class.getName());
	// The following attriubtes are used for Req
	private byte sfId;
	private char numSlots;
	private byte sfMode;
	private ASN executeTime;
	/**
	 * Request and response share this flag. Once it is true, both payloads append an execute time,
	 * and cmdLength has been raised by 5.
	 */
	private boolean hasExecuteTime=false;
	// The follwoing attributes are used for Rsp
	private byte rspCode;
	private byte rspSfId;
	private char rspNumSlots;
	private byte rspMode;
	private byte numRemainSf;
	private ASN rspExecuteTime;
	
	/**
	 * To set SF identifier.
	 * @param id
	 */
	public void SetSFID(byte id){
		sfId=id;
	}
	/**
	 * To get SF identifier.
	 * @return
	 */
	public byte GetSFID() {
		return sfId;
	}
	/**
	 * To set number of slots.
	 * @param slot
	 */
	public void SetNumSlots(char slot) {
		numSlots=slot;
	}
	/**
	 * To get number of slots.
	 * @return
	 */
	public char GetNumSlots() {
		return numSlots;
	}
	/**
	 * To set the SF mode.
	 * @param sfmode
	 */
	public void SetSFMode(byte sfmode) {
		sfMode=sfmode;
	}
	/**
	 * To get the SF mode.
	 * @return
	 */
	public byte GetSFMode() {
		return sfMode;
	}
	/**
	 * To set the execute time.
	 * @param time
	 */
	public void SetExecuteTime(ASN time) {
		executeTime=time;
		// The guard makes a second call to this or to SetRspExecuteTime leave cmdLength alone, so the 5
		// execute-time bytes are counted only once.
		if(!hasExecuteTime) {
			hasExecuteTime=true;
			cmdLength+=5;
		}
	}
	/**
	 * To get the execute time.
	 * @return
	 */
	public ASN GetExecuteTime() {
		return executeTime;
	}
	/**
	 * To set the response code.
	 * @param code
	 */
	public void SetRspCode(byte code) {
		rspCode=code;
	}
	/**
	 * To get the response code.
	 * @return
	 */
	public byte GetRspCode() {
		return rspCode;
	}
	/**
	 * To set the SF identifier in response message.
	 * @param id
	 */
	public void SetRspSFID(byte id) {
		rspSfId=id;
	}
	/**
	 * To get the SF identifier in response message.
	 * @return
	 */
	public byte GetRspSFID() {
		return rspSfId;
	}
	/**
	 * To set the number of slots in response message.
	 * @param slot
	 */
	public void SetRspNumSlots(char slot) {
		rspNumSlots=slot;
	}
	/**
	 * To get the number of slots in response message.
	 * @return
	 */
	public char GetRspNumSlots(){
		return rspNumSlots;
	}
	/**
	 * To set the SF mode in response message.
	 * @param mode
	 */
	public void SetRspMode(byte mode) {
		rspMode=mode;
	}
	/**
	 * To get the SF mode in response message.
	 * @return
	 */
	public byte GetRspMode() {
		return rspMode;
	}
	/**
	 * To set the number of sf slots remained.
	 * @param num
	 */
	public void SetNumRemainSF(byte num) {
		numRemainSf=num;
	}
	/**
	 * To get the number of sf slots remained.
	 * @return
	 */
	public byte GetNumRemainSF() {
		return numRemainSf;
	}
	/**
	 * To set the execute time in response message.
	 * @param time
	 */
	public void SetRspExecuteTime(ASN time) {
		rspExecuteTime=time;
		// Same guard as SetExecuteTime. Setting either execute time turns the time on for both
		// payloads.
		if(!hasExecuteTime) {
			hasExecuteTime=true;
			cmdLength+=5;
		}
		
	}
	/**
	 * To get the execute time in response message.
	 * @return
	 */
	public ASN GetRspExecuteTime() {
		return rspExecuteTime;
	}
	/**
	 * To construct Cmd965.
	 * @param req
	 * 	req: true, if it is a req
	 * 	req; false, if it is a rsp
	 */
	public Cmd965(boolean req) {
		cmdId=(char) 965;
		this.req=req;
		if(req) {
			// cmdLength matches the request payload size in bytes: sfId 1 + numSlots 2 + sfMode 1 + zero
			// byte 1 = 5.
			cmdLength=5;
		}else {
			// Response payload in bytes: code 1 + sfId 1 + numSlots 2 + mode 1 + remaining 1 = 6.
			cmdLength=6;
		}
		executeTime=new ASN();
		rspExecuteTime=new ASN();
	}

	@Override
	public String GenerateReqPayload() {
		String cmd="";
		cmd+=Converter.ByteToHexString(sfId);
		cmd+=Converter.CharToHexString(numSlots);
		cmd+=Converter.ByteToHexString(sfMode);
		cmd+="00"; // fixed zero byte
		if(hasExecuteTime) {
			cmd+=executeTime.toString();
		}
		return cmd;
	}

	@Override
	public String GenerateReqCmd() {
		String cmd="";
		// Frame layout is cmdId as two bytes, then cmdLength as one byte, then the payload.
		cmd+=Converter.CharToHexString(cmdId);
		cmd+=Converter.ByteToHexString(cmdLength);
		cmd+=GenerateReqPayload();
		return cmd;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		String cmd=GenerateReqCmd();
		return Converter.HexStringToByte(cmd);
	}

	@Override
	public String GenerateRspPayload() {
		String cmd="";
		cmd+=Converter.ByteToHexString(rspCode);
		cmd+=Converter.ByteToHexString(rspSfId);
		cmd+=Converter.CharToHexString(rspNumSlots);
		cmd+=Converter.ByteToHexString(rspMode);
		cmd+=Converter.ByteToHexString(numRemainSf);
		if(hasExecuteTime) {
			cmd+=rspExecuteTime.toString();
		}
		return cmd;
	}

	@Override
	public String GenerateRspCmd() {
		String cmd="";
		cmd+=Converter.CharToHexString(cmdId);
		cmd+=Converter.ByteToHexString(cmdLength);
		cmd+=GenerateRspPayload();
		return cmd;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		String cmd=GenerateRspCmd();
		return Converter.HexStringToByte(cmd);
	}

	@Override
	public void ParseRspPayload(String str) {
		try {
			// Offsets count hex characters, two per byte. On a short string the catch below logs,
			// and fields not yet reached keep their earlier values.
			String s=str.substring(0,2);
			byte[] b=Converter.HexStringToByte(s);
			rspCode=b[0];
			
			s=str.substring(2,4);
			b=Converter.HexStringToByte(s);
			rspSfId=b[0];
			
			s=str.substring(4,8);
			char[] c=Converter.HexStringToChar(s);
			rspNumSlots=c[0];
			
			s=str.substring(8,10);
			b=Converter.HexStringToByte(s);
			rspMode=b[0];
			
			
			s=str.substring(10,12);
			b=Converter.HexStringToByte(s);
			numRemainSf=b[0];
			
			// Any characters past the fixed 6 bytes are read as a 5-byte execute time at 12..22.
			// With fewer than 10 extra characters, substring throws before the flag or cmdLength change.
			if(12<str.length()) {
				s=str.substring(12,22);
				b=Converter.HexStringToByte(s);
				rspExecuteTime.SetASN(b);
				if(!hasExecuteTime) {
					hasExecuteTime=true;
					this.cmdLength+=5;
				}
			}
			
			
			
		}catch(ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public void ParseReqPayload(String str) {
		try {
			String s=str.substring(0,2);
			byte[] b=Converter.HexStringToByte(s);
			sfId=b[0];
			
			s=str.substring(2,6);
			char[] c=Converter.HexStringToChar(s);
			numSlots=c[0];
			
			s=str.substring(6,8);
			b=Converter.HexStringToByte(s);
			sfMode=b[0];
			
			// The fixed zero byte is read here, but its value is not kept.
			s=str.substring(8,10);
			b=Converter.HexStringToByte(s);
			
			// Anything past the 5 fixed bytes is taken as the execute time: 10 hex characters, 5
			// bytes, which is the 5 added to cmdLength.
			if(10<str.length()) {
				s=str.substring(10,20);
				b=Converter.HexStringToByte(s);
				executeTime.SetASN(b);
				if(!hasExecuteTime) {
					hasExecuteTime=true;
					this.cmdLength+=5;
				}
			}
			
		}catch(ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public String toString() {
		if(req) {
			return this.GenerateReqCmd();
		}else {
			return this.GenerateRspCmd();
		}
	}
	
	@Override
	public String toPurePayloadString() {
		if(req) {
			return this.GenerateReqPayload();
		}else {
			return this.GenerateRspPayload();
		}
	}

}
