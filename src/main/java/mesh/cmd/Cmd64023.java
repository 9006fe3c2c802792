/*
 * Carries an edge as two characters, source then destination, encoded together as the request's
 * hex payload.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64023 extends GuiCmdInfo {
	private char src;
	private char des;
	private String edgeInfoHex;
	
	private static final Logger logger = Logger.getLogger(Cmd64023.class.getName());


	public Cmd64023(boolean b) {
		this.cmdId = (char)0xFA17;
		this.req = b;
		this.cmdLength = (char)0;
	}
	public char getSrc(){
		return src;
	}
	public char getDes(){
		return des;
	}
		
	public void setEdgeInfo(char src, char des) {
		this.src = src;
		this.des = des;
		char[] edgeInfo = new char[2];
		edgeInfo[0] = src;
		edgeInfo[1] = des;
		// Index 0 is the source and index 1 the destination, and parsing reads them back in the
		// same order.
		edgeInfoHex = Converter.CharArrayToHexString(edgeInfo);
        this.cmdLength = Converter.getCmdLength(edgeInfoHex);
	}
	@Override
	public String GenerateReqPayload() {		
		return edgeInfoHex;
	}
	
	@Override
	public void ParseReqPayload(String hex_v) {
		this.edgeInfoHex = hex_v;				
		// A decoded array shorter than two characters throws here without being caught, and any
		// extra characters are ignored.
		char[] temp = Converter.HexStringToChar(hex_v);	
		this.src = temp[0];
		this.des = temp[1];
	}
	


}
