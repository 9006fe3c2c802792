/*
 * Carries a list of device strings in this command's response, packed as one '#'-separated string
 * whose hex form is the payload.
 */
package mesh.cmd;

import java.util.ArrayList;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64009 extends GuiCmdInfo {
	
	private ArrayList<String> deviceList;
    private String deviceListHex;

	
	private static final Logger logger = Logger.getLogger(Cmd64009.class.getName());
	
	public Cmd64009(boolean b) {
		this.cmdId = (char)0xFA09;
		this.req = b;
		this.cmdLength = (char)0;
		deviceList = new ArrayList<String>();
	}

	public ArrayList<String> getDeviceList() {
		return deviceList;
	}
	public void setDeviceList(ArrayList<String> dev) {
		// Keeps the caller's list object, not a copy.
		this.deviceList = dev;
		StringBuffer tmp = new StringBuffer("");
		// Joins entries with '#' and no trailing separator, so [A, B, C] becomes "A#B#C". An entry
		// that itself contains '#' comes back as several entries after parsing.
		for(int i = 0; i<dev.size(); i++) {
			tmp.append(dev.get(i));
			if(i!=dev.size()-1) {
				tmp.append('#');
			}
		}
		
		this.deviceListHex = Converter.StringToHexString(tmp.toString());
        this.cmdLength = Converter.getCmdLength(deviceListHex);
	}
	
	
	@Override
	public String GenerateRspPayload() {		
		return deviceListHex;
	}
	@Override
	public void ParseRspPayload(String hex_str) {
		deviceListHex = hex_str;
		String strBuf = Converter.HexStringToString(hex_str);
		// split drops trailing empty pieces, and an empty decoded string still yields one empty
		// entry.
		String[] strArray = strBuf.split("#");
		ArrayList<String> tmpArray = new ArrayList<String>();
		for(int i=0; i<strArray.length; i++) tmpArray.add(strArray[i]);
		deviceList = tmpArray;
	}
	


}
