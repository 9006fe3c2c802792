/*
 * Declares a command with only its ID, request flag and a zero length, and no payload fields.
 */
package mesh.cmd;

import java.util.logging.Logger;

public class Cmd64017 extends GuiCmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd64017.class.getName());

    public Cmd64017(boolean b) {
        this.cmdId = (char)0xFA11;
        this.req = b;
        this.cmdLength = (char)0;
    }



}
