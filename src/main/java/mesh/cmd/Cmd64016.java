/*
 * Carries a received message string as this command's request payload, kept as text and as hex.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64016 extends GuiCmdInfo {

    private String recvMsg;
    private String recvMsgHex;


    private static final Logger logger = Logger.getLogger(Cmd64016.class.getName());

    public Cmd64016(boolean b) {
        this.cmdId = (char)0xFA10;
        this.req = b;
        this.cmdLength = (char)0;
    }
    public String getRecvMsg() {
        return recvMsg;
    }
    public void setRecvMsg(String msg) {
        this.recvMsg = msg;
        this.recvMsgHex = Converter.StringToHexString(msg);
        // The length is derived from the hex form, so it follows the encoded size of the message
        // rather than its character count.
        this.cmdLength = Converter.getCmdLength(this.recvMsgHex);
    }
    
    @Override
    public String GenerateReqPayload() {        
        return recvMsgHex;
    }
    @Override
    public void ParseReqPayload(String hex_s) {
        // Parsing replaces both forms but leaves cmdLength from the last setRecvMsg.
        this.recvMsgHex = hex_s;
        recvMsg = Converter.HexStringToString(hex_s);
    }
}
