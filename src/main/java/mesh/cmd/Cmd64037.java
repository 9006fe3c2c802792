/*
 * Encodes edge id, capacity and weight for command 0xFA25 as text separated by '#', then
 * hex-encodes it. ParseReqPayload splits the decoded text and parses the three numbers back.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd64037 extends GuiCmdInfo {

    private int edgeID;
    private double capacity;
    private double weight;

    private String hexPayload;

    public Cmd64037(boolean c){
        cmdId = 0xFA25;
        this.req = c;
        cmdLength = 0x00;
    }

    public int getEdgeID(){ return this.edgeID; }
    public double getCapacity(){ return this.capacity; }
    public double getWeight(){ return this.weight; }

    public void setEdgeInfo(int edgeID, double capacity, double weight){
        this.edgeID = edgeID;
        this.capacity = capacity;
        this.weight = weight;
        // Weight is written with Double.toHexString, so 1.5 becomes "0x1.8p0". Double.parseDouble
        // accepts that form, so the value round-trips exactly. Capacity uses the decimal
        // Double.toString form.
        hexPayload = Converter.StringToHexString(Integer.toString(edgeID) + "#"
                + Double.toString(capacity) + "#" + Double.toHexString(weight));
        cmdLength = Converter.getCmdLength(hexPayload);
    }

    public String GenerateReqPayload(){
        return this.hexPayload;
    }

    public void ParseReqPayload(String hex_e){
        hexPayload = hex_e;
        String recv = Converter.HexStringToString(hex_e);
        String[] recvSplit = recv.split("#");
        this.edgeID = Integer.parseInt(recvSplit[0]);
        this.capacity = Double.parseDouble(recvSplit[1]);
        this.weight = Double.parseDouble(recvSplit[2]);
    }
}
