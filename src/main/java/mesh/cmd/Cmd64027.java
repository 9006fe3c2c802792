package mesh.cmd;

import java.util.logging.Logger;

/**
 * Carries no payload fields; it only sets 0xFA1B and zero for cmdLength.
 */
public class Cmd64027 extends GuiCmdInfo {

    private static Logger log = Logger.getLogger(Cmd64027.class.getName());

    public Cmd64027(boolean c){
        cmdId = 0xFA1B;
        this.req = c;
        cmdLength = 0x00;
    }
}
