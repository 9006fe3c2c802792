/*
 * Carries an edge key for command 0xFA1D as four chars, hex-encoded with no separator: source and
 * destination nicknames, edge type and graph type. setEdgeInfo stores the fields, builds the hex
 * and sets cmdLength. GenerateReqPayload returns that hex, and ParseReqPayload decodes and unpacks
 * it in the same order.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64029 extends GuiCmdInfo {

    private static Logger log = Logger.getLogger(Cmd64029.class.getName());

    private char srcNickName;
    private char dstNickName;
    private char edgeType;
    private char graphType;

    private String hexPayload;

    public Cmd64029(boolean c){
        cmdId = 0xFA1D;
        this.req = c;
        cmdLength = 0x00;
    }

    public char getSrcNickName(){ return this.srcNickName; }
    public char getDstNickName(){ return this.dstNickName; }
    public char getEdgeType(){ return this.edgeType; }
    public char getGraphType(){ return this.graphType; }

    public void setEdgeInfo(char srcNickname, char dstNickName, char edgeType, char graphType){
        char[] data = new char[4];
        this.srcNickName = srcNickname;
        data[0] = srcNickname;
        this.dstNickName = dstNickName;
        data[1] = dstNickName;
        this.edgeType = edgeType;
        data[2] = edgeType;
        this.graphType = graphType;
        data[3] = graphType;

        hexPayload = Converter.CharArrayToHexString(data);
        cmdLength = Converter.getCmdLength(hexPayload);
    }

    public String GenerateReqPayload(){
        return this.hexPayload;
    }

    public void ParseReqPayload(String hex_e){
        hexPayload = hex_e;
        // The decoded array must have at least four chars. Any chars beyond the fourth are
        // ignored, and cmdLength is not recomputed here.
        char[] recvChar = Converter.HexStringToChar(hex_e);
        this.srcNickName = recvChar[0];
        this.dstNickName = recvChar[1];
        this.edgeType = recvChar[2];
        this.graphType = recvChar[3];
    }
}
