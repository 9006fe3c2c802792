/*
 * Holds a one-char node nickname; the no-argument constructor hands out sequential values from a
 * shared static counter, while the other constructors and SetNickName assign a value directly.
 */
package mesh;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import mesh.util.Converter;

public class NodeNickname implements Serializable {
	private char nickName;

	/**
	 * Starts at 1 and is shared by all instances; char arithmetic wraps it from 65535 back to 0.
	 */
	private static char nextNickName = 1;

	public NodeNickname() {
		this.nickName = nextNickName;
		nextNickName++;
	}

	public NodeNickname(char name) {
		this.nickName = name;
	}

	public NodeNickname(String hexStr) {
		if (hexStr.length() == 4) {
			this.nickName = Converter.HexStringToChar(hexStr)[0];
		} else {
			this.nickName = 0;
		}
	}

	public boolean equals(NodeNickname id) {
		char temp = id.GetNickName();
		if (this.nickName == temp) {
			return true;
		}
		return false;
	}

	public char GetNickName() {
		return nickName;
	}

	public byte[] GetNickNameByteArray() {
		return Converter.CharToByteArray(this.nickName);
	}

	public void SetNickName(char name) {
		this.nickName = name;
	}

	@Override
	public String toString() {
		return Converter.CharToHexString(this.nickName);
	}

	// support for serialization
	private void writeObject(ObjectOutputStream o) throws IOException {
		// Custom serialization writes the char boxed as a Character; readObject casts it back, and
		// the static counter is never saved.
		o.writeObject(this.nickName);
	}

	private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
		this.nickName = (Character) o.readObject();
	}

}
