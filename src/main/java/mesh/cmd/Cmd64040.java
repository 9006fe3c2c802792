/*
 * Carries free device-info text for command 0xFA28, keeping both the plain string and its hex
 * encoding. setDeviceInfo fills both, sets cmdLength and returns the hex; ParseReqPayload fills
 * both from received hex.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd64040 extends GuiCmdInfo {

    private String hexDeviceInfo;
    private String deviceInfo;

    public Cmd64040(boolean c){
        cmdId = 0xFA28;
        this.req = c;
        cmdLength = 0x00;
    }

    /**
     * The returned hex is the same string that GenerateReqPayload later returns.
     */
    public String setDeviceInfo(String deviceInfo){
        hexDeviceInfo = Converter.StringToHexString(deviceInfo); // stringTohex
        this.deviceInfo = deviceInfo;
        cmdLength = Converter.getCmdLength(hexDeviceInfo);
        return hexDeviceInfo;
    }

    public String getDeviceInfo(){
        return this.deviceInfo;
    }

    public String GenerateReqPayload(){
        return this.hexDeviceInfo;
    }

    /**
     * cmdLength is left unchanged here; GenerateReqCmd recomputes it from the payload.
     */
    public void ParseReqPayload(String hex_s){
        hexDeviceInfo = hex_s;
        deviceInfo = Converter.HexStringToString(hex_s); // hexTostring
    }



}
