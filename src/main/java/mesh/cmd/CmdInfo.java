package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Base for the commands with a byte length: ID, one length byte, then the payload.
 */
public class CmdInfo extends BaseCmdInfo {

	private static final Logger logger = Logger.getLogger(CmdInfo.class.getName());
	
	/* All commands are composed in a similar way:
	 * - a command id
	 * - a command length
	 * - some command data (the payload)
	 */
	char cmdId = 0; /* cmdLength is not calculated here, it has to be set by the user */
	/**
	 * Package-private so subclasses set it; it is never derived from the payload here.
	 */
	byte cmdLength = 0;
	
	private byte deviceStatus;
	private byte extendedDeviceStatus;
	private byte transportByte;
	boolean req = true;
	

	/** Package-private constructor, only subclasses are meant to be used */
	CmdInfo() {
	}

	/* General get/set for Command ID */
	public void SetCmdID(char c) { cmdId = c; } 
	public char GetCmdID() { return cmdId; }
	
	/* General get/set for Command Length */
	public void SetCmdLength(byte c) { cmdLength = c; } 
	public byte GetCmdLength() { return cmdLength; }
	/**
	 * Adds 3 for the header, so a Cmd978 request with length 1 gives 4. Sums above 127 wrap
	 * negative.
	 */
	public byte GetCompleteLength() { return (byte) (cmdLength + 3);}

	/* Request/response flag */
	public void SetCmdReq() { req = true; }
	public void SetCmdRsp() { req = false; }
	
	public boolean IsReq() { return req; }
	
	public byte getDeviceStatus() {
		return deviceStatus;
	}

	public void setDeviceStatus(byte deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	public byte getExtendedDeviceStatus() {
		return extendedDeviceStatus;
	}

	public void setExtendedDeviceStatus(byte extendedDeviceStatus) {
		this.extendedDeviceStatus = extendedDeviceStatus;
	}

	public byte getTransportByte() {
		return transportByte;
	}

	public void setTransportByte(byte transportByte) {
		this.transportByte = transportByte;
	}

	public String toPurePayloadString()
	{
		return "";
	}
	
	/* Copies a byte array into another, at most as many bytes as the target holds
	 */
	public static void copyByteArray(byte[] source, byte[] target)
	{
		// Copies the smaller of the two sizes. A 3-byte source into a 5-byte target fills bytes 0
		// to 2, logs a warning and leaves bytes 3 and 4 as they were; a longer source is cut
		// without a warning.
		int length = target.length;
		if (source.length < length)
		{
			length = source.length;
			logger.log(Level.WARNING, "Not enough bytes to fill target value");
		}
		
		System.arraycopy(source, 0, target, 0, length);
	}
	
	public String GenerateReqPayload()
	{
		String payload = "";
		return payload;
	}
	
	public String GenerateReqCmd()
	{
		String cmd = "";
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		// The payload call dispatches to the subclass override.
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
	 * The base ignores the payload; subclasses override both parse methods.
	 */
	public void ParseReqPayload(String payload)
	{
	}
	
	public void ParseRspPayload(String payload)
	{
	}
}
