/*
 * Carries one nickname char for command 0xFA24. setNickName is the one place that stores the char,
 * its hex and cmdLength, and ParseReqPayload reuses it, so received values and locally set values
 * end in the same state.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd64036 extends GuiCmdInfo {

    private char nickName;

    private String hexNickName;

    public Cmd64036(boolean c){
        cmdId = 0xFA24;
        this.req = c;
        cmdLength = 0x00;
    }

    public char getNickName(){ return this.nickName; }

    public void setNickName(char nickName){
        this.nickName = nickName;
        hexNickName = Converter.CharToHexString(nickName);
        cmdLength = Converter.getCmdLength(hexNickName);
    }

    public String GenerateReqPayload(){ return this.hexNickName; }
    /**
     * nickName, hexNickName and the command length are all updated, so GenerateReqPayload
     * returns the parsed value.
     */
    public void ParseReqPayload(String hex_n){
        setNickName(Converter.HexStringToChar(hex_n)[0]);
    }
}
