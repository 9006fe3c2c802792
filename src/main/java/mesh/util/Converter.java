/*
 * Turns numbers, floats, strings and enum constants into big-endian bytes and fixed-width
 * upper-case hex, and back. The hex readers all go through HexStringToByte and then read
 * fixed-size groups with the ByteArrayTo* methods, so trailing hex digits that don't fill a whole
 * group are dropped. Enum constants are written as one byte: most by their ordinal, nmAddrMode and
 * nmDLPDUType through their own byte tables.
 */
package mesh.util;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import mesh.*;

/**
 * Conversions between values, byte arrays and hex strings. Multi-byte values are big-endian,
 * hex strings are fixed-width, zero-padded and upper-case. The ByteArrayTo* methods index the
 * array directly, so a short array throws ArrayIndexOutOfBoundsException.
 */
public class Converter {

	/**
	 * Indexed by a 4-bit nibble, 0 to 15.
	 */
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private Converter() {
	}

	/* ---------------- hex strings ---------------- */

	public static String ByteToHexString(byte b) {
		// The mask is needed because b is sign-extended: (byte) 0xA5 is -91, -91 >> 4 is -6, and
		// -6 & 0x0F is 10, giving "A" and then "5".
		return "" + HEX[(b >> 4) & 0x0F] + HEX[b & 0x0F];
	}

	public static String ByteArrayToHexString(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b)
			sb.append(ByteToHexString(x));
		return sb.toString();
	}

	public static byte[] HexStringToByte(String s) {
		// An odd-length string loses its last digit. parseInt accepts lower case and throws
		// NumberFormatException on a non-hex pair. A pair above 7F wraps on the cast, so "FF"
		// gives -1.
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	public static String CharToHexString(char c) {
		return ByteArrayToHexString(CharToByteArray(c));
	}

	public static String CharArrayToHexString(char[] a) {
		StringBuilder sb = new StringBuilder(a.length * 4);
		for (char c : a)
			sb.append(CharToHexString(c));
		return sb.toString();
	}

	public static char[] HexStringToChar(String s) {
		byte[] b = HexStringToByte(s);
		// Four hex digits per char: "F9800003" gives { 0xF980, 0x0003 }.
		char[] c = new char[s.length() / 4];
		for (int i = 0; i < c.length; i++)
			c[i] = ByteArrayToChar(b, 2 * i);
		return c;
	}

	public static String IntToHexString(int i) {
		return ByteArrayToHexString(IntToByteArray(i));
	}

	public static int[] HexStringToInt(String s) {
		byte[] b = HexStringToByte(s);
		// Eight hex digits per int; a shorter remainder is ignored.
		int[] r = new int[s.length() / 8];
		for (int i = 0; i < r.length; i++)
			r[i] = ByteArrayToInt(b, 4 * i);
		return r;
	}

	public static String FloatToHexString(float f) {
		// Writes the raw IEEE 754 bits, so 1.0f gives "3F800000"; floatToIntBits folds every NaN
		// into one bit pattern.
		return IntToHexString(Float.floatToIntBits(f));
	}

	public static String FloatArrayToHexString(float[] a) {
		StringBuilder sb = new StringBuilder(a.length * 8);
		for (float f : a)
			sb.append(FloatToHexString(f));
		return sb.toString();
	}

	public static float[] HexStringToFloat(String s) {
		int[] bits = HexStringToInt(s);
		float[] f = new float[bits.length];
		for (int i = 0; i < f.length; i++)
			f[i] = Float.intBitsToFloat(bits[i]);
		return f;
	}

	/** Text as its UTF-8 bytes in hex: "42" gives "3432". */
	public static String StringToHexString(String s) {
		return ByteArrayToHexString(s.getBytes(StandardCharsets.UTF_8));
	}

	public static String HexStringToString(String h) {
		return new String(HexStringToByte(h), StandardCharsets.UTF_8);
	}

	/** "0A1B2C" gives "0A 1B 2C". */
	public static String HexStringToSeparatedHexString(String s) {
		StringBuilder sb = new StringBuilder();
		// A trailing odd digit is left out.
		for (int i = 0; i + 2 <= s.length(); i += 2) {
			if (i > 0)
				sb.append(' ');
			sb.append(s, i, i + 2);
		}
		return sb.toString();
	}

	/** The byte count of a hex payload; the payload is not parsed. */
	public static char getCmdLength(String hexPayload) {
		// An odd length rounds down.
		return (char) (hexPayload.length() / 2);
	}

	/* ---------------- byte arrays ---------------- */

	public static byte[] CharToByteArray(char c) {
		// Big-endian: 0xF980 gives { (byte) 0xF9, (byte) 0x80 }.
		return new byte[] { (byte) (c >> 8), (byte) c };
	}

	public static char ByteArrayToChar(byte[] b, int off) {
		// Each byte is masked to 0..255 before shifting; otherwise (byte) 0xF9 would sign-extend
		// and set the upper bits.
		return (char) (((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF));
	}

	public static byte[] IntToByteArray(int i) {
		return new byte[] { (byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i };
	}

	public static int ByteArrayToInt(byte[] b, int off) {
		return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8)
				| (b[off + 3] & 0xFF);
	}

	public static float ByteArrayToFloat(byte[] b, int off) {
		return Float.intBitsToFloat(ByteArrayToInt(b, off));
	}

	public static byte[] IntToTwoBytes(int x) {
		// Only the low 16 bits survive: 0x12345 gives { 0x23, 0x45 }.
		return new byte[] { (byte) (x >> 8), (byte) x };
	}

	public static int TwoBytesToInt(byte[] b) {
		// Reads only the first two bytes and returns 0 to 65535.
		return ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
	}

	/** Four big-endian bytes per element. */
	public static byte[] IntegerArrayListToByteArray(ArrayList<Integer> list) {
		byte[] b = new byte[list.size() * 4];
		for (int i = 0; i < list.size(); i++)
			System.arraycopy(IntToByteArray(list.get(i)), 0, b, 4 * i, 4);
		return b;
	}

	public static ArrayList<Integer> ByteArrayToIntegerArrayList(byte[] b) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		// One to three trailing bytes that don't fill an int are dropped.
		for (int i = 0; i + 4 <= b.length; i += 4)
			list.add(ByteArrayToInt(b, i));
		return list;
	}

	/** Element [0] holds the least significant 16 bits, [k] the bits 16k and up. */
	public static char[] LongToCharArray(long v) {
		char[] c = new char[4];
		for (int k = 0; k < c.length; k++)
			c[k] = (char) (v >>> (16 * k));
		return c;
	}

	/* ---------------- enums: one byte each ---------------- */

	private static <E extends Enum<E>> E ByteToEnum(E[] values, byte b) {
		// The mask reads the byte unsigned, 0 to 255, so (byte) 0x80 looks up index 128; an index
		// past the last constant gives null rather than an exception.
		int i = b & 0xFF;
		return i < values.length ? values[i] : null;
	}

	public static String SessionTypeToHexString(nmSessionType t) {
		// The byte is the ordinal, so reordering or inserting constants in nmSessionType changes
		// what is written and read; the same holds for each ordinal-based pair below.
		return ByteToHexString((byte) t.ordinal());
	}

	public static nmSessionType ByteToSessionType(byte b) {
		return ByteToEnum(nmSessionType.values(), b);
	}

	public static String TimerTypeToHexString(WirelessTimerType t) {
		return ByteToHexString((byte) t.ordinal());
	}

	public static WirelessTimerType ByteToTimerType(byte b) {
		return ByteToEnum(WirelessTimerType.values(), b);
	}

	public static String LinkTypeToString(nmLinkType t) {
		return ByteToHexString((byte) t.ordinal());
	}

	public static nmLinkType ByteToLinkType(byte b) {
		return ByteToEnum(nmLinkType.values(), b);
	}

	public static String LinkOptionToString(nmLinkOption o) {
		return ByteToHexString((byte) o.ordinal());
	}

	public static nmLinkOption ByteToLinkOption(byte b) {
		return ByteToEnum(nmLinkOption.values(), b);
	}

	public static String RequestFlagTypeToString(nmRequestFlagType t) {
		return ByteToHexString((byte) t.ordinal());
	}

	public static nmRequestFlagType ByteToRequestFlag(byte b) {
		return ByteToEnum(nmRequestFlagType.values(), b);
	}

	public static String AppDomainTypeToString(nmAppDomainType t) {
		return ByteToHexString((byte) t.ordinal());
	}

	public static nmAppDomainType ByteToAppDomainType(byte b) {
		return ByteToEnum(nmAppDomainType.values(), b);
	}

	public static byte NmPDUPriorityToByte(nmPDUPriority p) {
		return (byte) p.ordinal();
	}

	public static nmPDUPriority ByteToNmPDUPriority(byte b) {
		return ByteToEnum(nmPDUPriority.values(), b);
	}

	/* The wire bytes that nmAddrMode and nmDLPDUType declare, in declaration order. */
	private static final byte[] ADDR_MODE_BYTES = { 0x00, 0x02, 0x03, 0x04 };
	/**
	 * Each table needs one entry per constant of its enum. NmAddrModeToByte and NmDLPDUTypeToByte
	 * index the table by ordinal, so a missing entry throws ArrayIndexOutOfBoundsException.
	 */
	private static final byte[] DLPDU_TYPE_BYTES = { 0x00, 0x01, 0x02, 0x03, 0x07 };

	private static <E extends Enum<E>> E DeclaredByteToEnum(E[] values, byte[] bytes, byte b) {
		// Linear search for the byte; its position picks the constant, and a byte not in the
		// table, such as 0x01 for an address mode, gives null.
		for (int i = 0; i < bytes.length; i++)
			if (bytes[i] == b)
				return values[i];
		return null;
	}

	public static byte NmAddrModeToByte(nmAddrMode m) {
		return ADDR_MODE_BYTES[m.ordinal()];
	}

	public static nmAddrMode ByteToNmAddrMode(byte b) {
		return DeclaredByteToEnum(nmAddrMode.values(), ADDR_MODE_BYTES, b);
	}

	public static byte NmDLPDUTypeToByte(nmDLPDUType t) {
		return DLPDU_TYPE_BYTES[t.ordinal()];
	}

	public static nmDLPDUType ByteToNmDLPDUType(byte b) {
		return DeclaredByteToEnum(nmDLPDUType.values(), DLPDU_TYPE_BYTES, b);
	}
}
