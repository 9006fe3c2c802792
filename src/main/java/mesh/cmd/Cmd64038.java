/*
 * Carries an edge id for command 0xFA26 as its decimal text, hex-encoded through Converter.
 * ParseReqPayload decodes that text and parses it back with Integer.parseInt.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd64038 extends GuiCmdInfo {

    private int edgeID;

    private String hexPayload;

    public Cmd64038(boolean c){
        cmdId = 0xFA26;
        this.req = c;
        cmdLength = 0x00;
    }

    public int getEdgeID(){ return this.edgeID; }

    public void setEdgeID(int edgeID){
        this.edgeID = edgeID;
        hexPayload = Converter.StringToHexString(Integer.toString(edgeID));
        cmdLength = Converter.getCmdLength(hexPayload);
    }

    public String GenerateReqPayload(){
        return this.hexPayload;
    }

    public void ParseReqPayload(String hex_e){
        hexPayload = hex_e;
        String recv = Converter.HexStringToString(hex_e);
        // Throws NumberFormatException if the decoded text is not a valid int.
        this.edgeID = Integer.parseInt(recv);
    }
}
