package mesh.cmd;

import java.util.logging.Logger;

/**
 * GUI communication
 *
 * Confirm connection with GUI (FA00).
 */
public class Cmd64000 extends GuiCmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd64000.class.getName());

    public Cmd64000(boolean req) {
        cmdId = 0xFA00;
        this.req = req;
    }
}
