/*
 * Carries a single nickname char for command 0xFA21. setNickName hex-encodes it with Converter and
 * sets cmdLength, GenerateReqPayload returns that hex, and ParseReqPayload decodes received hex
 * back into the char.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd64033 extends GuiCmdInfo {
    private char nickName;

    private String hexNickName;

    public Cmd64033(boolean c){
        cmdId = 0xFA21;
        this.req = c;
        cmdLength = 0x00;
    }

    public char getNickName(){ return this.nickName; }

    public void setNickName(char nickName){
        this.nickName = nickName;
        hexNickName = Converter.CharToHexString(nickName);
        cmdLength = Converter.getCmdLength(hexNickName);
    }

    public String GenerateReqPayload(){
        return this.hexNickName;
    }

    /**
     * Extra chars after the first are ignored; cmdLength is left as it was.
     */
    public void ParseReqPayload(String hex_n){
        hexNickName = hex_n;
        this.nickName = Converter.HexStringToChar(hex_n)[0];
    }
}
