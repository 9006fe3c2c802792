/*
 * Carries an outgoing message string as this command's request payload, kept as text and as hex.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64015 extends GuiCmdInfo {

    private String sendMsg;
    private String sendMsgHex;


    private static final Logger logger = Logger.getLogger(Cmd64015.class.getName());

    public Cmd64015(boolean b) {
        this.cmdId = (char)0xFA0F;
        this.req = b;
        this.cmdLength = (char)0;
    }
    public String getSendMsg() {
        return sendMsg;
    }
    public void setSendMsg(String msg) {
        this.sendMsg = msg;
        this.sendMsgHex = Converter.StringToHexString(msg);
        // The length is derived from the hex form, so it follows the encoded size of the message
        // rather than its character count.
        this.cmdLength = Converter.getCmdLength(this.sendMsgHex);
    }
    
    @Override
    public String GenerateReqPayload() {        
        return sendMsgHex;
    }
    @Override
    public void ParseReqPayload(String hex_s) {
        // Parsing replaces both forms but leaves cmdLength from the last setSendMsg.
        this.sendMsgHex = hex_s;
        sendMsg = Converter.HexStringToString(hex_s);
    }
}
