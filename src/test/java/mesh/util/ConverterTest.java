package mesh.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConverterTest {

	/**
	 * Edges the parsers rely on: empty input gives empty arrays, top-bit ints parse, getCmdLength
	 * does not parse, and short arrays throw AIOOBE, the only exception the parsers catch.
	 */
	@Test
	void edgesTheParsersRelyOn() {
		assertEquals(0, Converter.HexStringToByte("").length);
		assertEquals(0, Converter.HexStringToInt("").length);
		assertEquals(-2, Converter.HexStringToInt("FFFFFFFE")[0]);
		assertEquals(5, Converter.getCmdLength("3132#333435"));
		byte[] three = { 1, 2, 3 };
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> Converter.ByteArrayToInt(three, 0));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> Converter.ByteArrayToFloat(three, 0));
	}
}
