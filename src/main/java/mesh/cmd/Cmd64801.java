/*
 * Carries a handshake seed both as an int and as hex text, and keeps the two in step.
 * setHandShakeSeed derives the text and cmdLength from the int, and the parse methods derive the
 * int from received text. The request and response payloads are the same stored text.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64801 extends GuiCmdInfo {

    private static Logger logger = Logger.getLogger(Cmd64801.class.getName());
    private int seed;
    private String hexSeed;

    public Cmd64801(boolean req) {
        cmdId = (char) 0xfd21;
        this.req = req;
        cmdLength = 0;
    }

    public int getSeed() {
        return this.seed;
    }

    public void setHandShakeSeed(int seed) {
        this.seed = seed;
        hexSeed = Converter.IntToHexString(seed);
        cmdLength = Converter.getCmdLength(hexSeed);
    }

    @Override
    public String GenerateReqPayload() {
        return hexSeed;
    }
    
    @Override
    public String GenerateRspPayload() {
        return hexSeed;
    }

    @Override
    public void ParseReqPayload(String hex_handShake) {
        hexSeed = hex_handShake;
        int[] handShakeVal = Converter.HexStringToInt(hex_handShake);
        // Only the first int from HexStringToInt is kept as the seed; an empty result throws an
        // uncaught ArrayIndexOutOfBoundsException.
        this.seed = handShakeVal[0];
    }
    
    @Override
    public void ParseRspPayload(String hex_handShake) {
        hexSeed = hex_handShake;
        int[] handShakeVal = Converter.HexStringToInt(hex_handShake);
        this.seed = handShakeVal[0];
    }
}
