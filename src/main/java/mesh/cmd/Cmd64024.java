/*
 * Builds and reads a vertex record for command 0xFA18. setVertexInfo packs the fields into a
 * nine-char array, hex-encodes it with Converter and derives cmdLength from that hex.
 * GenerateReqPayload returns the stored hex, and ParseReqPayload decodes a received hex string
 * back into the same fields.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64024 extends GuiCmdInfo {

    private static Logger log = Logger.getLogger(Cmd64024.class.getName());

    private char id;
    private char nickName;
    private char[] uid;
    private char nodeType;
    private char graphType;
    private char updateFlag;

    private String hexPayload;

    public Cmd64024(boolean c){
        cmdId = 0xFA18;
        this.req = c;
        cmdLength = 0x00;
        uid = new char[4];
    }

    public char getID(){ return this.id;}
    public char getNickName(){ return this.nickName; }
    public char[] getUid(){ return this.uid; }
    public char getNodeType(){ return this.nodeType; }
    public char getGraphType(){ return this.graphType; }
    /**
     * Any nonzero flag counts as an update, not only 0x01, so a parsed value of 0x02 also returns
     * true.
     */
    public boolean isUpdate(){
        if(this.updateFlag == 0x00)
            return false;
        else {
            return true;
        }
    }

    /**
     * uid must hold at least four chars, and only uid[0..3] go into the payload; the array itself
     * is kept by reference. The layout is nickName, uid[0..3], nodeType, graphType, id, then the
     * update flag.
     */
    public void setVertexInfo(char id, char nickName, char[] uid, char nodeType, char graphType, boolean isUpdate){
        this.id = id;
        this.nickName = nickName;
        this.uid = uid;
        this.nodeType = nodeType;
        this.graphType = graphType;
        char[] data = new char[9];
        data[0] = nickName;
        for(int i=0;i<4;i++){
            data[i+1] = uid[i];
        }
        data[5] = nodeType;
        data[6] = graphType;
        data[7] = id;
        data[8] = 0x00;
        updateFlag = 0x00;
        if(isUpdate){
            updateFlag = 0x01;
            data[8] = 0x01;
        }
        hexPayload = Converter.CharArrayToHexString(data);
        cmdLength = Converter.getCmdLength(hexPayload);
    }

    public String GenerateReqPayload(){
        return this.hexPayload;
    }

    public void ParseReqPayload(String hex_v){
        hexPayload = hex_v;
        // Needs at least nine decoded chars. The uid chars are copied into the existing uid array,
        // which after setVertexInfo is the caller's own array.
        char[] recv = Converter.HexStringToChar(hex_v);
        this.nickName = recv[0];
        for(int i=0;i<4;i++)
            this.uid[i] = recv[i+1];
        this.nodeType = recv[5];
        this.graphType = recv[6];
        this.id = recv[7];
        this.updateFlag = recv[8];
    }
}
