/*
 * Holds a network ID string for this command's response, kept both as text and as the hex string
 * that serves as the payload.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64006 extends GuiCmdInfo {
	
	private String networkId;
    private String networkIdHex;
	
	
	
	private static final Logger logger = Logger.getLogger(Cmd64006.class.getName());

	
	
	public Cmd64006(boolean b) {
		this.cmdId = (char)0xFA06;
		this.req = b;
		this.cmdLength = (char)0;
	}
	public String getNetworkID() {
		return networkId;
	}
	public void setNetworkID(String channel) {
		networkId = channel;
		networkIdHex = Converter.StringToHexString(channel);
        byte[] strBytes = Converter.HexStringToByte(networkIdHex);
        // The length is the byte count of the decoded hex form, not the character count of the
        // string.
        this.cmdLength = (char)strBytes.length;	
	}
	
	@Override
	public String GenerateRspPayload() {		
		return networkIdHex;
	}
	
	@Override
	public void ParseRspPayload(String hex_str) {
		// Both forms are replaced from the incoming hex, but cmdLength is not updated here.
		this.networkIdHex = hex_str;				
		networkId = Converter.HexStringToString(hex_str);

	}
	


}
