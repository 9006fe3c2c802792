/*
 * Declares a command with its own ID and an empty length; setMessage returns its argument
 * unchanged and stores nothing.
 */
package mesh.cmd;

import java.util.logging.Logger;

public class Cmd64005 extends GuiCmdInfo {
	
		private static final Logger logger = Logger.getLogger(Cmd64005.class.getName());
	
		
		
		public Cmd64005(boolean b) {
			this.cmdId = (char)0xFA05;
			this.req = b;
			this.cmdLength = (char)0;
		}
		
		public String setMessage(String str) {
			String tmp = "";
			tmp = str;
			return tmp;
		}

		
}
