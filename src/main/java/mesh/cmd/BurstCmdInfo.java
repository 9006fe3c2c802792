/*
 * Pairs a command number with a received count; both are set once by the constructor.
 */
package mesh.cmd;

public class BurstCmdInfo {
	private char cmdNum;
	private int numRecv;
	public char GetCmdNum() {
		return cmdNum;
	}
	public int GetNumRecv() {
		return numRecv;
	}
	public BurstCmdInfo(char CmdNum, int NumRecv) {
		cmdNum = CmdNum;
		numRecv = NumRecv;
	}
}
