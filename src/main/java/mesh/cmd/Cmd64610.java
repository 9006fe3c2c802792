/*
 * Carries two power readings and a scan period as a request payload of three converted text fields
 * joined by '#'. setVertexInfo builds the payload and cmdLength from the values. ParseReqPayload
 * rebuilds the values from a received payload. GenerateReqPayload returns whichever payload was
 * stored last, or null before either call.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64610 extends GuiCmdInfo {

    private static Logger logger = Logger.getLogger(Cmd64610.class.getName());
    private double powerLeft;
    private double powerAll;
    private String scanPeriod;
    private String payload;    

    public Cmd64610(boolean req) {
        cmdId = (char) 0xfc62;
        this.req = req;
        cmdLength = 0;
    }

    public void setVertexInfo(double power, double powerA, String scanPeriod) {
        this.powerLeft = power;
        this.powerAll = powerA;
        this.scanPeriod = scanPeriod;
        // The doubles go through Double.toString, so setVertexInfo(3.5, 10, "30") converts "3.5",
        // "10.0" and "30", in the order powerLeft, powerAll, scanPeriod.
        payload = Converter.StringToHexString(Double.toString(power)) + "#"
                                        + Converter.StringToHexString(Double.toString(powerA)) + "#"
                                        + Converter.StringToHexString(scanPeriod);
        cmdLength = Converter.getCmdLength(payload);
    }
    
    public double getPowerLeft() {
        return this.powerLeft;
    }
    
    public double getPowerAll() {
        return this.powerAll;
    }
    
    public String getScanPeriod() {
        return this.scanPeriod;
    }

    @Override
    public String GenerateReqPayload() {
        return payload;
    }

    @Override
    public void ParseReqPayload(String hex_v) {
        payload = hex_v;
        // A limit of -1 keeps trailing empty strings, so an empty last field still yields three
        // elements.
        String[] ss = hex_v.split("#", -1);
        // Double.parseDouble throws an uncaught NumberFormatException on a field that is not
        // numeric text.
        this.powerLeft = Double.parseDouble(Converter.HexStringToString(ss[0]));
        this.powerAll = Double.parseDouble(Converter.HexStringToString(ss[1]));
        this.scanPeriod = Converter.HexStringToString(ss[2]);
    }
}
