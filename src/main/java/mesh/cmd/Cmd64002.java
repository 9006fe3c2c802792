package mesh.cmd;

import java.util.logging.Logger;

/**
 * GUI communication
 *
 * FA02
 *
 */
public class Cmd64002 extends GuiCmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd64002.class.getName());

    /**
     * Carries no payload, so cmdLength stays 0 in both directions.
     */
    public Cmd64002(boolean req) {
        cmdId = (char) 0x0fa02;

        this.req = req;
        cmdLength = 0;
    }
}
