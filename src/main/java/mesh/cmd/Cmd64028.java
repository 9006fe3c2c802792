/*
 * Encodes an edge record for command 0xFA1C as text and hex-encodes it through Converter. The text
 * is the signal strength from Double.toString, a '#', then five chars: source and destination
 * nicknames, edge type, graph type and update flag. ParseReqPayload decodes the hex, splits on '#'
 * and restores the fields in the same order.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64028 extends GuiCmdInfo {

    private static Logger log = Logger.getLogger(Cmd64028.class.getName());

    private double signalStrength;
    private char srcNickName;
    private char dstNickName;
    private char edgeType;
    private char graphType;
    private char updateFlag;

    private String hexPayload;

    public Cmd64028(boolean c){
        cmdId = 0xFA1C;
        this.req = c;
        cmdLength = 0x00;
    }

    public double getSignalStrength(){ return this.signalStrength; }
    public char getSrcNickName(){ return this.srcNickName; }
    public char getDstNickName(){ return this.dstNickName; }
    public char getEdgeType(){ return this.edgeType; }
    public char getGraphType(){ return this.graphType; }
    public boolean isUpdate(){
        if(this.updateFlag == 0x00)
            return false;
        else
            return true;
    }

    public void setEdgeInfo(double signalStrength, char srcNickname, char dstNickName, char edgeType, char graphType, boolean isUpdate){
        this.signalStrength = signalStrength;
        char[] data = new char[5];
        this.srcNickName = srcNickname;
        data[0] = srcNickname;
        this.dstNickName = dstNickName;
        data[1] = dstNickName;
        this.edgeType = edgeType;
        data[2] = edgeType;
        this.graphType = graphType;
        data[3] = graphType;
        this.updateFlag = 0x00;
        data[4] = 0x00;
        if(isUpdate){
            this.updateFlag = 0x01;
            data[4] = 0x01;
        }

        String dataStr = new String(data);
        // For example, 2.5 with nicknames 'A' and 'B', edge type 'x', graph type 'g' and update
        // true gives "2.5#ABxg" followed by char 0x01. None of the five chars may be '#', since
        // ParseReqPayload splits on it.
        hexPayload = Converter.StringToHexString(Double.toString(signalStrength) + "#" + dataStr);
        cmdLength = Converter.getCmdLength(hexPayload);
    }

    public String GenerateReqPayload(){
        return this.hexPayload;
    }

    public void ParseReqPayload(String hex_e){
        hexPayload = hex_e;
        String recv = Converter.HexStringToString(hex_e);
        // Needs one '#' followed by at least five chars; fewer chars after it make the indexing
        // below throw ArrayIndexOutOfBoundsException.
        String[] recvSplit = recv.split("#");
        this.signalStrength = Double.parseDouble(recvSplit[0]);
        char[] recvChar = recvSplit[1].toCharArray();
        this.srcNickName = recvChar[0];
        this.dstNickName = recvChar[1];
        this.edgeType = recvChar[2];
        this.graphType = recvChar[3];
        this.updateFlag = recvChar[4];
    }
}
