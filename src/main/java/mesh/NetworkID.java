/*
 * Holds a two-byte network ID, set from bytes or a four-character hex string and compared by
 * content.
 */
package mesh;

import java.util.Arrays;

import mesh.cmd.CmdInfo;
import mesh.util.Converter;

public class NetworkID {

	private byte[] networkId = new byte[2];

	public NetworkID() {

	}

	public NetworkID(byte[] id) {
		CmdInfo.copyByteArray(id, this.networkId);
	}

	public NetworkID(String hexString) {
		// A string of any other length leaves both bytes at zero, since the array is never
		// written.
		if (hexString.length() == 4) {
			byte[] bytes = Converter.HexStringToByte(hexString);
			CmdInfo.copyByteArray(bytes, this.networkId);
		}
	}

	public byte[] getNetworkIdBytes() {
		return this.networkId;
	}

	/**
	 * Overloads rather than overrides Object.equals, so only calls whose argument type is
	 * NetworkID use this byte comparison.
	 */
	public boolean equals(NetworkID id) {
		byte[] temp = id.getNetworkIdBytes();
		if (Arrays.equals(this.networkId, temp)) {
			return true;
		}
		return false;
	}

	public void setNetworkIdBytes(byte[] value) {
		CmdInfo.copyByteArray(value, this.networkId);
	}

	@Override
	public String toString() {
		return Converter.ByteArrayToHexString(this.networkId);
	}
}
