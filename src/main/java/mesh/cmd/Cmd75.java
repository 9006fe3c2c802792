/*
 * Builds and reads the 'K' command (character code 75). Unlike the empty request of the 'I'
 * command, a request here carries three address bytes: ioCard, channel and subDevPollingAddr. The
 * response has the same 23-byte layout and fields as Cmd73, and GetUniqueID builds a NodeUniqueID
 * from it. Each parse method reads at fixed offsets in the order its generate counterpart writes,
 * and cmdLength equals that payload size.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.NodeUniqueID;
import mesh.util.Converter;

public class Cmd75 extends CmdInfo {
	private static final Logger LOGGER = Logger.getLogger(Cmd75.class.getName());
	/**
	 * Request-side fields: only GenerateReqPayload and ParseReqPayload touch these three, and the
	 * response leaves them out.
	 */
	private byte ioCard;
	private byte channel;
	private byte subDevPollingAddr;
	private byte rspCode;
	/**
	 * Starts at 0xFE so an unparsed response still writes a defined byte; ParseRspPayload
	 * overwrites it.
	 */
	private byte identifier = (byte) 0xFE;
	private char expandedDevType;
	private byte minReqPreambles;
	private byte majorRevNum;
	private byte devRevLevel;
	private byte softRevLevel;
	private byte hdwRevLevelandPSC;
	private byte flags;
	/**
	 * A fixed three-byte array filled in place by SetDevID and parsing. GetDevID returns this same
	 * array, so a caller that changes it changes the command.
	 */
	private byte[] devID = {0,0,0};
	private byte minRspPreambles;
	private byte maxDevVar;
	private char ccCounter;
	private byte efDevStatus;
	private char mic;
	private char pldc;
	private byte devProfile;
	
	public void SetIoCard(byte c) {
		this.ioCard = c;
	}
	
	public byte GetIoCard() {
		return this.ioCard;
	}
	
	public void SetChannel(byte c) {
		this.channel = c;
	}
	
	public byte GetChannel() {
		return this.channel;
	}
	
	public void SetSubDevPollingAddr(byte c) {
		this.subDevPollingAddr = c;
	}
	
	public byte GetSubDevPollingAddr() {
		return this.subDevPollingAddr;
	}
	
	public void SetRspCode(byte c) {
		this.rspCode = c;
	}
	
	public byte GetRspCode() {
		return this.rspCode;
	}
	
	public void SetIdentifier(byte id) {
		this.identifier = id;
	}
	
	public byte GetIdentifier() {
		return this.identifier;
	}
	
	public void SetExpandedDevType(char id) {
		this.expandedDevType = id;
	}
	
	public char GetExpandedDevType() {
		return this.expandedDevType;
	}
	
	public void SetMinReqPreambles(byte val) {
		this.minReqPreambles = val;
	}
	
	public byte GetMinReqPreambles() {
		return this.minReqPreambles;
	}
	
	public void SetMajorRevNum(byte num) {
		this.majorRevNum = num;
	}
	
	public byte GetMajorRevNum() {
		return this.majorRevNum;
	}
	
	public void SetDevRevLevel(byte prog) {
		this.devRevLevel = prog;
	}
	
	public byte GetDevRevLevel() {
		return this.devRevLevel;
	}
	
	public void SetSoftRevLevel(byte soft) {
		this.softRevLevel = soft;
	}
	
	public byte GetSoftRevLevel() {
		return this.softRevLevel;
	}
	
	public void SetHdwRevLevelandPSC(byte hdw) {
		this.hdwRevLevelandPSC = hdw;
	}
	
	public byte GetHdwRevLevelandPSC() {
		return this.hdwRevLevelandPSC;
	}
	
	public void SetFlags(byte x) {
		this.flags = x;
	}
	
	public byte GetFlags() {
		return this.flags;
	}

	public void SetDevID(byte[] id) {
		// Any length other than 3 leaves devID unchanged without error; null throws
		// NullPointerException.
		if (id.length == 3) {
			this.devID[0] = id[0];
			this.devID[1] = id[1];
			this.devID[2] = id[2];
		}
	}
	
	public byte[] GetDevID() {
		return this.devID;
	}
	
	public void SetMinRspPreambles(byte x) {
		this.minRspPreambles = x;
	}
	
	public byte GetMinRspPreambles() {
		return this.minRspPreambles;
	}
	
	public void SetMaxDevVar(byte x) {
		this.maxDevVar = x;
	}
	
	public byte GetMaxDevVar() {
		return this.maxDevVar;
	}

	public void SetCCCounter(char byteArray) {
		this.ccCounter = byteArray;
	}
	
	public char GetCCCounter() {
		return this.ccCounter;
	}
	
	public void SetEFDevStatus(byte x) {
		this.efDevStatus = x;
	}
	
	public byte GetEFDevStatus() {
		return this.efDevStatus;
	}
	
	public void SetMIC(char x) {
		this.mic = x;
	}
	
	public char GetMIC() {
		return this.mic;
	}
	
	public void SetPLDC(char x) {
		this.pldc = x;
	}
	
	public char GetPLDC() {
		return this.pldc;
	}
	
	public void SetDevProfile(byte x) {
		this.devProfile = x;
	}
	
	public byte GetDevProfile() {
		return this.devProfile;
	}

	public Cmd75(boolean c) {
		this.req = c;
		this.cmdId = 'K';
		
		// The request length of 3 covers ioCard, channel and subDevPollingAddr. The response
		// length of 23 matches the last offset, data[22], in ParseRspPayload.
		if (c) {
			// A request command
			this.cmdLength = 3;
		} else {
			// A response command
			this.cmdLength = 23;
		}
	}
	
	/**
	 * Returns null for a request. For a response, bytes 0-1 come from expandedDevType through
	 * CharToByteArray, in its order, and bytes 2-4 are devID. Call this after a response is parsed
	 * or set; otherwise expandedDevType and devID still hold their initial zero values.
	 */
	public NodeUniqueID GetUniqueID() {
		if (this.IsReq())
			return null;
		else {
			NodeUniqueID ret = new NodeUniqueID();
			byte[] uniqueID = new byte[5];
			byte[] expandedDevType = Converter.CharToByteArray(this.expandedDevType);
			
			uniqueID[0] = expandedDevType[0];
			uniqueID[1] = expandedDevType[1];
			uniqueID[2] = this.devID[0];
			uniqueID[3] = this.devID[1];
			uniqueID[4] = this.devID[2];
			
			ret.Set5ByteUniqueID(uniqueID);
			
			return ret;
		}
	}
	
	@Override
	public String GenerateReqPayload() {
		String ret = "";
		
		// The order ioCard, channel, subDevPollingAddr must match offsets 0, 1 and 2 in
		// ParseReqPayload.
		ret += Converter.ByteToHexString(this.ioCard);
		ret += Converter.ByteToHexString(this.channel);
		ret += Converter.ByteToHexString(this.subDevPollingAddr);
		
		return ret;
	}
	
	@Override
	public String GenerateReqCmd() {
		String ret = "";
		
		ret += Converter.CharToHexString(this.cmdId);
		ret += Converter.ByteToHexString(this.cmdLength);
		// For example, ioCard 1, channel 2 and address 3 give the hex of 'K', the hex of 3, then
		// the hex of bytes 1, 2 and 3.
		ret += this.GenerateReqPayload();

		return ret;
	}
	
	@Override
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(this.GenerateReqCmd());
	}
	
	@Override
	public String GenerateRspPayload() {
		String ret = "";
				
		// The order must mirror ParseRspPayload. With devID three bytes and each char field two,
		// as parsing reads them, the 17 entries come to 23 bytes.
		ret += Converter.ByteToHexString(this.rspCode);
		ret += Converter.ByteToHexString(this.identifier);
		ret += Converter.CharToHexString(this.expandedDevType);
		ret += Converter.ByteToHexString(this.minReqPreambles);
		ret += Converter.ByteToHexString(this.majorRevNum);
		ret += Converter.ByteToHexString(this.devRevLevel);
		ret += Converter.ByteToHexString(this.softRevLevel);
		ret += Converter.ByteToHexString(this.hdwRevLevelandPSC);
		ret += Converter.ByteToHexString(this.flags);
		ret += Converter.ByteArrayToHexString(this.devID);
		ret += Converter.ByteToHexString(this.minRspPreambles);
		ret += Converter.ByteToHexString(this.maxDevVar);
		ret += Converter.CharToHexString(this.ccCounter);
		ret += Converter.ByteToHexString(this.efDevStatus);
		ret += Converter.CharToHexString(this.mic);
		ret += Converter.CharToHexString(this.pldc);
		ret += Converter.ByteToHexString(this.devProfile);
				
		return ret;
	}
	
	@Override
	public String GenerateRspCmd() {
		String ret = "";
		
		ret += Converter.CharToHexString(this.cmdId);
		ret += Converter.ByteToHexString(this.cmdLength);
		ret += this.GenerateRspPayload();

		return ret;
	}
	
	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(this.GenerateRspCmd());
	}
	
	@Override
	public void ParseReqPayload(String payload) {
		try { 
			byte[] data = Converter.HexStringToByte(payload);
			
			// A payload of fewer than three bytes sets the leading fields and stops at the first
			// missing index. The exception is logged at INFO and not rethrown.
			this.ioCard = data[0];
			this.channel = data[1];
			this.subDevPollingAddr = data[2];
			
		} catch(ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch(StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	@Override
	public void ParseRspPayload(String payload) {
		try { 
			// Uses the same offsets as Cmd73: 0 rspCode, 1 identifier, 2-3 expandedDevType, 4-9
			// single bytes, 10-12 devID, 13-14, 15-16 ccCounter, 17, 18-19 mic, 20-21 pldc, 22
			// devProfile.
			byte[] data = Converter.HexStringToByte(payload);
			
			this.rspCode = data[0];
			this.identifier = data[1];
			this.expandedDevType = Converter.ByteArrayToChar(data, 2);
			this.minReqPreambles = data[4];
			this.majorRevNum = data[5];
			this.devRevLevel = data[6]; 
			this.softRevLevel = data[7];
			this.hdwRevLevelandPSC = data[8];
			this.flags = data[9];
			this.devID[0] = data[10];
			this.devID[1] = data[11];
			this.devID[2] = data[12];
			this.minRspPreambles = data[13]; 
			this.maxDevVar = data[14]; 
			this.ccCounter = Converter.ByteArrayToChar(data, 15);
			this.efDevStatus = data[17];
			this.mic = Converter.ByteArrayToChar(data, 18);
			this.pldc = Converter.ByteArrayToChar(data, 20);
			this.devProfile = data[22];
		} catch(ArrayIndexOutOfBoundsException e) {
			// On short input, fields parsed before the missing index keep their new values. For
			// example, 13 bytes update everything through devID but leave minRspPreambles and
			// later fields as they were.
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch(StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	@Override
	public String toString() {
		if (this.req)
			return this.GenerateReqCmd();
		else
			return this.GenerateRspCmd();
	}
	
	/**
	 * Returns only the payload hex, without the id and length, and picks the form by the
	 * constructor flag.
	 */
	@Override
	public String toPurePayloadString() {
		if (this.req)
			return this.GenerateReqPayload();
		else
			return this.GenerateRspPayload();
	}
}
