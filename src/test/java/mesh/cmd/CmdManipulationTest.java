/*
 * Checks that CmdManipulation joins CmdInfo commands by plain concatenation and GUI commands
 * behind a 2-byte total length, and that the List and Vector variants give identical bytes.
 */
package mesh.cmd;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class CmdManipulationTest {

	/**
	 * Joins the arrays in order into one byte array; the expected frames come from each command's
	 * own generator.
	 */
	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream s = new ByteArrayOutputStream();
		for (byte[] p : parts)
			s.writeBytes(p);
		return s.toByteArray();
	}

	/** Commands are joined in order, each in its own direction, with no prefix. */
	@Test
	void joinsTwoCommands() {
		Cmd0 req = new Cmd0(true);
		CmdGeneric gen = new CmdGeneric(true);
		gen.SetID((char) 0x0301);
		gen.SetPayload(new byte[] { 9, 8 });
		Cmd1 rsp = new Cmd1(false);
		rsp.SetPV(1.5f);

		byte[] expected = concat(req.GenerateReqCmdByteArray(), gen.GenerateReqCmdByteArray(),
				rsp.GenerateRspCmdByteArray());
		// Each frame has a 3-byte header: the Cmd0 request adds no payload, the generic command
		// adds its 2 bytes and the Cmd1 response adds 6.
		assertEquals(3 + 5 + 9, expected.length);
		assertArrayEquals(expected, CmdManipulation.CmdListToByteArray(new ArrayList<>(List.of(req, gen, rsp))));
		assertArrayEquals(expected, CmdManipulation.CmdVectorToByteArray(new Vector<>(List.of(req, gen, rsp))));
	}

	/** The GUI frame starts with 2 bytes holding its total length, those 2 bytes included. */
	@Test
	void guiFrameCarriesTotalLength() {
		Cmd64028 edge = new Cmd64028(true);
		edge.setEdgeInfo(3.0, (char) 0xF981, (char) 7, (char) 0, (char) 1, false);
		Cmd64003 seq = new Cmd64003(false);
		seq.setSequenceNumber(42);

		byte[] body = concat(edge.GenerateReqCmdByteArray(), seq.GenerateRspCmdByteArray());
		byte[] frame = CmdManipulation.GuiCmdListToByteArray(new ArrayList<>(List.of(edge, seq)));
		assertEquals(body.length + 2, frame.length);
		// The length is big-endian over the first two bytes; a 30-byte frame would start 0x00,
		// 0x1E.
		assertEquals(frame.length, ((frame[0] & 0xFF) << 8) | (frame[1] & 0xFF));
		assertArrayEquals(body, Arrays.copyOfRange(frame, 2, frame.length));
		assertArrayEquals(frame, CmdManipulation.GuiCmdVectorToByteArray(new Vector<>(List.of(edge, seq))));
		// the sequence number rides as text: "42" is 2 bytes
		assertArrayEquals(new byte[] { (byte) 0xFA, 0x03, 0, 2, '4', '2' },
				Arrays.copyOfRange(frame, frame.length - 6, frame.length));
	}
}
