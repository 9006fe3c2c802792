/*
 * Encodes vertex properties for command 0xFA23 as text and hex-encodes it with Converter. The text
 * joins the nickname, remaining power, total power and scan period with '#', and both powers are
 * written with Double.toString. ParseReqPayload decodes the hex and splits the same four fields
 * back out.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd64035 extends GuiCmdInfo {

    private char nickName;
    private double powerLeft;
    private double powerAll;
    private String scanPeriod;

    private String hexPayload;

    public Cmd64035(boolean c){
        cmdId = 0xFA23;
        this.req = c;
        cmdLength = 0x00;
    }

    public char getNickName(){ return this.nickName; }
    public double getPowerLeft(){ return this.powerLeft; }
    public double getPowerAll(){ return this.powerAll; }
    public String getScanPeriod(){ return this.scanPeriod; }

    public void setVertexProperty(char nickName, double powerLeft, double powerAll, String scanPeriod){
        this.nickName = nickName;
        this.powerLeft = powerLeft;
        this.powerAll = powerAll;
        this.scanPeriod = scanPeriod;
        char[] data = new char[1];
        data[0] = nickName;
        String dataStr = new String(data);
        // For example, 'N', 3.5, 10.0 and "60s" give "N#3.5#10.0#60s". scanPeriod must not contain
        // '#', because parsing keeps only recvStr[3].
        hexPayload = Converter.StringToHexString(dataStr + "#" + Double.toString(powerLeft) + "#"
                + Double.toString(powerAll) + "#" + scanPeriod);
        cmdLength = Converter.getCmdLength(hexPayload);
    }

    public String GenerateReqPayload(){ return this.hexPayload; }
    public void ParseReqPayload(String hex_v){
        hexPayload = hex_v;
        String recv = Converter.HexStringToString(hex_v);
        // A negative limit keeps trailing empty strings, so an empty scanPeriod still yields recvStr[3].
        String[] recvStr = recv.split("#", -1);
        this.nickName = recvStr[0].toCharArray()[0];
        this.powerLeft = Double.parseDouble(recvStr[1]);
        this.powerAll = Double.parseDouble(recvStr[2]);
        this.scanPeriod = recvStr[3];
    }
}
