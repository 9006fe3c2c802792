/*
 * Runs a network manager service and a gateway service side by side in one process. Each holds the
 * other as its only peer under one shared key, so each can read what the other sends. Part 1 turns
 * an application request into an NPDU and parses that NPDU's header to build the MAC frame; the
 * gateway then decrypts the NPDU and answers it. Part 2 puts the same request in a request block
 * on the manager's record of the gateway. It keeps running that device until the block ends,
 * answering each NPDU the device places on the manager's queue.
 */
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import mesh.*;
import mesh.cmd.Cmd0;
import mesh.cmd.Cmd20;
import mesh.interfacemsg.AppToNwkTxReqMsg;
import mesh.interfacemsg.AppToNwkTxRspMsg;
import mesh.interfacemsg.NwkToMacTxReqMsg;
import mesh.util.Converter;

/**
 * Plays the network manager program's part: a network manager (0xF980) and a gateway (0xF981)
 * exchange a request with two HART commands and its answer, directly and through a request block.
 */
public class NetworkManagerExample {

	static final Key KEY = new Key(Converter.HexStringToByte("000102030405060708090A0B0C0D0E0F"));
	static final NodeNickname NM = new NodeNickname((char) 0xF980), GW = new NodeNickname((char) 0xF981);

	/** A service whose maps hold the peer, with a shared unicast session key and a route through a neighbour. */
	static NwkService service(boolean isGateway, NodeNickname peerNick, NodeUniqueID peerUid,
			ConcurrentLinkedQueue<byte[]> queue) {
		// Both maps point at the one peer object, keyed by its nickname string and its unique-ID
		// string, so the service finds the same device by either address.
		Map<String, nmDevice> nicks = new HashMap<>(), uids = new HashMap<>();
		// The peer takes the opposite role: the gateway side's peer is the network manager, and
		// the other way round.
		nmDevice peer = new nmDevice(1, peerUid, peerNick, isGateway ? nmDeviceType.NWKMGR : nmDeviceType.GATEWAY, KEY);
		peer.EstablishUnicastSession(peerNick, KEY);
		nmGraphEntry graph = new nmGraphEntry(1, peerNick);
		// The graph's only neighbour is the peer itself, so frames reach it in one hop.
		graph.AddNeighbor(peerNick);
		peer.GetUnicastSession().AddRouteEntry(
				new nmRouteEntry((short) 1, peerNick, graph, null, nmRouteType.ROUTE_TYPE_MAINTENANCE));
		nicks.put(peerNick.toString(), peer);
		uids.put(peerUid.toString(), peer);
		return new NwkService(nicks, uids, new NetworkID("0001"), isGateway, new TimeSource(), queue);
	}

	/**
	 * Short addressing to the gateway, normal priority, request unicast; the length is cast to
	 * byte, so only its low 8 bits are sent.
	 */
	static AppToNwkTxReqMsg request(byte[] cmds) {
		return new AppToNwkTxReqMsg((byte) 1, null, GW, nmAddrMode.NWK_ADDR_MODE_SHORT, null,
				nmPDUPriority.NWK_PDU_PRIORITY_NORMAL, false, nmTransportType.TRANSPORT_TYPE_REQ_UNICAST,
				(byte) cmds.length, cmds, false);
	}

	/** The gateway accepts a request and answers it; the network manager accepts the answer. */
	static void answer(NwkService nm, NwkService gw, byte[] npdu) {
		NPDU got = gw.DecryptNwkMessage(npdu);
		System.out.println("Gateway accepts:  " + got.GetCmdList());
		// The answer carries the same two commands, built with false, where main builds the
		// request's commands with true.
		byte[] cmds = Converter.HexStringToByte(new Cmd0(false).toString() + new Cmd20(false).toString());
		byte[] rsp = gw.HandleAppDataToNPDU(new AppToNwkTxRspMsg((byte) 1, null, NM, nmAddrMode.NWK_ADDR_MODE_SHORT,
				null, nmPDUPriority.NWK_PDU_PRIORITY_NORMAL, false, nmTransportType.TRANSPORT_TYPE_RSP_UNICAST,
				(byte) cmds.length, cmds));
		System.out.println("Answer NPDU:      " + Converter.ByteArrayToHexString(rsp));
		System.out.println("Manager accepts:  " + nm.DecryptNwkMessage(rsp).DisplayPayload());
	}

	public static void main(String[] args) throws InterruptedException {
		ConcurrentLinkedQueue<byte[]> nmQueue = new ConcurrentLinkedQueue<>(), gwQueue = new ConcurrentLinkedQueue<>();
		NwkService nm = service(false, GW, new NodeUniqueID(new char[] { 0x1b, 0x1EF9, 0x8100, 0x02 }), nmQueue);
		NwkService gw = service(true, NM, new NodeUniqueID(new char[] { 0, 0, 0, 1 }), gwQueue);
		byte[] cmds = Converter.HexStringToByte(new Cmd0(true).toString() + new Cmd20(true).toString());

		System.out.println("1. Network manager sends Cmd0 and Cmd20 to the gateway");
		AppToNwkTxReqMsg req = request(cmds);
		byte[] npdu = nm.HandleAppDataToNPDU(req);
		NPDU header = new NPDU();
		// BldMacDataReqMsg takes the parsed header as well as the raw NPDU, so the header must be
		// parsed first.
		header.NPDUHeaderParser(npdu, npdu.length);
		System.out.println("Encrypted NPDU:   " + Converter.ByteArrayToHexString(npdu));
		System.out.println("MAC frame:        " + Converter.ByteArrayToHexString(
				((NwkToMacTxReqMsg) nm.BldMacDataReqMsg(req, header, npdu)).toByteArray()));
		answer(nm, gw, npdu);

		System.out.println("2. The same request through a request block on the gateway's device");
		nmDevice gwDevice = nm.IdentifyDevice(GW);
		nmReqMsgBlock block = new nmReqMsgBlock(nm, nm, GW);
		block.AddBundle(new nmReqMsgBundle(new nmReqMessage(request(cmds), GW, false)));
		gwDevice.MsgBlockEnqueue(block);
		// A Run may queue nothing, and after the last answer a further Run is needed before the
		// block reports finished, so the loop keeps running the device until the block finishes or
		// fails.
		while (!block.IsFinished() && !block.IsFailed()) {
			gwDevice.Run();
			byte[] sent = nmQueue.poll();
			if (sent != null) {
				System.out.println("Queued NPDU:      " + Converter.ByteArrayToHexString(sent));
				answer(nm, gw, sent);
			}
		}
		System.out.println("Block finished:   " + block.IsFinished());
	}
}
