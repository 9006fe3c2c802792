/*
 * Carries a network ID string as this command's request payload, stored as text and as hex;
 * setNetworkID also returns the hex form.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64010 extends GuiCmdInfo {
	
	private String networkIdHex;
    private String networkId;
	
	
	
	private static final Logger logger = Logger.getLogger(Cmd64010.class.getName());

	
	
	public Cmd64010(boolean b) {
		this.cmdId = (char)0xFA0A;
		this.req = b;
		this.cmdLength = (char)0;
	}
	public String setNetworkID(String nID) {
		networkId = nID;
		networkIdHex = Converter.StringToHexString(nID);
        // The length comes from Converter.getCmdLength applied to the hex payload.
        this.cmdLength = Converter.getCmdLength(networkIdHex);
		return networkIdHex;
	}
	public String getNetworkID() {
		return networkId;
	}
	
	@Override
	public String GenerateReqPayload() {		
		return networkIdHex;
	}
	
	@Override
	public void ParseReqPayload(String hex_s) {
		// Parsing updates both forms but leaves cmdLength unchanged.
		this.networkIdHex = hex_s;
		networkId = Converter.HexStringToString(hex_s);
	}
	


}
