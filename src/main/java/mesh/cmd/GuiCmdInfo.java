/*
 * Base for GUI commands, whose length field is a char rather than the byte CmdInfo uses. When a
 * request frame is built, its length is recomputed from the generated payload. A response frame
 * instead writes whatever cmdLength holds. The payload and parse methods here are empty, leaving
 * real content to subclasses that override them.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class GuiCmdInfo extends BaseCmdInfo {
	@SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(GuiCmdInfo.class.getName());

	/* All commands are composed in a similar way:
	 * - a command id
	 * - a command length
	 * - some command data (the payload)
	 */
	char cmdId = 0;
	/**
	 * A char, so the length written into the frame is two bytes wide.
	 */
	char cmdLength = 0;

	boolean req = true;
	
	/* General get/set for Command ID */
	public void SetCmdID(char c) { cmdId = c; } 
	public char GetCmdID() { return cmdId; }
	
	/* General get/set for Command Length */
	public void SetCmdLength(char c) { cmdLength = c; } 
	public char GetCmdLength() { return cmdLength; }
	/**
	 * Adds 4 to cmdLength and truncates the result to a byte, so totals above 127 come out
	 * negative.
	 */
	public byte GetCompleteLength() { return (byte) (cmdLength + 4);}

	/* Request/response flag */
	public void SetCmdReq() { req = true; }
	public void SetCmdRsp() { req = false; }
	public boolean IsReq() { return req; }

	public String toPurePayloadString()
	{
		return "";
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
		
		String payload = GenerateReqPayload();
		// The payload is generated once and reused for both the length and the body. Any value set
		// through SetCmdLength is overwritten every time a request is built.
		cmdLength = Converter.getCmdLength(payload);
		
		cmd += Converter.CharToHexString(cmdLength);
		cmd += payload;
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
		// Unlike the request, this writes cmdLength as set, so callers must keep it matching
		// GenerateRspPayload.
		cmd += Converter.CharToHexString(cmdLength);
		cmd += GenerateRspPayload();
		return cmd;
	}
	
	public byte[] GenerateRspCmdByteArray()
	{
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	public void ParseReqPayload(String payload)
	{
	}
	
	public void ParseRspPayload(String payload)
	{
	}

}
