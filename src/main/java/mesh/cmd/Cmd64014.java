/*
 * Declares a command that sets only its ID, request flag and zero length.
 */
package mesh.cmd;

import java.util.logging.Logger;

public class Cmd64014 extends GuiCmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd64014.class.getName());
	
	public Cmd64014(boolean b) {
		this.cmdId = (char)0xFA0E;
		this.req = b;
		this.cmdLength = (char)0;
	}

}
