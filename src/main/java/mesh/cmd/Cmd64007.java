/*
 * Holds a channel map string carried in this command's response, as text and as its hex payload;
 * setChannelMap also returns the hex form it stores.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64007 extends GuiCmdInfo {
	
	private String channelMap;
    private String channelMapHex;
	
	
	
	private static final Logger logger = Logger.getLogger(Cmd64007.class.getName());

	
	public Cmd64007(boolean b) {
		this.cmdId = (char)0xFA07;
		this.req = b;
		this.cmdLength = (char)0;
	}
	public String getChannelMap() {
		return channelMap;
	}
	public String setChannelMap(String map) {
		channelMap = map;
		channelMapHex = Converter.StringToHexString(map);
        byte[] mapBytes = Converter.HexStringToByte(channelMapHex);
        // The length counts the bytes decoded from the hex form, so it follows the encoding rather
        // than the string's character count.
        this.cmdLength = (char)mapBytes.length;	
		return channelMapHex;
	}

	@Override
	public String GenerateRspPayload() {		
		return channelMapHex;
	}
			
	@Override
	public void ParseRspPayload(String hex_str) {
		// Parsing replaces both forms but leaves cmdLength as it was.
		this.channelMapHex = hex_str;				
		channelMap = Converter.HexStringToString(hex_str);

	}

}
