/*
 * Holds a uid for command 0xFA22 as a char array and its hex form. setUid encodes it and sets
 * cmdLength; ParseReqPayload decodes it and replaces the array, whose length then follows the
 * received hex.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd64034 extends GuiCmdInfo {

    private char[] uid;

    private String hexUid;

    public Cmd64034(boolean c){
        cmdId = 0xFA22;
        this.req = c;
        cmdLength = 0x00;
        uid = new char[4];
    }

    public char[] getUid(){ return this.uid; }

    public void setUid(char[] uid){
        this.uid = uid;
        hexUid = Converter.CharArrayToHexString(uid);
        cmdLength = Converter.getCmdLength(hexUid);
    }

    public String GenerateReqPayload(){
        return this.hexUid;
    }

    public void ParseReqPayload(String hex_u){
        hexUid = hex_u;
        this.uid = Converter.HexStringToChar(hex_u);
    }
}
