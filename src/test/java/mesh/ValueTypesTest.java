/*
 * Parses nicknames, unique IDs and network IDs from hex text in either case and writes them back.
 * It also checks that the ASN snippet a TimeSource reports equals the ASN's own snippet.
 */
package mesh;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ValueTypesTest {

	@Test
	void fromHexAndBack() {
		// outside text may be lower case
		NodeUniqueID uid = new NodeUniqueID("001b1ef981000002");
		assertTrue(uid.equals(NPDU.gwUID));
		assertEquals("001B1EF981000002", uid.toString().toUpperCase());
		byte[] five = uid.Get5ByteUniqueID();
		// The 5-byte form is the last five bytes of the 8-byte ID.
		assertArrayEquals(new byte[] { (byte) 0xF9, (byte) 0x81, 0, 0, 2 }, five);
		NodeUniqueID back = new NodeUniqueID();
		back.Set5ByteUniqueID(five);
		assertTrue(back.equals(uid));

		NodeNickname nm = new NodeNickname("F980");
		assertEquals((char) 0xF980, nm.GetNickName());
		assertArrayEquals(new byte[] { (byte) 0xF9, (byte) 0x80 }, nm.GetNickNameByteArray());
		assertEquals("F980", nm.toString().toUpperCase());

		NetworkID net = new NetworkID("a1b2");
		assertArrayEquals(new byte[] { (byte) 0xA1, (byte) 0xB2 }, net.getNetworkIdBytes());
		assertEquals("A1B2", net.toString().toUpperCase());
	}

	/** The NPDU's ASN snippet is the low 16 bits of the 5-byte ASN, however it is computed. */
	@Test
	void timeSourceSnippetMatchesAsn() {
		ASN asn = new ASN();
		asn.SetASN(new byte[] { (byte) 0x81, 2, 3, (byte) 0xA4, 5 });
		TimeSource ts = new TimeSource();
		ts.UpdateTimeSource(asn);
		// The snippet is the last two ASN bytes, A4 and 05.
		assertEquals((char) 0xA405, asn.GetASNSnippet());
		assertEquals(asn.GetASNSnippet(), ts.GetASNSnippet());
	}
}
