/*
 * Sets up four manager-gateway pairs, waits past the response time and checks which requests were
 * resent. An unanswered unicast request comes back with a new short counter and still decrypts,
 * and a join request is resent. An answered request is not resent, and a service whose time source
 * is null still resends. The test takes over 30 seconds.
 */
package mesh;

import static mesh.NwkServiceTest.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Transport retries: an unanswered request comes back on the queue after its 30 s response time. */
class RetryTest {

	@Test
	void unansweredRequestsAreResentAndAnsweredOnesAreNot() throws Exception {
		Side nm = nm(), gw = gw();
		byte[] first = nm.service.HandleAppDataToNPDU(request(GW, REQ));
		// The gateway accepts the first send but never answers it.
		assertNotNull(gw.service.DecryptNwkMessage(first.clone()));

		// A join request whose first transmission is lost, sent while the own counter is in use.
		Side joinNm = nm(), joinGw = gw();
		joinNm.peer.GetJoinSession().SetMyNonceCounter(5);
		assertNotNull(joinNm.service.HandleAppDataToNPDU(request(NPDU.gwUID, GW, nmAddrMode.NWK_ADDR_MODE_LONG, null, true, REQ)));

		Side answeredNm = nm(), answeredGw = gw();
		assertNotNull(answeredGw.service.DecryptNwkMessage(answeredNm.service.HandleAppDataToNPDU(request(GW, REQ))));
		assertNotNull(answeredNm.service.DecryptNwkMessage(answeredGw.service.HandleAppDataToNPDU(response(NM, RSP))));

		Side bareNm = nm(), bareGw = gw();
		bareNm.service.SetTimeSource(null);
		assertNotNull(bareNm.service.HandleAppDataToNPDU(request(GW, REQ)));

		// 31 s, one second past the response time.
		Thread.sleep(31000);
		byte[] retry = nm.queue.poll();
		assertNotNull(retry);
		NPDU was = new NPDU(), now = new NPDU();
		was.NPDUHeaderParser(first, first.length);
		now.NPDUHeaderParser(retry, retry.length);
		// The resent frame needs a new counter, or the gateway would refuse it as a repeat.
		assertNotEquals(was.GetShortCounter(), now.GetShortCounter());
		assertEquals("Command List : 0 20 ", ids(gw.service.DecryptNwkMessage(retry)));
		assertNotNull(joinGw.service.DecryptNwkMessage(joinNm.queue.poll()));
		assertNull(answeredNm.queue.poll());
		assertNotNull(bareGw.service.DecryptNwkMessage(bareNm.queue.poll()));
	}
}
