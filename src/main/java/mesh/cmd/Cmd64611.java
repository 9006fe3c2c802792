/*
 * Carries seven node properties as a request payload joined by '#': two power doubles, scan
 * period, nickname, unique id and two flags. setVertexInfo stores the values and then builds the
 * payload and cmdLength from them. ParseReqPayload stores an incoming payload and splits it back
 * into the same fields by position. Both sides must use the same field order, and here powerAll
 * comes before powerLeft, the reverse of Cmd64610.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64611 extends GuiCmdInfo {

    private static Logger logger = Logger.getLogger(Cmd64611.class.getName());
    private double powerAll;
    private double powerLeft;
    private String scanPeriod;
    private String nodeNickName;
    private String nodeUniqueID;
    private boolean isEnabled;
    private boolean isPowered;    
    private String payload;    

    public Cmd64611(boolean req) {
        cmdId = (char) 0xfc63;
        this.req = req;
        cmdLength = 0;
    }

    public void setVertexInfo(double powerAll, double powerLeft, String scanPeriod, String nodeNickName, String nodeUniqueID, boolean isEnabled, boolean isPowered) {
        this.powerAll = powerAll;
        this.powerLeft = powerLeft;
        this.scanPeriod = scanPeriod;
        this.nodeNickName = nodeNickName;
        this.nodeUniqueID = nodeUniqueID;
        this.isEnabled = isEnabled;
        this.isPowered = isPowered;
        // Flags travel as the text "1" or "0" before conversion, and doubles as Double.toString
        // text, so a powerAll of 100 is sent as the converted "100.0".
        payload = Converter.StringToHexString(Double.toString(powerAll)) + "#"
                                        + Converter.StringToHexString(Double.toString(powerLeft)) + "#"
                                        + Converter.StringToHexString(scanPeriod) +"#"
                                        + Converter.StringToHexString(nodeNickName) + "#"
                                        + Converter.StringToHexString(nodeUniqueID) + "#"
                                        + Converter.StringToHexString(isEnabled ? "1":"0") + "#"
                                        + Converter.StringToHexString(isPowered ? "1":"0");
        cmdLength = Converter.getCmdLength(payload);

    }
    
    public double getPowerAll() {
        return this.powerAll;
    }
    
    public double getPowerLeft() {
        return this.powerLeft;
    }
    
    public String getScanPeriod() {
        return this.scanPeriod;
    }
    
    public String getNodeNickName() {
        return this.nodeNickName;
    }
     
    public String getNodeUniqueID() {
        return this.nodeUniqueID;
    }
    
    public boolean getEnabled() {
        return this.isEnabled;
    }
    
    public boolean getPowered() {
        return this.isPowered;
    }

    @Override
    public String GenerateReqPayload() {
        return payload;
    }

    @Override
    public void ParseReqPayload(String hex_v) {
        payload = hex_v;
        // Fields are read by fixed index 0 to 6, so the split must yield seven parts; a shorter
        // result throws an uncaught ArrayIndexOutOfBoundsException.
        String[] ss = hex_v.split("#");
        this.powerAll = Double.parseDouble(Converter.HexStringToString(ss[0]));
        this.powerLeft = Double.parseDouble(Converter.HexStringToString(ss[1]));
        this.scanPeriod = Converter.HexStringToString(ss[2]);
        this.nodeNickName = Converter.HexStringToString(ss[3]);
        this.nodeUniqueID = Converter.HexStringToString(ss[4]);
        // Only a decoded value exactly equal to "1" gives true; "0", an empty field or any other
        // text gives false.
        this.isEnabled = Converter.HexStringToString(ss[5]).equals("1") ? true : false;
        this.isPowered = Converter.HexStringToString(ss[6]).equals("1") ? true : false;
    }
}
