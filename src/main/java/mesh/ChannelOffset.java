/*
 * Holds a byte channel offset, NOT_SPECIFIED unless given, that increment advances modulo
 * CHANNEL_NUM.
 */
package mesh;

public class ChannelOffset {
	private byte offset;

	public ChannelOffset() {
		this.offset = NOT_SPECIFIED;
	}

	public ChannelOffset(byte os) {
		this.offset = os;
	}

	public void setOffset(byte off) {
		this.offset = off;
	}

	public byte getOffset() {
		return this.offset;
	}

	public void increment() {
		// Example: 15 becomes 16 and then 0; from 127 the byte add overflows to -128, which also
		// gives 0.
		this.offset += 1;
		this.offset %= CHANNEL_NUM;
	}

	public static byte NOT_SPECIFIED = 127;
	public static byte MININUM = 0;
	public static byte MAXIMUM = 15;
	public static byte CHANNEL_NUM = 16;

}
