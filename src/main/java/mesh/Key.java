/*
 * Holds a 16-byte key array that constructors and setKey fill in place via CmdInfo.copyByteArray;
 * getKey returns that same array, so edits through it change this key.
 */
package mesh;

import java.util.logging.Logger;

import mesh.cmd.CmdInfo;
import mesh.util.Converter;

public class Key {

	private byte[] key = { 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0 };

	static {
		Logger.getLogger(Key.class.getName());
	}

	public Key() {

	}

	public Key(byte[] k) {
		CmdInfo.copyByteArray(k, key);
	}

	public byte[] getKey() {
		return key;
	}

	public void setKey(byte[] k) {
		CmdInfo.copyByteArray(k, key);
	}

	@Override
	public String toString() {
		return Converter.ByteArrayToHexString(this.key);
	}

}
