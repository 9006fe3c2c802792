/*
 * Stores a command ID and a request/response flag, which default to ID 0 and request; the
 * constructor is package-private.
 */
package mesh.cmd;

public abstract class BaseCmdInfo {
	private char cmdId = 0;
	private boolean isReq = true;
	
	public void SetCmdID(char id) {
		cmdId = id;
	}
	
	public char GetCmdID() {
		return this.cmdId;
	}
	
	public void SetCmdReq() {
		isReq = true;
	}
	
	public void SetCmdRsp() {
		isReq = false;
	}
	
	public boolean IsReq() {
		return isReq;
	}
	BaseCmdInfo() {
		
	}
}
