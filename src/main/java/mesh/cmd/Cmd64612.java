/*
 * Carries five device-kind flags and six lower/upper bound pairs (capacity, powerAll, powerLeft,
 * weight, signalStrength, scanPeriod), with the bounds kept as text. The set*Info methods only
 * store values. setPruneInfo then converts all 17 values and joins them with '#' into the payload
 * and cmdLength, so it must run after the setters and again after any later change.
 * ParseReqPayload works the other way, filling every field from a received payload by position.
 * GenerateReqPayload returns the last built or parsed payload.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64612 extends GuiCmdInfo {

    private static Logger logger = Logger.getLogger(Cmd64612.class.getName());
    /**
     * The five flags default to false and are sent by setPruneInfo as "1" or "0"; setDeviceInfo
     * replaces all five together.
     */
    private boolean isAP;
    private boolean isGateway;
    private boolean isDevice;
    private boolean isRouter;
    private boolean isHandHeld;
    /**
     * Bounds keep the caller's text and are never parsed as numbers here, so their format is left
     * to sender and receiver; each stays null until its set*Info method or ParseReqPayload assigns
     * it.
     */
    private String capacityLowerBound;
    private String capacityUpperBound;
    private String powerAllLowerBound;
    private String powerAllUpperBound;
    private String powerLeftLowerBound;
    private String powerLeftUpperBound;
    private String weightLowerBound;
    private String weightUpperBound;
    private String signalStrengthLowerBound;
    private String signalStrengthUpperBound;
    private String scanPeriodLowerBound;
    private String scanPeriodUpperBound;
    private String payload;

    public Cmd64612(boolean req) {
        cmdId = (char) 0xfc64;
        this.req = req;
        cmdLength = 0;
    }
    
    public boolean getAPSelected() {
        return isAP;
    }
    
    public boolean getGatewaySelected() {
        return isGateway;
    }
    
    public boolean getDeviceSelected() {
        return isDevice;
    }
    
    public boolean getRouterSelected() {
        return isRouter;
    }
    
    public boolean getHandHeldSelected() {
        return isHandHeld;
    }
    
    public String getCapacityLowerBound() {
        return this.capacityLowerBound;
    }
    
    public String getCapacityUpperBound() {
        return this.capacityUpperBound;
    }

    public String getPowerAllLowerBound() {
        return this.powerAllLowerBound;
    }

    public String getPowerAllUpperBound() {
        return this.powerAllUpperBound;
    }
    
    public String getPowerLeftLowerBound() {
        return this.powerLeftLowerBound;
    }
    
    public String getPowerLeftUpperBound() {
        return this.powerLeftUpperBound;
    }
    
    public String getWeightLowerBound() {
        return this.weightLowerBound;
    }

    public String getWeightUpperBound() {
        return this.weightUpperBound;
    }
    
    public String getSignalStrengthLowerBound() {
        return this.signalStrengthLowerBound;
    }
    
    public String getSignalStrengthUpperBound() {
        return this.signalStrengthUpperBound;
    }
    
    public String getScanPeriodLowerBound() {
        return this.scanPeriodLowerBound;
    }
    
    public String getScanperiodUpperBound() {
        return this.scanPeriodUpperBound;
    }
    
    /**
     * The payload keeps the old flags until setPruneInfo runs again.
     */
    public void setDeviceInfo(boolean isAP, boolean isGateway, boolean isDevice, boolean isRouter, boolean isHandHeld) {
        this.isAP = isAP;
        this.isGateway = isGateway;
        this.isDevice = isDevice;
        this.isRouter = isRouter;
        this.isHandHeld = isHandHeld;
    }
    
    /**
     * Stores the capacity pair as given; like the other bound setters, it leaves payload and
     * cmdLength untouched.
     */
    public void setCapacityInfo(String lowerBound, String upperBound) {
        this.capacityLowerBound = lowerBound;
        this.capacityUpperBound = upperBound;
    }
    
    public void setPowerAllInfo(String lowerBound, String upperBound) {
        this.powerAllLowerBound = lowerBound;
        this.powerAllUpperBound = upperBound;
    }
    
    public void setPowerLeftInfo(String lowerBound, String upperBound) {
        this.powerLeftLowerBound = lowerBound;
        this.powerLeftUpperBound = upperBound;
    }
    
    public void setWeightInfo(String lowerBound, String upperBound) {
        this.weightLowerBound = lowerBound;
        this.weightUpperBound = upperBound;
    }

    public void setSignalStrengthInfo(String lowerBound, String upperBound) {
        this.signalStrengthLowerBound = lowerBound;
        this.signalStrengthUpperBound = upperBound;
    }
    
    public void setScanPeriodInfo(String lowerBound, String upperBound) {
        this.scanPeriodLowerBound = lowerBound;
        this.scanPeriodUpperBound = upperBound;
    }
    
    public void setPruneInfo() {
        // The position of each value in this chain is the wire order that the indexes in
        // ParseReqPayload rely on: flags at 0 to 4, then each bound pair with lower before upper,
        // from capacity at 5 and 6 to scanPeriod at 15 and 16. Adding or moving a field means
        // changing both methods. Any bound still null at this point is passed to
        // Converter.StringToHexString as null.
        payload = Converter.StringToHexString(isAP ? "1" : "0") + "#"
                                       + Converter.StringToHexString(isGateway ? "1" : "0") + "#" 
                                       + Converter.StringToHexString(isDevice ? "1" : "0") + "#" 
                                       + Converter.StringToHexString(isRouter ? "1" : "0") + "#"
                                       + Converter.StringToHexString((isHandHeld ? "1" : "0"))+ "#"
                                       + Converter.StringToHexString((capacityLowerBound)) + "#" 
                                       + Converter.StringToHexString((capacityUpperBound)) + "#"
                                       + Converter.StringToHexString((powerAllLowerBound)) + "#"
                                       + Converter.StringToHexString((powerAllUpperBound)) + "#"
                                       + Converter.StringToHexString((powerLeftLowerBound)) + "#"
                                       + Converter.StringToHexString((powerLeftUpperBound)) + "#"
                                       + Converter.StringToHexString((weightLowerBound)) + "#"
                                       + Converter.StringToHexString((weightUpperBound)) + "#"
                                       + Converter.StringToHexString((signalStrengthLowerBound)) + "#"
                                       + Converter.StringToHexString((signalStrengthUpperBound)) + "#"
                                       + Converter.StringToHexString((scanPeriodLowerBound)) + "#"
                                       + Converter.StringToHexString((scanPeriodUpperBound));
        // cmdLength is recomputed from the joined payload, so it matches only the payload built in
        // this call.
        cmdLength = Converter.getCmdLength(payload);
    }

    @Override
    public String GenerateReqPayload() {
        return payload;
    }

    /**
     * Reads all 17 fields by fixed position. split keeps trailing empty strings, so fewer than 17
     * elements throws an uncaught ArrayIndexOutOfBoundsException.
     */
    public void ParseReqPayload(String hex_p) {
        payload = hex_p;
        // Seventeen fields give 16 separators, and an empty bound still occupies its slot, so the
        // indexes stay aligned.
        String[] ss = hex_p.split("#", -1);
        // The first four flags need the decoded text to equal "1" exactly; any other text reads as
        // false.
        this.isAP = Converter.HexStringToString(ss[0]).equals("1") ? true : false;
        this.isGateway = Converter.HexStringToString(ss[1]).equals("1") ? true : false;
        this.isDevice = Converter.HexStringToString(ss[2]).equals("1") ? true : false;
        this.isRouter = Converter.HexStringToString(ss[3]).equals("1") ? true : false;
        // This flag uses contains, so decoded text such as "01" or "11" also reads as true, unlike
        // the four flags above.
        this.isHandHeld = Converter.HexStringToString(ss[4]).contains("1") ? true : false;
        // Bounds are stored as decoded text, with no numeric check.
        this.capacityLowerBound = Converter.HexStringToString(ss[5]);
        this.capacityUpperBound = Converter.HexStringToString(ss[6]);
        this.powerAllLowerBound = Converter.HexStringToString(ss[7]);
        this.powerAllUpperBound = Converter.HexStringToString(ss[8]);
        this.powerLeftLowerBound = Converter.HexStringToString(ss[9]);
        this.powerLeftUpperBound = Converter.HexStringToString(ss[10]);
        this.weightLowerBound = Converter.HexStringToString(ss[11]);
        this.weightUpperBound = Converter.HexStringToString(ss[12]);
        this.signalStrengthLowerBound = Converter.HexStringToString(ss[13]);
        this.signalStrengthUpperBound = Converter.HexStringToString(ss[14]);
        this.scanPeriodLowerBound = Converter.HexStringToString(ss[15]);
        this.scanPeriodUpperBound = Converter.HexStringToString(ss[16]);
    }
}
