/*
 * Sends a node nickname and an integer graph id for command 0xFA1E. The text is the nickname, '#',
 * then the decimal id, hex-encoded through Converter; ParseReqPayload reverses this by splitting
 * on '#'.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64030 extends GuiCmdInfo {

    private static Logger log = Logger.getLogger(Cmd64030.class.getName());

    private char nodeNickName;
    private int graphID;

    private String hexPayload;

    public Cmd64030(boolean c){
        cmdId = 0xFA1E;
        this.req = c;
        cmdLength = 0x00;
    }

    public char getNodeNickName(){ return this.nodeNickName; }
    public int getGraphID(){ return this.graphID; }

    public void setNodeInfo(char nodeID, int graphID){
        char[] data = new char[1];
        this.nodeNickName = nodeID;
        data[0] = nodeID;

        String dataString = new String(data);
        // For example, nickname 'N' with graph id 12 encodes the text "N#12". A negative id such
        // as -3 gives "N#-3", which Integer.parseInt reads back.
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
        this.nodeNickName = recvSplit[0].toCharArray()[0];
        this.graphID = Integer.parseInt(recvSplit[1]);
    }

}
