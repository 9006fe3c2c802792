/*
 * Carries a version string in this command's response, as text and as hex payload.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd64018 extends GuiCmdInfo {

	private String version;
	private String versionHex;


	public Cmd64018(boolean b) {
		this.cmdId = (char)0xFA12;
		this.req = b;
		this.cmdLength = (char)0;
	}


	public String getVersion() {
		return version;
	}
	public void setVersion(String newVersion) {
		this.version = newVersion;
		this.versionHex = Converter.StringToHexString(newVersion);
		this.cmdLength = Converter.getCmdLength(this.versionHex);
	}

	@Override
	public String GenerateRspPayload() {        
		return versionHex;
	}
	@Override
	public void ParseRspPayload(String hex_s) {
		// Only version is set from the input; versionHex and cmdLength keep what setVersion last
		// stored.
		version = Converter.HexStringToString(hex_s);
	}
}
