/*
 * Encodes two node nicknames and a graph id for command 0xFA1F as two chars, '#', then the decimal
 * id, all hex-encoded. ParseReqPayload splits on '#' and takes back the first two chars and the
 * integer.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64031 extends GuiCmdInfo {

    private static Logger log = Logger.getLogger(Cmd64031.class.getName());

    private char srcNickName;
    private char dstNickName;
    private int graphID;

    private String  hexPayload;

    public Cmd64031(boolean c){
        cmdId = 0xFA1F;
        this.req = c;
        cmdLength = 0x00;
    }

    public char getSrcNickName(){ return this.srcNickName; }
    public char getDstNickName(){ return this.dstNickName; }
    public int getGraphID(){ return this.graphID; }

    public void setNodeInfo(char srcNickName,char dstNickName, int graphID){
        char[] data = new char[2];
        this.srcNickName = srcNickName;
        data[0] = srcNickName;

        this.dstNickName = dstNickName;
        data[1] = dstNickName;

        String dataString = new String(data);
        // For example, 'A', 'B' and graph 7 become the text "AB#7" before hex encoding.
        hexPayload = Converter.StringToHexString(dataString + "#" + Integer.toString(graphID));
        cmdLength = Converter.getCmdLength(hexPayload);
    }

    public String GenerateReqPayload(){
        return this.hexPayload;
    }

    public void ParseReqPayload(String hex_n){
        hexPayload = hex_n;
        String recv = Converter.HexStringToString(hex_n);
        String[] recvSplit = recv.split("#");
        // The text before '#' must hold at least two chars and the part after it a valid int, or
        // the lines below throw.
        char[] dataChar = recvSplit[0].toCharArray();
        this.srcNickName = dataChar[0];
        this.dstNickName = dataChar[1];
        this.graphID = Integer.parseInt(recvSplit[1]);
    }

}
