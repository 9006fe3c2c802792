/*
 * Joins a network manager service and a gateway service, each holding the other as its peer under
 * one key, and sends requests and answers between them. The static fixtures here (Side, nm, gw,
 * request, response and the REQ and RSP payloads) are also used by MacHandOffTest and RetryTest.
 * The tests cover decryption of direct frames and refusal of altered, repeated and cut frames.
 * They also cover join-keyed and enum-addressed requests, and request blocks run through the peer
 * device's queue.
 */
package mesh;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.jupiter.api.Test;

import mesh.cmd.Cmd0;
import mesh.cmd.Cmd20;
import mesh.interfacemsg.AppToNwkTxReqMsg;
import mesh.interfacemsg.AppToNwkTxRspMsg;
import mesh.util.Converter;

/** Send and receive through two NwkServices, a network manager and a gateway, as a caller joins them. */
class NwkServiceTest {

	static final char NM = 0xF980, GW = 0xF981;
	/**
	 * The tests expect this payload to read back as commands 0 and 20.
	 */
	static final byte[] REQ = Converter.HexStringToByte("000000" + "001400");
	/**
	 * The commands are built with false, the form the gateway sends back.
	 */
	static final byte[] RSP = Converter.HexStringToByte(new Cmd0(false).toString() + new Cmd20(false).toString());

	/** One side: a service and, in its maps, the peer with a shared unicast session and a route. */
	static class Side {
		final Map<String, nmDevice> nicks = new HashMap<>(), uids = new HashMap<>();
		final ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<>();
		final NwkService service;
		final nmDevice peer;

		/**
		 * Both sides mark the peer as GATEWAY and give it a join session and a unicast session
		 * under the same key. The queue receives the NPDUs that the peer device's Run and later
		 * retries send.
		 */
		Side(boolean isGateway, char peerNick, NodeUniqueID peerUid, Key key) {
			service = new NwkService(nicks, uids, new NetworkID(), isGateway, new TimeSource(), queue);
			peer = new nmDevice(1, peerUid, new NodeNickname(peerNick), nmDeviceType.GATEWAY, key);
			peer.EstablishUnicastSession(new NodeNickname(peerNick), key);
			peer.EstablishJoinSession(peerUid, key);
			nmGraphEntry graph = new nmGraphEntry(1, new NodeNickname(peerNick));
			graph.AddNeighbor(new NodeNickname(peerNick));
			// The route goes straight into routeEntries rather than through AddRouteEntry.
			peer.GetUnicastSession().routeEntries.add(new nmRouteEntry((short) 1, new NodeNickname(peerNick), graph,
					null, nmRouteType.ROUTE_TYPE_MAINTENANCE));
			nicks.put(peer.GetNickname().toString(), peer);
			uids.put(peerUid.toString(), peer);
		}
	}

	static Key key() {
		return new Key(Converter.HexStringToByte("000102030405060708090A0B0C0D0E0F"));
	}

	static Side nm() {
		// The network manager's peer carries NPDU.gwUID, the ID that join requests address.
		return new Side(false, GW, NPDU.gwUID, key());
	}

	static Side gw() {
		return new Side(true, NM, new NodeUniqueID(new char[] { 0, 0, 0, 1 }), key());
	}

	static AppToNwkTxReqMsg request(char dest, byte[] payload) {
		return request(null, dest, nmAddrMode.NWK_ADDR_MODE_SHORT, null, false, payload);
	}

	static AppToNwkTxReqMsg request(NodeUniqueID uid, char dest, nmAddrMode mode, nmDestEnum destEnum, boolean join,
			byte[] payload) {
		return new AppToNwkTxReqMsg((byte) 1, uid, new NodeNickname(dest), mode, destEnum,
				nmPDUPriority.NWK_PDU_PRIORITY_NORMAL, join, nmTransportType.TRANSPORT_TYPE_REQ_UNICAST,
				(byte) payload.length, payload, false);
	}

	static AppToNwkTxRspMsg response(char dest, byte[] payload) {
		return new AppToNwkTxRspMsg((byte) 1, null, new NodeNickname(dest), nmAddrMode.NWK_ADDR_MODE_SHORT, null,
				nmPDUPriority.NWK_PDU_PRIORITY_NORMAL, false, nmTransportType.TRANSPORT_TYPE_RSP_UNICAST,
				(byte) payload.length, payload);
	}

	static String ids(NPDU npdu) {
		return npdu.GetCmdList();
	}

	@Test
	void requestAndAnswerTravelEncrypted() {
		Side nm = nm(), gw = gw();
		byte[] frame = nm.service.HandleAppDataToNPDU(request(GW, REQ));
		assertNotNull(frame);
		NPDU got = gw.service.DecryptNwkMessage(frame.clone());
		assertNotNull(got);
		assertEquals("Command List : 0 20 ", ids(got));

		// The request leaves an active transport entry on the manager's unicast session;
		// decrypting the gateway's answer clears it.
		nmTransportEntry pending = nm.peer.GetUnicastSession().GetTransportEntry(true);
		assertTrue(pending.GetActiveStatus());
		byte[] answer = gw.service.HandleAppDataToNPDU(response(NM, RSP));
		assertNotNull(answer);
		NPDU back = nm.service.DecryptNwkMessage(answer);
		assertNotNull(back);
		assertEquals("Command List : 0 20 ", ids(back));
		assertFalse(pending.GetActiveStatus());
	}

	@Test
	void tamperedAndReplayedFramesAreRejected() {
		Side nm = nm(), gw = gw();
		byte[] frame = nm.service.HandleAppDataToNPDU(request(GW, REQ));
		byte[] flipped = frame.clone();
		// Flipping one bit in the last byte must make decryption fail; the untouched frame is then
		// accepted once and refused the second time.
		flipped[flipped.length - 1] ^= 0x01;
		assertNull(gw.service.DecryptNwkMessage(flipped));
		assertNotNull(gw.service.DecryptNwkMessage(frame.clone()));
		assertNull(gw.service.DecryptNwkMessage(frame.clone()));
	}

	@Test
	void joinKeyedRequestAndRequestByEnumDestinationAreAccepted() {
		Side nm = nm(), gw = gw();
		byte[] join = nm.service.HandleAppDataToNPDU(request(NPDU.gwUID, GW, nmAddrMode.NWK_ADDR_MODE_LONG, null, true, REQ));
		// The first 20 bytes alone are refused; the whole frame is accepted and carries the long
		// counter.
		assertNull(gw.service.DecryptNwkMessage(java.util.Arrays.copyOf(join, 20)));
		NPDU got = gw.service.DecryptNwkMessage(join);
		assertNotNull(got);
		assertFalse(got.IsShortCounter());
		assertEquals("Command List : 0 20 ", ids(got));

		nm = nm();
		gw = gw();
		byte[] byEnum = nm.service.HandleAppDataToNPDU(request(null, GW, nmAddrMode.NWK_ADDR_MODE_ENUM,
				nmDestEnum.DEST_ENUM_GATEWAY, false, REQ));
		assertNotNull(byEnum);
		got = gw.service.DecryptNwkMessage(byEnum);
		assertNotNull(got);
		// On arrival, the enum destination DEST_ENUM_GATEWAY reads back as the gateway's nickname.
		assertEquals(GW, got.GetDestNickName());
	}

	@Test
	void requestBlockRunsThroughTheDeviceQueue() throws Exception {
		Side nm = nm(), gw = gw();
		nmReqMsgBlock block = new nmReqMsgBlock(nm.service, nm.service, new NodeNickname(GW));
		for (int i = 0; i < 2; i++)
			block.AddBundle(new nmReqMsgBundle(new nmReqMessage(request(GW, REQ), new NodeNickname(GW), false)));
		nm.peer.MsgBlockEnqueue(block);
		// Each Run sends one bundle and leaves the device waiting. Nothing more is queued until
		// the answer is decrypted, and the block stays unfinished until a Run after the second
		// answer.
		for (int i = 0; i < 2; i++) {
			nm.peer.Run();
			assertTrue(nm.peer.IsWaitingRsp());
			assertNotNull(gw.service.DecryptNwkMessage(nm.queue.poll()));
			assertNull(nm.queue.poll());
			assertFalse(block.IsFinished());
			assertNotNull(nm.service.DecryptNwkMessage(gw.service.HandleAppDataToNPDU(response(NM, RSP))));
		}
		nm.peer.Run();
		assertTrue(block.IsFinished());
		assertTrue(nm.peer.IsMsgSendingFree());

		// A block for nickname 0x0042, which neither map holds, ends failed after two Runs.
		nmReqMsgBlock unknown = new nmReqMsgBlock(nm.service, nm.service, new NodeNickname((char) 0x0042));
		unknown.AddBundle(new nmReqMsgBundle(new nmReqMessage(request((char) 0x0042, REQ), new NodeNickname((char) 0x0042), false)));
		nm.peer.MsgBlockEnqueue(unknown);
		nm.peer.Run();
		nm.peer.Run();
		assertTrue(unknown.IsFailed());
	}

	@Test
	void queuedRequestWaitsForItsSessionAfterTheOneBeforeIsAnswered() throws Exception {
		Side nm = nm(), gw = gw();
		nm.peer.SetDevStatus(nmDevStatus.OPERATIONAL);
		nmReqMsgBlock block = new nmReqMsgBlock(nm.service, nm.service, new NodeNickname(GW));
		block.AddBundle(new nmReqMsgBundle(
				new nmReqMessage(request(NPDU.gwUID, GW, nmAddrMode.NWK_ADDR_MODE_LONG, null, true, REQ), new NodeNickname(GW), true),
				new nmReqMessage(request(GW, REQ), new NodeNickname(GW), false)));
		nm.peer.MsgBlockEnqueue(block);
		// The first Run sends the join-keyed message.
		nm.peer.Run();
		assertNotNull(nm.queue.poll());
		// A request sent straight through the service takes the unicast session, so the next Run
		// queues nothing.
		byte[] direct = nm.service.HandleAppDataToNPDU(request(GW, REQ));
		nm.peer.Run();
		assertNull(nm.queue.poll());
		assertNotNull(gw.service.DecryptNwkMessage(direct));
		assertNotNull(nm.service.DecryptNwkMessage(gw.service.HandleAppDataToNPDU(response(NM, RSP))));
		// Once the direct request is answered, the block's unicast request goes out.
		nm.peer.Run();
		assertEquals("Command List : 0 20 ", ids(gw.service.DecryptNwkMessage(nm.queue.poll())));
	}
}
