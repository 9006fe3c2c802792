/*
 * Carries one device list string, kept as text and as hex, that serves as both the request and the
 * response payload, so either parse method fills what either generate method returns.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64013 extends GuiCmdInfo {


    /**
     * Both forms start empty rather than null, so generating before any set returns an empty
     * payload.
     */
    private String devListHex = "";
    private String devList = "";

    
	private static final Logger logger = Logger.getLogger(Cmd64013.class.getName());

    public Cmd64013(boolean b) {
        this.cmdId = (char)0xFA0D;
		this.req = b;
		this.cmdLength = (char)0;
    }


    public String getDevList() {
        return devList;
    }

    public void setDevList(String devs) {
        devList = devs;
        devListHex = Converter.StringToHexString(devs);
        // The length comes from Converter.getCmdLength on the hex form; the parse methods do not
        // change it.
        this.cmdLength = Converter.getCmdLength(devListHex);
    }
    
	@Override
	public String GenerateReqPayload() {		
		return devListHex;
	}
	@Override
	public void ParseReqPayload(String hex_s) {
		this.devListHex = hex_s;
		this.devList = Converter.HexStringToString(hex_s);
	}
	
	
	@Override
	public String GenerateRspPayload() {		
		return devListHex;
	}
	@Override
	public void ParseRspPayload(String hex_s) {
		this.devListHex = hex_s;
		this.devList = Converter.HexStringToString(hex_s);
	}
    
    
}
