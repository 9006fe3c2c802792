/*
 * Hex-encodes device-list text for command 0xFA2C, then stores and returns it. The stored field
 * starts as an empty string rather than null.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd64044 extends GuiCmdInfo {

    private String hexDevListToDel = "";

    public Cmd64044(boolean c){
        cmdId = 0xFA2C;
        this.req = c;
    }

    public String setDevListToDel(String list){
        hexDevListToDel = Converter.StringToHexString(list);
        Converter.getCmdLength(hexDevListToDel);
        return hexDevListToDel;
    }


}
