/*
 * Encodes an edge record for command 0xFA2D and hex-encodes it through Converter. The text is the
 * signal strength from Double.toString, a '#', then four chars: source and destination nicknames,
 * edge type and direction. ParseReqPayload decodes the hex, splits on '#' and restores the fields
 * in that order.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd64045 extends GuiCmdInfo {

    private double signalStrength;
    private char srcNickName;
    private char dstNickName;
    private char edgeType;
    private char direction;

    private String hexPayload;

    public Cmd64045(boolean c){
        cmdId = 0xFA2D;
        this.req = c;
        cmdLength = 0x00;
    }

    public double getSignalStrength(){ return this.signalStrength; }
    public char getSrcNickName(){ return this.srcNickName; }
    public char getDstNickName(){ return this.dstNickName; }
    public char getEdgeType(){ return this.edgeType; }
    public char getDirection(){ return this.direction; }

    public void setEdgeInfo(double signalStrength, char srcNickname, char dstNickName, char edgeType, char direction){
        this.signalStrength = signalStrength;
        char[] data = new char[4];
        this.srcNickName = srcNickname;
        data[0] = srcNickname;
        this.dstNickName = dstNickName;
        data[1] = dstNickName;
        this.edgeType = edgeType;
        data[2] = edgeType;
        this.direction = direction;
        data[3] = direction;

        String dataStr = new String(data);
        // For example, -40.0 with 'A', 'B', 'w' and 'd' gives "-40.0#ABwd" before hex encoding.
        // None of the four chars may be '#', because parsing splits on it.
        hexPayload = Converter.StringToHexString(Double.toString(signalStrength) + "#" + dataStr);
        cmdLength = Converter.getCmdLength(hexPayload);
    }

    public String GenerateReqPayload(){ return this.hexPayload; }

    public void ParseReqPayload(String hex_e){
        hexPayload = hex_e;
        String recv = Converter.HexStringToString(hex_e);
        String[] recvSplit = recv.split("#");
        this.signalStrength = Double.parseDouble(recvSplit[0]);
        // At least four chars must follow the '#', or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        char[] recvChar = recvSplit[1].toCharArray();
        this.srcNickName = recvChar[0];
        this.dstNickName = recvChar[1];
        this.edgeType = recvChar[2];
        this.direction = recvChar[3];
    }
}
