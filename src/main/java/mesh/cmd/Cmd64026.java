/*
 * Holds a node uid for command 0xFA1A as a char array and its hex encoding. GenerateReqPayload
 * returns the hex from setUidInfo, or the string last given to ParseReqPayload.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64026 extends GuiCmdInfo {

    private static Logger log = Logger.getLogger(Cmd64026.class.getName());
    private char[] uid;

    private String hexUid;

    public Cmd64026(boolean c){
        cmdId = 0xFA1A;
        this.req = c;
        cmdLength = 0x00;
        uid = new char[4];
    }

    public char[] getUid(){ return this.uid; }

    /**
     * cmdLength follows the real array length, which may differ from four.
     */
    public void setUidInfo(char[] uid){
        this.uid = uid;
        hexUid = Converter.CharArrayToHexString(uid);
        cmdLength = Converter.getCmdLength(hexUid);
    }

    public String GenerateReqPayload(){
        return this.hexUid;
    }

    public void ParseReqPayload(String hex_u){
        hexUid = hex_u;
        // The decoded array replaces uid whole, so its length follows the received hex rather than
        // the four chars allocated in the constructor.
        this.uid = Converter.HexStringToChar(hex_u);
    }

}
