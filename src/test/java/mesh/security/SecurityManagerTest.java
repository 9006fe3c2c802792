/*
 * Checks that SecurityManager keeps one join key per unique ID value, hands out a different key on
 * update and forgets the key on delete.
 */
package mesh.security;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import mesh.Key;
import mesh.NodeUniqueID;

class SecurityManagerTest {

	/** Join keys are found by the unique ID's value, roll over to the next key, and go away. */
	@Test
	void joinKeyAddUpdateDelete() {
		SecurityManager sm = new SecurityManager();
		NodeUniqueID uid = new NodeUniqueID("001B1E0000ABCDEF");
		NodeUniqueID same = new NodeUniqueID("001B1E0000ABCDEF");

		// uid and same are separate objects built from equal text, so each lookup through the
		// other shows that keys are matched by value.
		Key key = sm.AddJoinKey(uid);
		assertEquals(16, key.getKey().length);
		assertSame(key, sm.AddJoinKey(same), "adding again keeps the key");
		assertSame(key, sm.GetJoinKey(same));

		Key next = sm.UpdateJoinKey(same);
		assertNotNull(next);
		assertNotEquals(key.toString(), next.toString());
		assertSame(next, sm.GetJoinKey(uid));
		assertNotEquals(next.toString(), sm.UpdateJoinKey(uid).toString(), "a fresh next key is drawn");

		sm.DelJoinKey(same);
		assertNull(sm.GetJoinKey(uid));
		// After deletion, an update finds no key and returns null instead of creating one.
		assertNull(sm.UpdateJoinKey(uid));
	}
}
