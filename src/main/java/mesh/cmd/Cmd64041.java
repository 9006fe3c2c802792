/*
 * Hex-encodes device-info text for command 0xFA29, stores the result and returns it to the caller;
 * no decoded form is kept.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd64041 extends GuiCmdInfo {

    private String hexDeviceInfo;

    public Cmd64041(boolean c) {
        cmdId = 0xFA29;
        this.req = c;
    }

    public String setDeviceInfo(String deviceInfo){
        hexDeviceInfo = Converter.StringToHexString(deviceInfo); // stringTohex
        Converter.getCmdLength(hexDeviceInfo);
        return hexDeviceInfo;
    }
}
