/*
 * Hex-encodes configuration text for command 0xFA2B, then stores and returns it. hexConfigInfo
 * starts as an empty string rather than null.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd64043 extends CmdInfo {

    private String hexConfigInfo = "";

    public Cmd64043(boolean c){
        cmdId = 0xFA2B;
        this.req = c;
    }

    public String setConfigInfo(String configInfo){
        hexConfigInfo = Converter.StringToHexString(configInfo);
        Converter.getCmdLength(hexConfigInfo);
        return hexConfigInfo;
    }
}
