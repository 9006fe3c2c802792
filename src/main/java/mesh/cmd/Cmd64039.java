/*
 * Carries one node id char for command 0xFA27. setNodeID stores it, hex-encodes it with Converter
 * and sets cmdLength, and GenerateReqPayload returns that hex; ParseReqPayload restores the id
 * from received hex.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd64039 extends GuiCmdInfo {

    private char nodeID;

    private String hexPayload;

    public Cmd64039(boolean c){
        cmdId = 0xFA27;
        this.req = c;
        cmdLength = 0x00;
    }

    public char getNodeID(){ return this.nodeID; }

    public void setNodeID(char nodeID){
        this.nodeID = nodeID;
        hexPayload = Converter.CharToHexString(nodeID);
        cmdLength = Converter.getCmdLength(hexPayload);
    }

    public String GenerateReqPayload(){
        return this.hexPayload;
    }

    public void ParseReqPayload(String hex_n){
        hexPayload = hex_n;
        // Extra chars after the first are ignored; cmdLength is left as it was.
        this.nodeID = Converter.HexStringToChar(hex_n)[0];
    }
}
