/*
 * Carries a handshake seed as hex text. setHandShakeSeed converts an int with
 * Converter.IntToHexString, and both parse methods store a received string as it is. The same
 * stored string serves as both request and response payload, so whichever of these methods ran
 * last decides what is sent.
 */
package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64800 extends GuiCmdInfo {

    private static Logger logger = Logger.getLogger(Cmd64800.class.getName());
    private String hexSeed;

    public Cmd64800(boolean req) {
        cmdId = (char) 0xfd20;
        this.req = req;
        cmdLength = 0;
    }

    //initial handshake seed
    public void setHandShakeSeed(int seed) {
        hexSeed = Converter.IntToHexString(seed);
        // cmdLength is the length of the byte array that HexStringToByte makes from the seed text.
        cmdLength = (char) Converter.HexStringToByte(hexSeed).length;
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
        Converter.HexStringToInt(hex_handShake);
    }
    
    @Override
    public void ParseRspPayload(String hex_handShake) {
        hexSeed = hex_handShake;
        Converter.HexStringToInt(hex_handShake);
    }
}
