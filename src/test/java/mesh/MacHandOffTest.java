/*
 * Sends requests from a network manager side, built with NwkServiceTest's fixtures, to field
 * devices reached through a graph or a source route. It checks the MAC frame and the source-route
 * fields of the parsed header. A second test writes MAC indications to bytes and parses them back,
 * for both short and enum source addressing.
 */
package mesh;

import static mesh.NwkServiceTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import mesh.interfacemsg.AppToNwkTxReqMsg;
import mesh.interfacemsg.MacToNwkDataMsg;
import mesh.interfacemsg.MacToNwkTxCnfMsg;
import mesh.interfacemsg.MacToNwkTxIndMsg;
import mesh.interfacemsg.NwkToMacTxReqMsg;

/** From an application request to the MAC frame, and MAC indications back. */
class MacHandOffTest {

	/** Adds a device reached through a graph (neighbour given) or a source route to the manager's side. */
	static void addDevice(Side side, char nick, char neighbour, char[] sourceRoute) {
		// The nickname doubles as the device's first constructor argument and as the last char of
		// its unique ID; only the nickname map gets the device.
		nmDevice dev = new nmDevice(nick, new NodeUniqueID(new char[] { 0, 0, 0, nick }), new NodeNickname(nick),
				nmDeviceType.FIELDDEVICE, key());
		dev.EstablishUnicastSession(new NodeNickname(nick), key());
		nmGraphEntry graph = null;
		// A graph is built only when there is no source route, so the neighbour argument is
		// ignored when a route is given.
		if (sourceRoute == null) {
			graph = new nmGraphEntry(1, new NodeNickname(nick));
			graph.AddNeighbor(new NodeNickname(neighbour));
		}
		dev.GetUnicastSession().AddRouteEntry(new nmRouteEntry((short) 1, new NodeNickname(nick), graph,
				sourceRoute == null ? null : new nmSourceRouteEntry(sourceRoute), nmRouteType.ROUTE_TYPE_MAINTENANCE));
		side.nicks.put(dev.GetNickname().toString(), dev);
	}

	/** The encrypted NPDU for the device, its parsed header, and the MAC frame built for it. */
	static byte[][] send(Side side, char nick, NPDU header) {
		AppToNwkTxReqMsg req = request(nick, REQ);
		byte[] npdu = side.service.HandleAppDataToNPDU(req);
		// The caller's header is filled here so the caller can inspect the source-route fields
		// after the call.
		header.NPDUHeaderParser(npdu, npdu.length);
		return new byte[][] { npdu, ((NwkToMacTxReqMsg) side.service.BldMacDataReqMsg(req, header, npdu)).toByteArray() };
	}

	static void assertFrame(byte[][] sent, char nextHop) {
		byte[] mac = sent[1];
		// The next hop sits in bytes 4 and 5, with byte 5 as the high byte: next hop 0x0007 shows
		// as mac[4] = 0x07, mac[5] = 0x00. The frame must also end with the NPDU unchanged.
		assertEquals(nextHop, (char) (((mac[5] & 0xFF) << 8) | (mac[4] & 0xFF)));
		assertArrayEquals(sent[0], Arrays.copyOfRange(mac, mac.length - sent[0].length, mac.length));
	}

	@Test
	void macFrameTakesTheNextHopOfTheRoute() {
		Side nm = nm();
		addDevice(nm, (char) 0x0010, (char) 0x0007, null);
		addDevice(nm, (char) 0x0020, (char) 0, new char[] { GW, 0x0007, 0x0020 });
		addDevice(nm, (char) 0x0005, (char) 0, new char[] { GW, 1, 2, 3, 4, 5 });

		NPDU header = new NPDU();
		assertFrame(send(nm, (char) 0x0010, header), (char) 0x0007);

		header = new NPDU();
		// With a source route, the next hop is the route's first entry, GW; three entries fit in
		// the first field, padded with one 0xFFFF.
		assertFrame(send(nm, (char) 0x0020, header), GW);
		assertFalse(header.IsSourceRoute2());
		assertArrayEquals(new char[] { GW, 0x0007, 0x0020, 0xFFFF }, header.GetSourceRoute1());

		header = new NPDU();
		send(nm, (char) 0x0005, header);
		// Six entries overflow: the first four fill the first field, and the other two start the
		// second field, padded with 0xFFFF.
		assertArrayEquals(new char[] { GW, 1, 2, 3 }, header.GetSourceRoute1());
		assertArrayEquals(new char[] { 4, 5, 0xFFFF, 0xFFFF }, header.GetSourceRoute2());
	}

	@Test
	void macIndicationParsesBackForShortAndEnumSources() {
		for (nmAddrMode mode : new nmAddrMode[] { nmAddrMode.NWK_ADDR_MODE_SHORT, nmAddrMode.NWK_ADDR_MODE_ENUM }) {
			// The source and destination modes are both set to the mode under test.
			MacToNwkTxIndMsg ind = new MacToNwkTxIndMsg((char) 0, mode, null, new NodeNickname((char) 0x1234), mode,
					null, new NodeNickname((char) 0xFFFF), nmPDUPriority.NWK_PDU_PRIORITY_DATA, (byte) 0x55, (byte) 3,
					new byte[] { 7, 8, 9 });
			ind.SetDstNetID(new byte[] { 0x0A, 0x0B });
			MacToNwkTxIndMsg back = new MacToNwkTxIndMsg();
			byte[] bytes = ind.toByteArray();
			back.Parser(bytes, bytes.length);
			assertEquals(MacToNwkDataMsg.NWK_TX_IND, ind.GetMsgType());
			assertEquals(MacToNwkDataMsg.NWK_TX_IND, back.GetMsgType());
			assertEquals(mode, back.GetSrcAddrMode());
			assertEquals(0x1234, back.GetSrcNickName().GetNickName());
			assertEquals(0xFFFF, back.GetDstNickName().GetNickName());
			assertArrayEquals(new byte[] { 0x0A, 0x0B }, back.GetDstNetID());
			assertEquals(0x55, back.GetLinkQuality());
			assertEquals(nmPDUPriority.NWK_PDU_PRIORITY_DATA, back.GetPDUPriority());
			assertArrayEquals(new byte[] { 7, 8, 9 }, back.GetPayload());
		}
		assertEquals(MacToNwkDataMsg.NWK_TX_CNF, new MacToNwkTxCnfMsg().GetMsgType());
	}
}
