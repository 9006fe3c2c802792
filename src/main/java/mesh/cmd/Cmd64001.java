package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * GUI communication: network layer working state.
 *
 * FA01
 *
 */
public class Cmd64001 extends GuiCmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd64001.class.getName());

    private char networkLayerWorking;
    private String hexValue;

    public char getNetworkLayerWorking() {
        return networkLayerWorking;
    }

    /**
     * cmdLength is recomputed from the hex form so it follows the payload set here.
     */
    public void setNetworkLayerWorking(char isWorking) {
        networkLayerWorking = isWorking;
        hexValue = Converter.CharToHexString(isWorking);
        cmdLength = Converter.getCmdLength(hexValue);
    }

    public Cmd64001(boolean req) {
        cmdId = (char) 0x0fa01;

        this.req = req;
        cmdLength = 0;
    }

    /**
     * Null until setNetworkLayerWorking or ParseRspPayload has run.
     */
    @Override
    public String GenerateRspPayload() {
        return hexValue;
    }

    /**
     * cmdLength is recomputed from the payload, as in setNetworkLayerWorking.
     */
    public void ParseRspPayload(String payload) {
        hexValue = payload;
        networkLayerWorking = Converter.HexStringToChar(payload)[0];
        cmdLength = Converter.getCmdLength(payload);
    }
}
