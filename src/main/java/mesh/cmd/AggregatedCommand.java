/*
 * Holds a command number and its own copy of the data bytes; the reported length is the data
 * length plus 3, narrowed to a byte.
 */
package mesh.cmd;

public class AggregatedCommand {
	private char cmdNum;
	private byte[] data;
	public char GetCmdNum() {
		return cmdNum;
	}
	public byte[] GetCmdData() {
		return data;
	}
	public byte GetCmdLen() {
		return (byte)(3+data.length);
	}
	public AggregatedCommand(char num, byte[] data) {
		cmdNum = num;
		this.data = new byte[data.length];
		System.arraycopy(data, 0, this.data, 0, data.length);
	}
}
