/*
 * Holds a six-byte device tag, zero-filled by default; the string constructor uses only
 * 12-character input and SetDeviceTag only six-byte arrays, ignoring others.
 */
package mesh;

import mesh.util.Converter;

public class DeviceTag {

	private byte[] tag = new byte[6];

	public DeviceTag() {
		// init with zero value
	}

	public DeviceTag(String macAddrStr) {
		if (macAddrStr.length() == 12) {
			this.tag = Converter.HexStringToByte(macAddrStr);
		}
	}

	public void SetDeviceTag(byte tagByte[]) {
		if (tagByte.length == 6) {
			System.arraycopy(tagByte, 0, this.tag, 0, 6);
		}
	}

	public byte[] GetDeviceTag() {
		return this.tag;
	}
}
