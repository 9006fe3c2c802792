/*
 * Carries a width and height pair as a request payload. setBarrierInfo turns each int into decimal
 * text, passes it through Converter.StringToHexString, joins the two parts with '#' and sets
 * cmdLength from the result. ParseReqPayload reverses these steps, and GenerateReqPayload returns
 * null until one of the two has run.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64603 extends GuiCmdInfo {

    private static Logger logger = Logger.getLogger(Cmd64603.class.getName());
    private int width;
    private int height;
    private String payload;    

    public Cmd64603(boolean req) {
        cmdId = (char) 0xfc5b;
        this.req = req;
        cmdLength = 0;
    }

    public void setBarrierInfo(int l,int h) {
        this.width = l;
        this.height = h;
        // Decimal text is used, so setBarrierInfo(12, -5) converts "12" and "-5"; width always
        // comes before height.
        payload = Converter.StringToHexString(Integer.toString(l)) + "#"
                                        + Converter.StringToHexString(Integer.toString(h));
        cmdLength = Converter.getCmdLength(payload);
    }

    public int getWidth() {
        return this.width;
    }
    
    public int getHeight() {
        return this.height;
    }

    @Override
    public String GenerateReqPayload() {
        return payload;
    }

    @Override
    public void ParseReqPayload(String hex_wh) {
        payload = hex_wh;
        String[] ss = hex_wh.split("#");
        // Integer.parseInt throws an uncaught NumberFormatException if a decoded part is not
        // decimal text.
        this.width = Integer.parseInt(Converter.HexStringToString(ss[0]));
        this.height = Integer.parseInt(Converter.HexStringToString(ss[1]));
    }
}
