/*
 * Holds a node unique ID as four chars and converts it to and from an 8-byte form, two bytes per
 * char, and a 5-byte tail of that form.
 */
package mesh;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import mesh.util.Converter;

public class NodeUniqueID implements Serializable {
	private char[] uniqueId;

	public NodeUniqueID() {
		this.uniqueId = new char[4];
	}

	/**
	 * Copies the first four chars, so a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public NodeUniqueID(char[] name) {
		this.uniqueId = new char[4];
		for (int i = 0; i < 4; i++)
			uniqueId[i] = name[i];
	}

	/**
	 * Construct a node ID from a hex string. If the string is not 16
	 * characters long, leave unique ID as null
	 * 
	 * @param hexStr
	 */
	public NodeUniqueID(String hexStr) {
		if (hexStr.length() == 16) {
			this.uniqueId = Converter.HexStringToChar(hexStr);
		} else {
			// With a null ID, equals, both byte getters and the setters that index the array throw
			// NullPointerException.
			this.uniqueId = null;
		}
	}

	/**
	 * Compares all four chars; it overloads rather than overrides Object.equals, so hash-based
	 * collections do not use it.
	 */
	public boolean equals(NodeUniqueID id) {
		char[] t = id.GetUniqueID();
		if (uniqueId[0] == t[0] && uniqueId[1] == t[1] && uniqueId[2] == t[2]
				&& uniqueId[3] == t[3])
			return true;
		else
			return false;
	}

	public char[] GetUniqueID() {
		return uniqueId;
	}

	public byte[] Get8ByteUniqueID() {
		byte[] tmp = new byte[8];
		byte[] a;
		int k = 0;
		for (int j = 0; j < 4; j++) {
			a = Converter.CharToByteArray(uniqueId[j]);
			tmp[k++] = a[0];
			tmp[k++] = a[1];
		}
		return tmp;
	}

	public byte[] Get5ByteUniqueID() {
		byte[] tmp = new byte[5];
		byte[] a;
		int k = 0;

		// Takes only byte 1 of char 1, then both bytes of chars 2 and 3, so it drops the first
		// three bytes of the 8-byte form.
		a = Converter.CharToByteArray(uniqueId[1]);
		tmp[k++] = a[1];
		for (int j = 2; j < 4; j++) {
			a = Converter.CharToByteArray(uniqueId[j]);
			tmp[k++] = a[0];
			tmp[k++] = a[1];
		}
		return tmp;
	}

	public void SetUniqueID(char[] name) {
		for (int i = 0; i < 4; i++)
			uniqueId[i] = name[i];
	}

	public void Set8ByteUniqueID(byte[] name) {
		int j = 0;
		uniqueId[0] = Converter.ByteArrayToChar(name, j);
		uniqueId[1] = Converter.ByteArrayToChar(name, j + 2);
		uniqueId[2] = Converter.ByteArrayToChar(name, j + 4);
		uniqueId[3] = Converter.ByteArrayToChar(name, j + 6);
	}

	public void Set5ByteUniqueID(byte[] name) {
		// Three fixed bytes lead, the five input bytes follow, and Set8ByteUniqueID reads the
		// chars at offsets 0, 2, 4 and 6.
		byte[] tmp = new byte[8];
		tmp[0] = 0x0;
		tmp[1] = 0x1B;
		tmp[2] = 0x1E;
		for (int k = 0; k < 5; k++)
			tmp[k + 3] = name[k];
				
		Set8ByteUniqueID(tmp);
	}

	@Override
	public String toString() {
		return Converter.CharArrayToHexString(this.uniqueId);

	}

	// support for serialization
	private void writeObject(ObjectOutputStream o) throws IOException {
		o.writeObject(this.uniqueId);
	}

	private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
		this.uniqueId = (char[]) o.readObject();
	}

}
