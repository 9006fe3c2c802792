/*
 * Checks three parts of the network model. A superframe keeps its links sorted by slot and finds
 * one by slot. A unicast session finds a route by id and gives it to an NPDU only for fitting
 * priorities. A device reports a nonce disaster when either of its sessions has one.
 */
package mesh;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import mesh.security.SecurityManager;

class NetworkModelTest {

	private static nmLinkEntry link(int slot) {
		return new nmLinkEntry((short) 1, slot, new NodeNickname((char) 1), new NodeNickname((char) 2),
				(short) 0, nmLinkType.NORMAL, nmLinkOption.TRANSMIT, slot);
	}

	@SuppressWarnings("unchecked")
	private static List<Integer> slots(nmSuperframeEntry sf) throws ReflectiveOperationException {
		// Reads the private field "links" by reflection, so renaming that field breaks this test.
		Field f = nmSuperframeEntry.class.getDeclaredField("links");
		f.setAccessible(true);
		return ((List<nmLinkEntry>) f.get(sf)).stream().map(nmLinkEntry::GetSlotNumber)
				.collect(Collectors.toList());
	}

	@Test
	void superframeKeepsLinksOrderedBySlot() throws ReflectiveOperationException {
		nmSuperframeEntry sf = new nmSuperframeEntry(100, true);
		nmLinkEntry five = link(5);
		sf.AddLink(link(7));
		sf.AddLink(link(2));
		sf.AddLink(five);
		sf.AddLink(link(9));
		// Links added in slot order 7, 2, 5, 9 come out as 2, 5, 7, 9.
		assertEquals(List.of(2, 5, 7, 9), slots(sf));
		assertSame(five, sf.GetLinkAt(5));

		sf.DelLink(five);
		assertNull(sf.GetLinkAt(5));
		assertEquals(List.of(2, 7, 9), slots(sf));
	}

	/** A route is found by its id above 127, and taken only for the priority its type serves. */
	@Test
	void sessionRoutesAreFoundByIdAndPriority() {
		NodeNickname nick = new NodeNickname((char) 0x0003);
		nmSessionEntry session = new nmSessionEntry(nmSessionType.UNICAST, nick, null);
		nmRouteEntry route = new nmRouteEntry((short) 200, nick, new nmGraphEntry(0x0105, nick), null,
				nmRouteType.ROUTE_TYPE_MAINTENANCE);
		session.AddRouteEntry(route);
		// (byte) 200 is -56; the assertion expects the lookup to match route 200 through it
		// anyway.
		assertSame(route, session.GetRouteEntry((byte) 200));

		NPDU npdu = new NPDU();
		npdu.SetRouteFromSession(session, nmPDUPriority.NWK_PDU_PRIORITY_ALARM, nmTransportType.TRANSPORT_TYPE_REQ_UNICAST);
		// Alarm priority leaves the graph ID at 0; command priority takes the maintenance route's
		// graph, 0x0105.
		assertEquals(0, npdu.GetGraphID());
		npdu.SetRouteFromSession(session, nmPDUPriority.NWK_PDU_PRIORITY_COMMAND, nmTransportType.TRANSPORT_TYPE_REQ_UNICAST);
		assertEquals(0x0105, npdu.GetGraphID());
	}

	@Test
	void nonceDisasterFollowsEitherSession() {
		SecurityManager sm = new SecurityManager();
		NodeUniqueID uid = new NodeUniqueID("001B1E0000ABCDEF");
		NodeNickname nick = new NodeNickname((char) 0x0003);
		nmDevice dev = new nmDevice(1, uid, nick, nmDeviceType.FIELDDEVICE);
		// A device with no sessions reports no failure.
		assertFalse(dev.checkForNonceDisasterFailure());

		dev.EstablishJoinSession(sm, nmSessionType.JOIN, uid);
		dev.EstablishUnicastSession(sm, nmSessionType.UNICAST, nick);
		assertSame(sm.GetJoinKey(uid), dev.GetJoinSession().GetActiveSessionKey());
		assertFalse(dev.checkForNonceDisasterFailure());

		dev.GetJoinSession().setNonceDisasterFailure(true);
		assertTrue(dev.checkForNonceDisasterFailure());
		// Deleting the flagged join session clears the report.
		dev.DeleteJoinSession();
		assertFalse(dev.checkForNonceDisasterFailure());

		dev.GetUnicastSession().setNonceDisasterFailure(true);
		assertTrue(dev.checkForNonceDisasterFailure());
	}
}
