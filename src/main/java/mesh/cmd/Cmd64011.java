/*
 * Carries a channel map string as this command's request payload, stored as text and as hex;
 * setChannelMap also returns the hex form.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64011 extends GuiCmdInfo {
	
	private String channelMap;
    private String channelMapHex;
	
	
	
	private static final Logger logger = Logger.getLogger(Cmd64011.class.getName());

	public Cmd64011(boolean b) {
		this.cmdId = (char)0xFA0B;
		this.req = b;
		this.cmdLength = (char)0;
	}
	public String getChannelMap() {
		return channelMap;
	}
	public String setChannelMap(String cMap) {
		channelMap = cMap;
		channelMapHex = Converter.StringToHexString(cMap);
        // The length comes from Converter.getCmdLength applied to the hex payload.
        this.cmdLength = Converter.getCmdLength(channelMapHex);	
		return channelMapHex;
	}
	
	@Override
	public String GenerateReqPayload() {		
		return channelMapHex;
	}
	
	@Override
	public void ParseReqPayload(String hex_s) {
		// Parsing updates both forms but leaves cmdLength from the last setChannelMap.
		this.channelMapHex = hex_s;
		channelMap = Converter.HexStringToString(hex_s);
	}
	


}
