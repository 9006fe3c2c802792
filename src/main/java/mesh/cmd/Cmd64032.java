/*
 * Pairs a nickname request with an integer-list response for command 0xFA20. setNickName and
 * ParseReqPayload work on reqHex, while setResult and ParseRspPayload work on rspHex. The list is
 * turned into bytes and then into hex through Converter.
 */
package mesh.cmd;

import java.util.ArrayList;

import mesh.util.Converter;

/**
 * Request and response use separate hex strings; cmdLength holds the length of whichever setter ran last.
 */
public class Cmd64032 extends GuiCmdInfo {

    private char nickName;
    /**
     * Starts empty, so getResult returns a list rather than null before any response is set or
     * parsed.
     */
    private ArrayList<Integer> result;

    private String reqHex;
    private String rspHex;

    public Cmd64032(boolean c){
        cmdId = 0xFA20;
        this.req = c;
        cmdLength = 0x00;
        result = new ArrayList<>();
    }

    public char getNickName(){ return this.nickName; }
    public ArrayList<Integer> getResult(){ return this.result; }

    public void setNickName(char nickName){
        this.nickName = nickName;
        reqHex = Converter.CharToHexString(nickName);
        cmdLength = Converter.getCmdLength(reqHex);
    }

    public void setResult(ArrayList<Integer> result){
        // The caller's list is kept by reference, so later changes to it show through getResult
        // but not in rspHex, which is fixed at this call.
        this.result = result;
        rspHex = Converter.ByteArrayToHexString(Converter.IntegerArrayListToByteArray(result));
        cmdLength = Converter.getCmdLength(rspHex);
    }

    public String GenerateReqPayload(){ return this.reqHex; }
    public String GenerateRspPayload(){
        return this.rspHex;
    }

    /**
     * Parsing leaves cmdLength unchanged, and only the first decoded char is used.
     */
    public void ParseReqPayload(String hex_n){
        reqHex = hex_n;
        this.nickName = Converter.HexStringToChar(hex_n)[0];
    }
    public void ParseRspPayload(String hex_r){
        rspHex = hex_r;
        this.result = Converter.ByteArrayToIntegerArrayList(Converter.HexStringToByte(hex_r));
    }
}
