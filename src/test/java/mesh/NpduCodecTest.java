/*
 * Writes NPDUs to bytes and parses them back, comparing each header field, the command list and
 * the toString output. The first frame uses the session-keyed short-address form, with a short
 * counter and response flags. The second uses the join form, with unique IDs, a proxy route, a
 * long counter and a command number that has no class of its own.
 */
package mesh;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import mesh.cmd.Cmd0;
import mesh.cmd.Cmd1;
import mesh.cmd.CmdGeneric;

class NpduCodecTest {

	private static NPDU parse(byte[] bytes) {
		NPDU in = new NPDU();
		// Parser must report success, so a failed parse stops the test here.
		assertTrue(in.Parser(bytes, bytes.length));
		return in;
	}

	/** A session-keyed response with short addresses and two commands, out and back. */
	@Test
	void headerAndCommandsRoundTrip() {
		NPDU out = new NPDU();
		out.SetTTL((byte) 0x20);
		out.SetASNSnippet((char) 0xA405);
		out.SetGraphID((char) 0x0101);
		out.SetDestNickName((char) 0xF980);
		out.SetSrcNickName((char) 0x0003);
		out.SetSecurityControl(NPDU.NWK_SECURITY_TYPE_SESSION_KEYED);
		out.SetShortCounter((byte) 0x9C);
		out.SetMIC(0xDEADBEEF);
		out.SetTransportRsp();
		out.SetTransportACK();
		out.SetTransportSeqNum((byte) 5);
		out.SetDevStatus((byte) 0x10);
		out.SetExtendedDevStatus((byte) 0x02);
		Cmd0 c0 = new Cmd0(false);
		c0.SetExpandedDevType((char) 0xE0A5);
		c0.SetDevID(new byte[] { 1, 2, 3 });
		Cmd1 c1 = new Cmd1(false);
		c1.SetPVU((byte) 32);
		c1.SetPV(-21.25f);
		out.GetCmds().add(c0);
		out.GetCmds().add(c1);

		byte[] bytes = out.toByteArray();
		// The stated length must match the number of bytes written.
		assertEquals(out.GetNPDULength(), bytes.length);

		NPDU in = parse(bytes);
		assertEquals((byte) 0x20, in.GetTTL());
		assertEquals((char) 0xA405, in.GetASNSnippet());
		assertEquals((char) 0x0101, in.GetGraphID());
		// The destination 0xF980 set above is expected to read back as the network manager.
		assertTrue(in.IsToNetworkManager());
		assertEquals((char) 0x0003, in.GetSrcNickName());
		assertEquals((byte) 0x9C, in.GetShortCounter());
		assertEquals(0xDEADBEEF, in.GetMIC());
		assertTrue(in.IsRSP() && in.IsTransportACK());
		assertEquals(5, in.GetTransportSeqNum());
		assertEquals((byte) 0x10, in.GetDevStatus());
		assertEquals((byte) 0x02, in.GetExtendedDevStatus());
		assertInstanceOf(Cmd0.class, in.GetCmds().get(0));
		assertEquals(-21.25f, ((Cmd1) in.GetCmds().get(1)).GetPV());
		assertEquals(out.toString(), in.toString());
		assertEquals("Command List : 0 1 ", NPDU.DisplayCmdList(in.GetCmds()));
	}

	/** Join form: long addresses, proxy and the 4-byte counter; unknown numbers become CmdGeneric. */
	@Test
	void joinHeaderBranches() {
		NPDU out = new NPDU();
		out.SetDestUniqueID(new NodeUniqueID("001B1E0000ABCDEF"));
		out.SetSrcUniqueID(NPDU.gwUID);
		out.SetProxtRoute((char) 0x0004);
		out.SetSecurityControl(NPDU.NWK_SECURITY_TYPE_JOIN_KEYED);
		// A value with its top bit set, 0x80000001, must come back equal.
		out.SetLongCounter(0x80000001);
		CmdGeneric g = new CmdGeneric(true);
		g.SetID((char) 769);
		g.SetPayload(new byte[] { 0x11, 0x22 });
		out.GetCmds().add(new Cmd0(true));
		out.GetCmds().add(g);

		byte[] bytes = out.toByteArray();
		assertEquals(out.GetNPDULength(), bytes.length);
		// On a full frame, NPDUHeaderParser returns the header length.
		assertEquals(out.GetNPDUHeaderLength(), new NPDU().NPDUHeaderParser(bytes, bytes.length));

		NPDU in = parse(bytes);
		assertTrue(in.IsJoinRequest() && in.IsREQ() && in.IsProxyRoute());
		assertTrue(in.GetSrcUniqueID().equals(NPDU.gwUID));
		assertEquals("001B1E0000ABCDEF", in.GetDestUniqueID().toString());
		assertEquals((char) 0x0004, in.GetProxyRoute());
		assertEquals(0x80000001, in.GetLongCounter());
		assertInstanceOf(CmdGeneric.class, in.GetCmds().get(1));
		assertEquals(769, in.GetCmds().get(1).GetCmdID());
		assertEquals(out.toString(), in.toString());

		// a frame cut anywhere before its first command is refused, not thrown on
		for (int n = 0; n < out.GetNPDUHeaderLength() + 3; n++) {
			byte[] cut = java.util.Arrays.copyOf(bytes, n);
			// Below the header length, NPDUHeaderParser returns -1. From the header length on it
			// returns that length, but with at most two bytes of the first command, Parser still
			// fails.
			assertEquals(n < out.GetNPDUHeaderLength() ? -1 : out.GetNPDUHeaderLength(), new NPDU().NPDUHeaderParser(cut, n));
			assertFalse(new NPDU().Parser(cut, n));
		}
	}
}
