/*
 * Carries a node character and a scan period in the request as the text node#period, encoded as
 * hex.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64022 extends GuiCmdInfo {
	
	private char node;
	private int period;
	private String scanPeriodHex;
	
	
	
	private static final Logger logger = Logger.getLogger(Cmd64022.class.getName());


	public Cmd64022(boolean b) {
		this.cmdId = (char)0xFA16;
		this.req = b;
		this.cmdLength = (char)0;

	}
	
	public char getNode(){
		return node;
	}
	public int getPeriod(){
		return period;
	}
	
	public void setScanPeriod(char node, int period) {
		this.node = node;
		this.period = period;
		char[] nodeChar = new char[1];
		nodeChar[0] = node;
		String nodeStr = new String(nodeChar);
		// For node 'A' and period 30 this builds "A#30"; a negative period keeps its minus sign.
		String scanStr = nodeStr + "#" + Integer.toString(period);
		scanPeriodHex = Converter.StringToHexString(scanStr);
        this.cmdLength = Converter.getCmdLength(scanPeriodHex);		
	}
	
	
	
	@Override
	public String GenerateReqPayload() {		
		return scanPeriodHex;
	}
	
	@Override
	public void ParseReqPayload(String hex_s) {
		this.scanPeriodHex = hex_s;
		String strBuf = Converter.HexStringToString(hex_s);
		// Input without a '#', with an empty node part, or with a non-numeric period throws here
		// and is not caught.
		String[] rows = strBuf.split("#");
		node = rows[0].toCharArray()[0];
		period = Integer.parseInt(rows[1]);
	}
	


}
