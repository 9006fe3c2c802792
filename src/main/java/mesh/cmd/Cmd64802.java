/*
 * Carries text content on the response side only. setFileContent stores the text together with its
 * converted form and cmdLength. ParseRspPayload stores the received converted text and decodes it
 * back, so content and hexContent describe the same value.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64802 extends GuiCmdInfo {

    private static Logger logger = Logger.getLogger(Cmd64802.class.getName());
    private String content;
    private String hexContent;

    public Cmd64802(boolean req) {
        cmdId = (char) 0xfd22;
        this.req = req;
        cmdLength = 0;
    }

    public String getFileContent() {
        return this.content;
    }

    public void setFileContent(String content) {
        this.content = content;
        hexContent = Converter.StringToHexString(content);
        cmdLength = Converter.getCmdLength(hexContent);
    }

    @Override
    public String GenerateRspPayload() {
        return hexContent;
    }

    @Override
    public void ParseRspPayload(String hex_content) {
        hexContent = hex_content;
        this.content = Converter.HexStringToString(hex_content);
    }
}
