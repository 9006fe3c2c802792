/*
 * Carries a text string in the request and a yes/no flag in the response, each kept as a value and
 * as a hex payload. The flag travels as the character "1" or "0".
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64012 extends GuiCmdInfo {

	private boolean validated;
    private String validatedHex;
	
    private String strInfo;
    private String strInfoHex;
    
	private static final Logger logger = Logger.getLogger(Cmd64012.class.getName());

	public Cmd64012(boolean b) {
		this.cmdId = (char)0xFA0C;
		this.req = b;
		this.cmdLength = (char)0;
	}
	
	public boolean getValidated() {
		return validated;
	}
	public String getStrInfo() {
		return strInfo;
	}
	public void setValidated(boolean isValidated) {
		validated = isValidated;
		String valiStr = "0";
		if (validated) valiStr = "1";
		validatedHex = Converter.StringToHexString(valiStr);
        this.cmdLength = Converter.getCmdLength(validatedHex);
	}
	public void setStrInfo(String info) {
		strInfo = info;
		strInfoHex = Converter.StringToHexString(strInfo);
		// Both setters overwrite the same cmdLength, so whichever is called last decides it; call
		// the one that matches the form being sent last.
		this.cmdLength = Converter.getCmdLength(strInfoHex);
	}
	
	@Override
	public String GenerateReqPayload() {		
		return strInfoHex;
	}
	@Override
	public void ParseReqPayload(String hex_s) {
		this.strInfoHex = hex_s;
		strInfo = Converter.HexStringToString(hex_s);

	}
	
	
	@Override
	public String GenerateRspPayload() {		
		return validatedHex;
	}
	@Override
	public void ParseRspPayload(String hex_s) {
		this.validatedHex = hex_s;
		String validate = Converter.HexStringToString(hex_s);
		// Decoded text other than "1" or "0" leaves validated at its previous value, while
		// validatedHex still takes the new input.
		if(validate.equals("1")) validated = true;
		else if(validate.equals("0")) validated = false;		
		
	}
}
