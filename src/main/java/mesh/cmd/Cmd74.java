/*
 * Builds and reads the 'J' command (character code 74): an empty request and a nine-byte response
 * of card, channel and device limits plus mode and retry settings. Both the setters and parsing
 * fill the fields. GenerateRspPayload writes them in the same order ParseRspPayload reads them,
 * and numberDevicesDetected takes two bytes. The response cmdLength set in the constructor equals
 * that payload size.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd74 extends CmdInfo {
	private static final Logger LOGGER = Logger.getLogger(Cmd74.class.getName());
	private byte rspCode;
	private byte maxNumberIOCards;
	private byte maxNumberOfChannelsPerIOCard;
	private byte maxNumberSubDevicesPerChannel;
	/**
	 * Two bytes, kept raw in wire order rather than combined into a number; the getter returns
	 * this array itself.
	 */
	private byte[] numberDevicesDetected = new byte[2];
	private byte maxNumberDelayedRspSupported;
	private byte masterMode;
	private byte retryCount;
	
	public void SetRspCode(byte c) {
		this.rspCode = c;
	}
	
	public byte GetRspCode() {
		return this.rspCode;
	}
	
	public void setMaxNumberIOCards(byte c) {
		this.maxNumberIOCards = c;
	}
	
	public byte getMaxNumberIOCards() {
		return this.maxNumberIOCards;
	}
	
	public void setMaxNumberOfChannelsPerIOCard(byte c) {
		this.maxNumberOfChannelsPerIOCard = c;
	}
	
	public byte getMaxNumberOfChannelsPerIOCard() {
		return this.maxNumberOfChannelsPerIOCard;
	}
	
	public void setMaxNumberSubDevicesPerChannel(byte c) {
		this.maxNumberSubDevicesPerChannel = c;
	}
	
	public byte getMaxNumberSubDevicesPerChannel() {
		return this.maxNumberSubDevicesPerChannel;
	}
	
	public void setMaxNumberDelayedRspSupported(byte c) {
		this.maxNumberDelayedRspSupported = c;
	}
	
	public byte getMaxNumberDelayedRspSupported() {
		return this.maxNumberDelayedRspSupported;
	}
	
	public void setMasterMode(byte c) {
		this.masterMode = c;
	}
	
	public byte getMasterMode() {
		return this.masterMode;
	}
	
	public void setRetryCount(byte c) {
		this.retryCount = c;
	}
	
	public byte getRetryCount() {
		return this.retryCount;
	}
	
	/**
	 * Copies through CmdInfo.copyByteArray into the existing two-byte array instead of keeping the
	 * caller's array.
	 */
	public void setNumberDevicesDetected(byte[] data) {
		CmdInfo.copyByteArray(data, this.numberDevicesDetected);
	}
	
	public byte[] getNumberDevicesDetected() {
		return this.numberDevicesDetected;
	}
	
	public Cmd74(boolean c) {
		this.req = c;
		this.cmdId = 'J';
		
		// The response length is 9: 1 rspCode, 3 single-byte maxima, 2 numberDevicesDetected
		// bytes, then 3 more single bytes.
		if (c) {
			// A request command
			this.cmdLength = 0;
		} else {
			// A response command
			this.cmdLength = 9;
		}
	}
	
	@Override
	public String GenerateReqPayload() {
		String ret = "";

		return ret;
	}
	
	@Override
	public String GenerateReqCmd() {
		String ret = "";
		
		ret += Converter.CharToHexString(this.cmdId);
		ret += Converter.ByteToHexString(this.cmdLength);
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
				
		ret += Converter.ByteToHexString(this.rspCode);
		ret += Converter.ByteToHexString(this.maxNumberIOCards);
		ret += Converter.ByteToHexString(this.maxNumberOfChannelsPerIOCard);
		ret += Converter.ByteToHexString(this.maxNumberSubDevicesPerChannel);
		// Writes both bytes of numberDevicesDetected, which take offsets 4-5 as the parser reads
		// them.
		ret += Converter.ByteArrayToHexString(this.numberDevicesDetected);
		ret += Converter.ByteToHexString(this.maxNumberDelayedRspSupported);
		ret += Converter.ByteToHexString(this.masterMode);
		ret += Converter.ByteToHexString(this.retryCount);
				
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
	public void ParseRspPayload(String payload) {
		try { 
			// The offsets are: 0 rspCode, 1-3 the three maxima, 4-5 numberDevicesDetected, 6
			// maxNumberDelayedRspSupported, 7 masterMode, 8 retryCount.
			byte[] data = Converter.HexStringToByte(payload);
			
			this.rspCode = data[0];
			this.maxNumberIOCards = data[1];
			this.maxNumberOfChannelsPerIOCard = data[2];
			this.maxNumberSubDevicesPerChannel = data[3];
			this.numberDevicesDetected[0] = data[4];
			this.numberDevicesDetected[1] = data[5];
			this.maxNumberDelayedRspSupported = data[6];
			this.masterMode = data[7];
			this.retryCount = data[8];
		} catch(ArrayIndexOutOfBoundsException e) {
			// Short input stops at the first missing index. For example, a 5-byte payload sets
			// offsets 0-4, so numberDevicesDetected gets only its first byte and the rest keep
			// their old values; the error is only logged at INFO.
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch(StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	/**
	 * A request has no payload, so there is nothing to read.
	 */
	@Override
	public void ParseReqPayload(String payload) {
		// Do nothing
	}
	
	@Override
	public String toString() {
		if (this.req)
			return this.GenerateReqCmd();
		else
			return this.GenerateRspCmd();
	}
	
	@Override
	public String toPurePayloadString() {
		if (this.req)
			return this.GenerateReqPayload();
		else
			return this.GenerateRspPayload();
	}
}
