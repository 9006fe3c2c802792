/*
 * Carries six characters of node details in the request as one hex string: a nickname at index 0,
 * a four-character UID at indexes 1 to 4, and a node type at index 5.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64021 extends GuiCmdInfo {
	
	private char[] visualInfo; 
    private String visualInfoHex;
	
	
	
	private static final Logger logger = Logger.getLogger(Cmd64021.class.getName());


	public Cmd64021(boolean b) {
		this.cmdId = (char)0xFA15;
		this.req = b;
		this.cmdLength = (char)0;
		visualInfo = new char[6];
	}

	public char getNickName(){
		return visualInfo[0];
	}
	public char[] getUid(){
		// Returns a new array, so callers cannot alter the held UID.
		char[] tmp = new char[4];
		for(int i=0; i<4; i++) tmp[i] = visualInfo[i+1];
		return tmp;
	}
	public char getNodeType(){
		return visualInfo[5];
	}
	public void setVisualInfo(char nickName, char[] uid, char nodeType) {

		visualInfo[0] = nickName;
		// uid must hold at least four elements, and only the first four are used.
		for(int i=0; i<4; i++) visualInfo[i+1] = uid[i];
		visualInfo[5] = nodeType;		
		visualInfoHex = Converter.CharArrayToHexString(visualInfo);
        this.cmdLength = Converter.getCmdLength(visualInfoHex);
	}
	@Override
	public String GenerateReqPayload() {		
		return visualInfoHex;
	}
	@Override
	public void ParseReqPayload(String hex_v) {
		this.visualInfoHex = hex_v;				
		// The array is replaced by whatever the decoder returns, and the getters assume it has at
		// least six elements.
		visualInfo = Converter.HexStringToChar(hex_v);	
	}
	


}
