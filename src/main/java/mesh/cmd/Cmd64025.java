package mesh.cmd;

import java.util.logging.Logger;

/**
 * Carries no payload fields; it only sets 0xFA19 and zero for cmdLength.
 */
public class Cmd64025 extends GuiCmdInfo {

    private static Logger log = Logger.getLogger(Cmd64025.class.getName());

    public Cmd64025(boolean c) {
        cmdId = 0xFA19;
        this.req = c;
        cmdLength = 0x00;
    }
}
