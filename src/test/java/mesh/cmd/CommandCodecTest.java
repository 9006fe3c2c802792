package mesh.cmd;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import mesh.NodeUniqueID;

class CommandCodecTest {

	/** Cmd0's response (a CmdInfo command) goes out and comes back into a fresh object. */
	@Test
	void cmdInfoResponseRoundTrip() {
		Cmd0 out = new Cmd0(false);
		out.SetRspCode((byte) 0x81);
		out.SetExpandedDevType((char) 0xE0A5);
		out.SetMinReqPreambles((byte) 5);
		out.SetMajorRevNum((byte) 7);
		out.SetDevRevLevel((byte) 2);
		out.SetSoftRevLevel((byte) 3);
		out.SetHdwRevLevelandPSC((byte) 0x2C);
		out.SetFlags((byte) 0x10);
		out.SetDevID(new byte[] { 0x12, (byte) 0xAB, 0x34 });
		out.SetMinRspPreambles((byte) 6);
		out.SetMaxDevVar((byte) 4);
		out.SetCCCounter((char) 0x8001);
		out.SetEFDevStatus((byte) 0x40);
		out.SetMIC((char) 0x1234);
		out.SetPLDC((char) 0xFFFE);
		out.SetDevProfile((byte) 0x81);

		byte[] frame = out.GenerateRspCmdByteArray();
		assertEquals(3 + 23, frame.length);
		assertEquals(23, frame[2], "length byte counts the payload");

		Cmd0 in = new Cmd0(false);
		in.ParseRspPayload(out.toString().substring(6));
		assertEquals(out.toString(), in.toString());
		assertEquals((char) 0xE0A5, in.GetExpandedDevType());
		assertEquals((char) 0xFFFE, in.GetPLDC());
		// the unique ID is the expanded device type followed by the device ID
		assertTrue(in.GetUniqueID().equals(new NodeUniqueID("001B1EE0A512AB34")));
	}

	/** Parsers only catch index exceptions: a short payload must be logged, not thrown. */
	@Test
	void shortPayloadKeepsTheFieldsBeforeTheGap() {
		Cmd0 in = new Cmd0(false);
		assertDoesNotThrow(() -> in.ParseRspPayload("05FEE0"));
		assertEquals((byte) 0xFE, in.GetIdentifier());
		assertEquals(0, in.GetExpandedDevType());
	}

	/** A GUI command: 2-byte id, 2-byte length, UTF-8 text that carries raw nicknames. */
	@Test
	void guiCommandRoundTrip() {
		Cmd64028 out = new Cmd64028(true);
		out.setEdgeInfo(-12.5, (char) 0xF980, (char) 0x0003, (char) 1, (char) 2, true);

		String frame = out.GenerateReqCmd();
		assertEquals("FA1C", frame.substring(0, 4));
		int length = Integer.parseInt(frame.substring(4, 8), 16);
		assertEquals(frame.length() / 2 - 4, length);

		Cmd64028 in = new Cmd64028(true);
		in.ParseReqPayload(frame.substring(8));
		assertEquals(-12.5, in.getSignalStrength());
		assertEquals((char) 0xF980, in.getSrcNickName());
		assertEquals((char) 0x0003, in.getDstNickName());
		assertEquals((char) 1, in.getEdgeType());
		assertEquals((char) 2, in.getGraphType());
		assertTrue(in.isUpdate());
	}

	/** Commands that carry no fields still frame under their own number, on the side they were made for. */
	@Test
	void fieldlessCommandsCarryTheirNumberAndSide() {
		for (GuiCmdInfo c : new GuiCmdInfo[] { new Cmd64000(false), new Cmd64041(false), new Cmd64044(false),
				new Cmd64200(false), new Cmd64201(false), new Cmd64202(false), new Cmd64400(false) })
			assertEquals(c.getClass().getSimpleName() + " rsp", "Cmd" + (int) c.GetCmdID() + (c.IsReq() ? " req" : " rsp"));
		for (CmdInfo c : new CmdInfo[] { new Cmd64043(false), new Cmd64042() })
			assertEquals(c.getClass().getSimpleName(), "Cmd" + (int) c.GetCmdID());
		assertFalse(new Cmd64043(false).IsReq());
	}

	/** CmdGeneric carries any other command number; its payload is raw bytes. */
	@Test
	void genericCommandRoundTrip() {
		CmdGeneric out = new CmdGeneric(true);
		out.SetID((char) 0x0301);
		out.SetPayload(new byte[] { 1, (byte) 0xFF, 0x7F });
		assertEquals("030103" + "01FF7F", out.toString());

		CmdGeneric in = new CmdGeneric(true);
		in.SetID((char) 0x0301);
		in.ParseReqPayload(out.GenerateReqPayload());
		assertArrayEquals(out.GetPayload(), in.GetPayload());
		assertEquals(out.toString(), in.toString());

		// a response payload starts with the response code
		CmdGeneric rsp = new CmdGeneric(false);
		rsp.ParseRspPayload("41AABB");
		assertArrayEquals(new byte[] { (byte) 0xAA, (byte) 0xBB }, rsp.GetPayload());
		assertEquals("41AABB", rsp.GenerateRspPayload());
	}
}
