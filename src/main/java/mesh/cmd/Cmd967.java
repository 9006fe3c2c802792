package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.nmLinkOption;
import mesh.nmLinkType;
import mesh.util.Converter;

/**
 * Command 967 carries link fields: SF identifier, slot number, channel offset, nickname, link
 * option and link type. The response adds a code and a remaining link count.
 */
public class Cmd967 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd967.class.getName());
	// The following attributes are used to Req
	private byte sfId;
	private char slotNum;
	private byte channelOffset;
	private char nickname;
	private nmLinkOption linkOption;
	private nmLinkType linkType;
	// The following attributes are used to Rsp
	private byte rspCode;
	private byte rspSfId;
	private char rspSlotNum;
	private byte rspChannelOffset;
	private char rspNickname;
	private nmLinkOption rspLinkOption;
	private nmLinkType rspLinkType;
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
	 * To set the channel offset.
	 * @param offset
	 */
	public void SetChannelOffset(byte offset) {
		channelOffset=offset;
	}
	/**
	 * To get the channel offset.
	 * @return
	 */
	public byte GetChannelOffset() {
		return channelOffset;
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
	 * To get the link option.
	 * @return
	 */
	public nmLinkOption GetLinkOption() {
		return linkOption;
	}
	/**
	 * To get the link type.
	 * @return
	 */
	public nmLinkType GetLinkType() {
		return linkType;
	}
	/**
	 * To set the link option.
	 * @param option
	 */
	public void SetLinkOption(nmLinkOption option) {
		linkOption=option;
	}
	/**
	 * To set the link type.
	 * @param type
	 */
	public void SetLinkType(nmLinkType type) {
		linkType=type;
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
	 * To set the channel offset in response message.
	 * @param offset
	 */
	public void SetRspChannelOffset(byte offset) {
		rspChannelOffset=offset;
	}
	/**
	 * To get the channel offset in response message.
	 * @return
	 */
	public byte GetRspChannelOffset() {
		return rspChannelOffset;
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
	 * To get the link option in response message.
	 * @return
	 */
	public nmLinkOption GetRspLinkOption() {
		return rspLinkOption;
	}
	/**
	 * To get the link type in response message.
	 * @return
	 */
	public nmLinkType GetRspLinkType() {
		return rspLinkType;
	}
	/**
	 * To set the link option in response message.
	 * @param option
	 */
	public void SetRspLinkOption(nmLinkOption option) {
		rspLinkOption=option;
	}
	/**
	 * To set the link type in response message.
	 * @param type
	 */
	public void SetRspLinkType(nmLinkType type) {
		rspLinkType=type;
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
	 * To construct a Cmd967.
	 * @param req
	 */
	public Cmd967(boolean req) {
		cmdId=(char) 967;
		this.req=req;
		if(req) {
			// cmdLength equals the request payload size in bytes: sfId 1 + slotNum 2 + channelOffset 1 +
			// nickname 2 + link option 1 + link type 1 = 8.
			cmdLength=8;
		}else {
			// The response adds code 1 and remaining link count 2: 1+1+2+1+2+1+1+2 = 11.
			cmdLength=11;
		}
	}
	

	@Override
	public String GenerateReqPayload() {
		String cmd="";
		cmd+=Converter.ByteToHexString(sfId);
		cmd+=Converter.CharToHexString(slotNum);
		cmd+=Converter.ByteToHexString(channelOffset);
		cmd+=Converter.CharToHexString(nickname);
		// Link option and link type take one byte each. The parsers read two hex characters for
		// each, and cmdLength counts them as 1 each.
		cmd+=Converter.LinkOptionToString(linkOption);
		cmd+=Converter.LinkTypeToString(linkType);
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
		cmd+=Converter.ByteToHexString(rspChannelOffset);
		cmd+=Converter.CharToHexString(rspNickname);
		cmd+=Converter.LinkOptionToString(rspLinkOption);
		cmd+=Converter.LinkTypeToString(rspLinkType);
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
			// Offsets are hex characters, two per byte. A full response is 22 characters, which is
			// 11 bytes and matches cmdLength. On a short string the catch logs, and later fields keep
			// their previous values.
			String s=str.substring(0,2);
			byte[] b=Converter.HexStringToByte(s);
			rspCode=b[0];
			
			s=str.substring(2,4);
			b=Converter.HexStringToByte(s);
			rspSfId=b[0];
			
			s=str.substring(4,8);
			char[] c=Converter.HexStringToChar(s);
			rspSlotNum=c[0];
			
			s=str.substring(8,10);
			b=Converter.HexStringToByte(s);
			rspChannelOffset=b[0];
			
			s=str.substring(10,14);
			c=Converter.HexStringToChar(s);
			rspNickname=c[0];
			
			s=str.substring(14,16);
			b=Converter.HexStringToByte(s);
			rspLinkOption=Converter.ByteToLinkOption(b[0]);
			
			s=str.substring(16,18);
			b=Converter.HexStringToByte(s);
			rspLinkType=Converter.ByteToLinkType(b[0]);
			
			// The remaining link count is the last two bytes, at characters 18..22.
			s=str.substring(18,22);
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
			String s=str.substring(0,2);
			byte[] b=Converter.HexStringToByte(s);
			sfId=b[0];
			
			// A request holding only the SF identifier (2 hex characters) is accepted. The other
			// fields then keep their previous values, and cmdLength is not changed.
			if(str.length()>2) {
			
				// A full request is 16 hex characters, 8 bytes. Anything between 2 and 16
				// characters fills the fields it reaches and then is caught.
				s=str.substring(2,6);
				char[] c=Converter.HexStringToChar(s);
				slotNum=c[0];
				
				s=str.substring(6,8);
				b=Converter.HexStringToByte(s);
				channelOffset=b[0];
				
				s=str.substring(8,12);
				c=Converter.HexStringToChar(s);
				nickname=c[0];
				
				s=str.substring(12,14);
				b=Converter.HexStringToByte(s);
				linkOption=Converter.ByteToLinkOption(b[0]);
				
				s=str.substring(14,16);
				b=Converter.HexStringToByte(s);
				linkType=Converter.ByteToLinkType(b[0]);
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
