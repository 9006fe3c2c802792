package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command 968 carries an SF identifier, slot number and nickname. The response adds a code and a
 * remaining link count.
 */
public class Cmd968 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd968.class.getName());
	// The following attributes are used to Req
	private byte sfId;
	private char slotNum;
	private char nickname;
	// The following attributes are used to Rsp
	private byte rspCode;
	private byte rspSfId;
	private char rspSlotNum;
	private char rspNickname;
	private char numRemainedLink;
	
	/**
	 * To set the SF identifier in Req message.
	 * @param id
	 */
	public void SetSFID(byte id) {
		sfId=id;
	}
	/**
	 * To get the SF identifier in Req message.
	 * @return
	 */
	public byte GetSFID() {
		return sfId;
	}
	/**
	 * To set the slot number.
	 * @param num
	 */
	public void SetSlotNum(char num) {
		slotNum=num;
	}
	/**
	 * To get the slot number.
	 * @return
	 */
	public char GetSlotNum() {
		return slotNum;
	}
	/**
	 * To get the nickname.
	 * @return
	 */
	public char GetNickname() {
		return nickname;
	}
	/**
	 * To set the nickname.
	 * @param name
	 */
	public void SetNickname(char name) {
		nickname=name;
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
	 * To set the slot number in response message.
	 * @param slot
	 */
	public void SetRspSlotNum(char slot) {
		rspSlotNum=slot;
	}
	/**
	 * To get the slot number in response message.
	 * @return
	 */
	public char GetRspNumSlots() {
		return rspSlotNum;
	}
	/**
	 * To get the nickname in response message.
	 * @return
	 */
	public char GetRspNickname() {
		return rspNickname;
	}
	/**
	 * To set the nickname in response message.
	 * @param name
	 */
	public void SetRspNickname(char name) {
		rspNickname=name;
	}
	/**
	 * To get the number of remained link.
	 * @return
	 */
	public char GetNumRemainedLink() {
		return numRemainedLink;
	}
	/**
	 * To set the number of remained link.
	 * @param link
	 */
	public void SetNumRemainedLink(char link) {
		numRemainedLink=link;
	}
	/**
	 * To construct a Cmd968.
	 * @param req
	 */
	public Cmd968(boolean req) {
		cmdId=(char) 968;
		this.req=req;
		if(req) {
			// cmdLength equals the payload size in bytes: request sfId 1 + slotNum 2 + nickname 2 = 5. The
			// response adds code 1 and remaining link count 2, giving 8.
			cmdLength=5;
		}else {
			cmdLength=8;
		}
	}

	@Override
	public String GenerateReqPayload() {
		String cmd="";
		cmd+=Converter.ByteToHexString(sfId);
		cmd+=Converter.CharToHexString(slotNum);
		cmd+=Converter.CharToHexString(nickname);
		return cmd;
	}

	@Override
	public String GenerateReqCmd() {
		String cmd="";
		// The frame is cmdId as two bytes, then cmdLength as one byte, then the payload.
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
		cmd+=Converter.CharToHexString(rspSlotNum);
		cmd+=Converter.CharToHexString(rspNickname);
		cmd+=Converter.CharToHexString(numRemainedLink);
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
			// Offsets are hex characters, two per byte. A full response is 16 characters, which is
			// 8 bytes. A shorter one is caught and logged, and unread fields keep their earlier
			// values.
			String s=str.substring(0,2);
			byte[] b=Converter.HexStringToByte(s);
			rspCode=b[0];
			
			s=str.substring(2,4);
			b=Converter.HexStringToByte(s);
			rspSfId=b[0];
			
			s=str.substring(4,8);
			char[] c=Converter.HexStringToChar(s);
			rspSlotNum=c[0];
			
			s=str.substring(8,12);
			c=Converter.HexStringToChar(s);
			rspNickname=c[0];
			
			s=str.substring(12,16);
			c=Converter.HexStringToChar(s);
			numRemainedLink=c[0];
			
			
		}catch(ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public void ParseReqPayload(String str) {
		try {
			// A full request is 10 hex characters, which is 5 bytes. A short string is caught
			// below, and fields not yet reached stay unchanged.
			String s=str.substring(0,2);
			byte[] b=Converter.HexStringToByte(s);
			sfId=b[0];
			
			s=str.substring(2,6);
			char[] c=Converter.HexStringToChar(s);
			slotNum=c[0];
			
			s=str.substring(6,10);
			c=Converter.HexStringToChar(s);
			nickname=c[0];
			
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
