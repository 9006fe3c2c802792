/*
 * Builds one instance of each listed command class with small distinct field values and checks its
 * frame both ways. An ordinary command is joined with a Cmd1 of the same direction, split again by
 * NPDU.PayloadParser and serialised again. Its own payload slice is then parsed into a fresh
 * instance. Each of these steps must give back the same bytes. A GUI command is checked only for a
 * length field that matches its held length, and for giving the identical frame again after
 * parsing.
 */
package mesh.cmd;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Vector;
import java.util.stream.Stream;

import org.junit.jupiter.api.Named;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import mesh.Key;
import mesh.NPDU;
import mesh.nmAppDomainType;
import mesh.nmRequestFlagType;
import mesh.nmTimeTableEntry;
import mesh.util.Converter;

/**
 * Each command class whose length byte, parsed field or parse method was mended: its frame,
 * followed by a Cmd1 in one payload, splits with NPDU.PayloadParser into the same two commands,
 * and parses back (through NPDU's mapping and through the class's own Parse…Payload) to the same
 * bytes. GUI commands carry a 2-byte length that PayloadParser does not read, so they are only
 * parsed back through GuiCmdInfo.
 */
class CmdFrameRoundTripTest {

	/**
	 * Each row is a fully set-up command, and its values are distinct, so a field read from the
	 * wrong offset changes the regenerated bytes and fails the comparison.
	 */
	static Stream<Named<Object>> rows() {
		Cmd9 c9 = new Cmd9(false); c9.SetExtendedFieldDeviceStatus((byte) 1); c9.SetVariableCode((byte) 2);
		c9.SetVariableClassification((byte) 3); c9.SetUnitsCode((byte) 4); c9.SetVariableValue(new byte[] {5, 6, 7, 8});
		c9.SetVariableStatus((byte) 9); c9.SetTimestamp(new byte[] {10, 11, 12, 13});
		Cmd15 c15 = new Cmd15(false); c15.SetRspCode((byte) 1); c15.SetASC((byte) 2); c15.SetTFC((byte) 3);
		c15.SetULRVUC((byte) 4); c15.SetURV(1.5f); c15.SetLRV(-2.25f); c15.SetDV(3f); c15.SetWPC((byte) 5); c15.SetACF((byte) 6);
		Cmd19 c19 = new Cmd19(true); c19.SetFAN(new byte[] {1, 2, 3});
		Cmd60 c60 = new Cmd60(false); c60.SetRspCode((byte) 1); c60.SetRspACNC((byte) 2); c60.SetRspACUC((byte) 3);
		c60.SetRspACL(4.5f); c60.SetRspACPR(5.5f);
		Cmd61 c61 = new Cmd61(false); c61.SetRspCode((byte) 1); c61.SetPVACUC((byte) 2); c61.SetPVAL(3f); c61.SetPVUC((byte) 4);
		c61.SetPV(5f); c61.SetSVUC((byte) 6); c61.SetSV(7f); c61.SetTVUC((byte) 8); c61.SetTV(9f); c61.SetQVUC((byte) 10); c61.SetQV(11f);
		Cmd63 c63 = new Cmd63(false); c63.SetRspCode((byte) 1); c63.SetRspACNC((byte) 2); c63.SetASC((byte) 3); c63.SetTFC((byte) 4);
		c63.SetULRVUC((byte) 5); c63.SetURV(6f); c63.SetLRV(7f); c63.SetDV(8f); c63.SetACF((byte) 9);
		Cmd75 c75 = new Cmd75(true); c75.SetIoCard((byte) 1); c75.SetChannel((byte) 2); c75.SetSubDevPollingAddr((byte) 3);
		Cmd97 c97q = new Cmd97(true); c97q.SetAN((byte) 1); c97q.SetAC((byte) 2); c97q.SetDVC((byte) 3); c97q.SetCN((char) 0x0405);
		c97q.SetTD(new byte[] {6, 7, 8}); c97q.SetTT(0x090A0B0C);
		Cmd97 c97r = new Cmd97(false); c97r.SetRspCode((byte) 1); c97r.SetRspAN((byte) 2); c97r.SetRspAC((byte) 3);
		c97r.SetRspDVC((byte) 4); c97r.SetRspCN((char) 0x0506); c97r.SetRspTD(new byte[] {7, 8, 9}); c97r.SetRspTT(0x0A0B0C0D);
		Cmd110 c110 = new Cmd110(false); c110.SetRspCode((byte) 1); c110.SetSVUC((byte) 3); c110.SetSV(4f); c110.SetTVUC((byte) 5);
		c110.SetTV(6f); c110.SetQVUC((byte) 7); c110.SetQV(8f); c110.SetPVUC((byte) 2); c110.SetPV(2.5f);
		// d is the hex text of bytes 1 to 54 in order, 108 characters; it and its first 22
		// characters (bytes 1 to 11) fill the variable parts of the Cmd178 response string.
		String d = "";
		for (int i = 1; i <= 54; i++)
			d += Converter.ByteToHexString((byte) i);
		// This response is loaded through ParseRspPayload instead of setters, so this row also
		// depends on that parser reading every field that the generator later writes.
		Cmd178 c178 = new Cmd178(false); c178.ParseRspPayload("0702000936" + d + "00300E" + d.substring(0, 22) + "000102");
		Cmd793 c793q = new Cmd793(true); c793q.SetDate((char) 0x0102); c793q.SetDay(0x03040506);
		Cmd793 c793r = new Cmd793(false); c793r.SetRspCode((byte) 1); c793r.SetRspDate((char) 0x0203); c793r.SetRspDay(0x04050607);
		Cmd794 c794 = new Cmd794(false); c794.SetRspCode((byte) 1); c794.SetRspDate((char) 0x0203); c794.SetRspDay(0x04050607);
		Cmd823 c823 = new Cmd823(false); c823.SetRspCode((byte) 1); c823.SetRspNickName((char) 0x0203); c823.SetRspNonceCounter(0x04050607);
		c823.SetRspKey(new Key(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
		Cmd833 c833 = new Cmd833(false); c833.SetRspCode((byte) 1); c833.SetRspUniqueID(new byte[] {2, 3, 4, 5, 6}); c833.SetRspNbrIndex((byte) 7);
		// Two neighbor entries make the payload carry a repeated block, which the parse back must
		// read as two entries for the bytes to match.
		c833.AddRspNbrHlthInfo(new NeighborHealthInfo((char) 0x0809, (byte) -40, 10, 11, 12));
		c833.AddRspNbrHlthInfo(new NeighborHealthInfo((char) 0x0A0B, (byte) -50, 13, 14, 15));
		Cmd835 c835 = new Cmd835(false); c835.SetRspCode((byte) 1); c835.SetRspUniqueID(new byte[] {2, 3, 4, 5, 6});
		c835.AddRspBurstCmdInfo(new BurstCmdInfo((char) 9, 100)); c835.AddRspBurstCmdInfo(new BurstCmdInfo((char) 48, 200));
		Cmd840 c840 = new Cmd840(false); c840.SetRspCode((byte) 1); c840.SetRspUniqueID(new byte[] {2, 3, 4, 5, 6});
		c840.SetRspNumGraphsActive((char) 7); c840.SetRspNumNeighbors((byte) 8); c840.SetRspAverageLatency(9);
		c840.SetRspDateRecentJoin(new byte[] {10, 11, 12}); c840.SetRspStandardLatencyDeviation(13);
		Cmd977 c977 = new Cmd977(false); c977.SetRspCode((byte) 1); c977.SetRspRouteID((byte) 2); c977.SetRspRemainNum((byte) 3);
		Cmd98 c98 = new Cmd98(false); c98.SetRspCode((byte) 1); c98.SetRspSTA((byte) 2); c98.SetRspCN((char) 0x0304);
		c98.SetRspData(new byte[] {5, 6, 7});
		Cmd99 c99q = new Cmd99(true); c99q.SetSTA((byte) 1); c99q.SetCN((char) 0x0203); c99q.SetData(new byte[] {4, 5});
		Cmd99 c99r = new Cmd99(false); c99r.SetRspCode((byte) 1); c99r.SetRspSTA((byte) 2); c99r.SetRspCN((char) 0x0304);
		c99r.SetRspData(new byte[] {5, 6, 7});
		Cmd64513 c64513 = new Cmd64513(false); c64513.SetRspCode((byte) 1); c64513.SetMajorVersion((byte) 2);
		c64513.SetMinorVersion((byte) 3); c64513.SetUniqueID(new byte[] {4, 5, 6, 7, 8}); c64513.SetSvnVersion(9); c64513.SetSvnVersion(10);
		CmdGeneric gen = new CmdGeneric(false); gen.SetID((char) 0x1234); gen.SetPayload(new byte[] {5, 6, 7});
		Cmd170 c170 = new Cmd170(false); c170.SetData(new byte[] {1, 2, 3});
		Cmd171 c171 = new Cmd171(false); c171.SetData(new byte[] {1, 2, 3});
		Cmd64004 c64004 = new Cmd64004(false); c64004.setRspCode((byte) 0); c64004.setRspDevice(0x0A0B);
		// NumToRead is 2 to match the two table entries passed next; the same holds for the two
		// route entries given to Cmd802.
		Cmd800 c800 = new Cmd800(false); c800.SetRspCode((byte) 1); c800.SetRspTimeTableIndex((byte) 2); c800.SetRspNumToRead((byte) 2);
		c800.SetRspTimeTableEntries(new nmTimeTableEntry[] {
				new nmTimeTableEntry((byte) 1, nmRequestFlagType.Sink, nmAppDomainType.Maintanence, (char) 0x0203, 1000, (byte) 4),
				new nmTimeTableEntry((byte) 5, nmRequestFlagType.Source, nmAppDomainType.BurstMsg, (char) 0x0607, 2000, (byte) 8) });
		RouteEntrySummary r1 = new RouteEntrySummary(), r2 = new RouteEntrySummary();
		// Only r1 sets SRAttached, so the two summaries also differ in that field.
		r1.SetRouteID((byte) 1); r1.SetNickname((char) 0x0203); r1.SetGraphID((char) 0x0405); r1.SetSRAttached((byte) -1);
		r2.SetRouteID((byte) 2); r2.SetNickname((char) 0x0607); r2.SetGraphID((char) 0x0809);
		Cmd802 c802 = new Cmd802(false); c802.SetRspCode((byte) 1); c802.SetRspRouteIndex((byte) 2); c802.SetRspNumActiveRoute((byte) 3);
		c802.SetRspNumRouteRemaining((byte) 4); c802.SetRspNumToRead((byte) 2); c802.SetRspRouteEntries(new RouteEntrySummary[] {r1, r2});
		Cmd3 c3 = new Cmd3(false); c3.SetSV(2f); c3.SetPV(1f);
		Cmd64610 c64610 = new Cmd64610(true); c64610.setVertexInfo(1, 2, "");
		Cmd64611 c64611 = new Cmd64611(true); c64611.setVertexInfo(1, 2, "3", "4", "5", true, false);
		Cmd64001 c64001 = new Cmd64001(false); c64001.setNetworkLayerWorking((char) 1);
		Cmd64040 c64040 = new Cmd64040(true); c64040.setDeviceInfo("dev-1");
		Cmd64612 c64612 = new Cmd64612(true); c64612.setDeviceInfo(true, false, true, false, true); c64612.setCapacityInfo("1", "2");
		c64612.setPowerAllInfo("3", "4"); c64612.setPowerLeftInfo("5", "6"); c64612.setWeightInfo("7", "8");
		c64612.setSignalStrengthInfo("9", "10"); c64612.setScanPeriodInfo("11", "12"); c64612.setPruneInfo();
		// Requests and responses of Cmd97, Cmd99, Cmd178 and Cmd793 are separate rows. The label
		// is the simple class name plus req or rsp, read through CmdInfo or GuiCmdInfo, so every
		// row must be one of the two.
		return Stream.<Object>of(c9, c15, c19, c60, c61, c63, c75, new Cmd76(true), c97q, c97r, c110, new Cmd178(true), c178,
				c793q, c793r, c794, c823, c833, c835, c840, c977, c98, c99q, c99r, c64513, gen, c170, c171, c64004, c800, c802,
				c64001, c64040, c64612, c3, c64610, c64611)
				.map(c -> Named.of(c.getClass().getSimpleName() + ((c instanceof CmdInfo ? ((CmdInfo) c).IsReq()
						: ((GuiCmdInfo) c).IsReq()) ? " req" : " rsp"), c));
	}

	/**
	 * The display name is the row's Named label, so a failure names the class and direction.
	 */
	@ParameterizedTest(name = "{0}")
	@MethodSource("rows")
	void frameSplitsAndParsesBack(Object cmd) throws Exception {
		// In a GUI frame the first 4 hex characters are the ID and the next 4 the length, so the
		// payload starts at character 8.
		if (cmd instanceof GuiCmdInfo) {
			// p is a fresh instance of the same class and direction, made through the class's
			// boolean constructor, which every row class must have.
			GuiCmdInfo c = (GuiCmdInfo) cmd, p = (GuiCmdInfo) cmd.getClass().getConstructor(boolean.class).newInstance(c.IsReq());
			char held = c.GetCmdLength();
			String frame = c.IsReq() ? c.GenerateReqCmd() : c.GenerateRspCmd();
			// The length field must equal the length the command held before generating; for
			// example, 001A in the frame must match a held value of 26.
			assertEquals(Integer.parseInt(frame.substring(4, 8), 16), held);
			if (c.IsReq()) p.ParseReqPayload(frame.substring(8)); else p.ParseRspPayload(frame.substring(8));
			// Regenerating from the parsed copy must give the identical frame text.
			assertEquals(frame, c.IsReq() ? p.GenerateReqCmd() : p.GenerateRspCmd());
			return;
		}
		CmdInfo c = (CmdInfo) cmd, p = (CmdInfo) cmd.getClass().getConstructor(boolean.class).newInstance(c.IsReq());
		// The trailing Cmd1 has the same direction, so one transport byte describes both commands,
		// and its position shows where the parser resumes.
		Cmd1 next = new Cmd1(c.IsReq());
		next.SetPVU((byte) 7);
		next.SetPV(1.5f);
		byte[] both = CmdManipulation.CmdVectorToByteArray(new Vector<CmdInfo>(List.of(c, next)));

		NPDU npdu = new NPDU();
		// The transport byte decides whether PayloadParser maps IDs to request or response
		// classes; 0 selects requests.
		npdu.SetTransportByte(c.IsReq() ? 0 : NPDU.TBYTE_RSP_MASK);
		assertTrue(npdu.PayloadParser(both, both.length));
		// Exactly two commands with a Cmd1 second means c's length byte let the parser step
		// precisely past c's payload. A wrong length would misalign the Cmd1 or yield a different
		// count.
		assertEquals(2, npdu.GetCmds().size());
		assertEquals(Cmd1.class, npdu.GetCmds().get(1).getClass());
		// Serialising the parsed commands again must give back the input bytes.
		assertArrayEquals(both, CmdManipulation.CmdVectorToByteArray(npdu.GetCmds()));

		// The ID is copied because some classes, such as CmdGeneric, take their number from SetID
		// rather than from the class.
		p.SetCmdID(c.GetCmdID());
		// Each frame starts with 2 ID bytes and 1 length byte, which is 6 hex characters, so this
		// slices only c's payload. With a length of 4 it takes characters 6 to 14 and stops before
		// the Cmd1.
		String payload = Converter.ByteArrayToHexString(both).substring(6, 6 + 2 * c.GetCmdLength());
		if (c.IsReq()) p.ParseReqPayload(payload); else p.ParseRspPayload(payload);
		// The parsed copy, followed by the same Cmd1, must serialise to the same bytes as the
		// original pair.
		assertArrayEquals(both, CmdManipulation.CmdVectorToByteArray(new Vector<CmdInfo>(List.of(p, next))));
	}
}
