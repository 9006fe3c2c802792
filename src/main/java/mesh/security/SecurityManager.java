/*
 * Holds the key material for one network: a network key, a fixed session key, two broadcast
 * session keys, and per-node join and unicast keys, each paired with a pending next key. The
 * instance initializer fills every single key at construction, while the per-node maps start
 * empty. For each per-node map, Add creates a node's current and next keys if they are missing,
 * Update promotes next to current and draws a fresh next key, and Del drops both. Update returns
 * null unless Add has run for that node first.
 */
package mesh.security;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import mesh.Key;
import mesh.NetworkID;
import mesh.NodeNickname;
import mesh.NodeUniqueID;

public class SecurityManager
{

	private static byte[] emptyKeyBytes = {};
	/**
	 * One static constant shared by every instance, built from the zero-length array above.
	 */
	public static final Key publicKey = new Key(emptyKeyBytes);
	
	public Key GetNetworkKey() { return networkKey; }
	public NetworkID getNetworkID()
	{
		return networkID;
	}
	public void setNetworkID(NetworkID networkID)
	{
		this.networkID = networkID;
	}
	public Key GetFixedAllSessionKey() { return fixedAllSessionKey; }
	public void SetFixedAllSessionKey(Key fixedAllSessionKey) 
	{ this.fixedAllSessionKey = fixedAllSessionKey; }
	/**
	 * A null argument leaves that key as it is, so passing null first replaces only the next key.
	 */
	public void SetNetworkKey(Key networkKey, Key nextNetworkKey)
	{
		if(networkKey != null)
		{
			this.networkKey = networkKey;
		}
		if(nextNetworkKey != null)
		{
			this.nextNetworkKey = nextNetworkKey;
		}
	}
	// The prepared next key becomes current and a fresh next key is generated
	public Key UpdateNetworkKey() 
	{
		this.networkKey = this.nextNetworkKey;
		this.nextNetworkKey = RandomManager.RandGenKey();
		// After the swap the old current key is no longer held anywhere in this object.
		return networkKey; 
	}
	
	public Key GetnmBcastSessionKey() { return nmBcastSessionKey; }
	/**
	 * Null arguments are ignored here, the same way as in SetNetworkKey.
	 */
	public void SetnmBcastSessionKey(Key nmBcastSessionKey, Key nextNmBcastSessionKey)
	{
		if(nmBcastSessionKey != null)
		{
			this.nmBcastSessionKey = nmBcastSessionKey;
		}
		if(nextNmBcastSessionKey != null)
		{
			this.nextNmBcastSessionKey = nextNmBcastSessionKey;
		}
	}
	/**
	 * Rotates the same way as the network key: the prepared next key becomes current and a new
	 * random key is drawn for next.
	 */
	public Key UpdatenmBcastSessionKey()
	{
		this.nmBcastSessionKey = this.nextNmBcastSessionKey;
		this.nextNmBcastSessionKey = RandomManager.RandGenKey();
		return nmBcastSessionKey; 
	}
	
	public Key GetgwBcastSessionKey() { return gwBcastSessionKey; }
	public void SetgwBcastSessionKey(Key gwBcastSessionKey, Key nextGwBcastSessionKey)
	{ 
		if(gwBcastSessionKey != null)
		{
			this.gwBcastSessionKey = gwBcastSessionKey;
		}
		if(nextGwBcastSessionKey != null)
		{
			this.nextGwBcastSessionKey = nextGwBcastSessionKey;
		}
	}
	public Key UpdategwBcastSessionKey()
	{
		this.gwBcastSessionKey = this.nextGwBcastSessionKey;
		this.nextGwBcastSessionKey = RandomManager.RandGenKey();
		return gwBcastSessionKey; 
	}
	
	
	
	/**
	 * The loop scans every entry with equals instead of using a hash lookup, and returns null when
	 * no stored ID matches.
	 */
	public Key GetJoinKey(NodeUniqueID id)
	{
		Set set = joinKeys.entrySet();
		for (Iterator iter = set.iterator(); iter.hasNext();)
		{
			Map.Entry entry = (Map.Entry) iter.next();
			NodeUniqueID uid = (NodeUniqueID) entry.getKey();
			if(uid.equals(id))
			{
				return (Key) entry.getValue();
			}
		}
		return null;
	}
	/**
	 * Ensures the node has entries in both joinKeys and nextJoinKeys. Existing keys are kept, so
	 * repeated calls return the same current key. Only the current key is returned, never the next
	 * one.
	 */
	public Key AddJoinKey(NodeUniqueID uniqueID)
	{
		Set keySet = joinKeys.entrySet();
		Set keyNextSet = nextJoinKeys.entrySet();
		Iterator iter = keySet.iterator();
		Iterator iterNext = keyNextSet.iterator();
		Key key = null;
		Key keyNext = null;
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			NodeUniqueID id = (NodeUniqueID) entry.getKey(); 
			if(id.equals(uniqueID))
			{
				key = (Key) entry.getValue();
				break;
			}
		}
		if(key == null)
		{
			key = RandomManager.RandGenKey();
			joinKeys.put(uniqueID, key);
		}
		
		// The next map is checked on its own, so a node with a current key but no next key still
		// gets a next key filled in.
		while(iterNext.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterNext.next();
			NodeUniqueID id = (NodeUniqueID) entry.getKey(); 
			if(id.equals(uniqueID))
			{
				keyNext = (Key) entry.getValue();
				break;
			}
		}
		if(keyNext == null)
		{
			keyNext = RandomManager.RandGenKey();
			nextJoinKeys.put(uniqueID, keyNext);
		}
		return key;
	}
	/**
	 * Removes the node from both maps, and does nothing if the ID is absent. The break after each
	 * remove matters: going on with an entry-set iterator after changing the map directly would
	 * throw ConcurrentModificationException.
	 */
	public void DelJoinKey(NodeUniqueID uniqueID)
	{
		Set keySet = joinKeys.entrySet();
		Set keyNextSet = nextJoinKeys.entrySet();
		Iterator iter = keySet.iterator();
		Iterator iterNext = keyNextSet.iterator();
		NodeUniqueID id, idNext;
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			id = (NodeUniqueID) entry.getKey(); 
			if(id.equals(uniqueID))
			{
				joinKeys.remove(id);
				break;
			}
		}
		while(iterNext.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterNext.next();
			idNext = (NodeUniqueID) entry.getKey(); 
			if(idNext.equals(uniqueID))
			{
				nextJoinKeys.remove(idNext);
				break;
			}
		}
	}
	/**
	 * Example: a node with current K1 and next K2 ends with current K2 and a new random next K3,
	 * and K2 is returned. Entries found are removed during the scans, before the check. So if only
	 * one map held the node, that entry is gone afterwards and null is returned.
	 */
	public Key UpdateJoinKey(NodeUniqueID uniqueID)
	{
		Set keySet = joinKeys.entrySet();
		Set keyNextSet = nextJoinKeys.entrySet();
		Iterator iter = keySet.iterator();
		Iterator iterNext = keyNextSet.iterator();
		NodeUniqueID id, idNext;
		Key key = null;
		Key keyNext = null;
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			id = (NodeUniqueID) entry.getKey(); 
			if(id.equals(uniqueID))
			{
				key = (Key) entry.getValue();
				joinKeys.remove(id);
				break;
			}
		}
		while(iterNext.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterNext.next();
			idNext = (NodeUniqueID) entry.getKey(); 
			if(idNext.equals(uniqueID))
			{
				keyNext = (Key) entry.getValue();
				nextJoinKeys.remove(idNext);
				break;
			}
		}
		// The node is reinserted only when both keys were found. The old current key is dropped
		// and is not kept.
		if(key != null && keyNext != null)
		{
			key = keyNext;
			keyNext = RandomManager.RandGenKey();
			joinKeys.put(uniqueID, key);
			nextJoinKeys.put(uniqueID, keyNext);
			return key;
		}
		return null;
	}
	
	
	
	/**
	 * Linear equals scan over the nm unicast map, returning null for an unknown nickname.
	 */
	public Key GetnmUnicastSessionKey(NodeNickname nn)
	{
		Set set = nmUnicastKeys.entrySet();
		for (Iterator iter = set.iterator(); iter.hasNext();)
		{
			Map.Entry entry = (Map.Entry) iter.next();
			NodeNickname nickname = (NodeNickname) entry.getKey();
			if(nickname.equals(nn))
			{
				return (Key) entry.getValue();
			}
		}
		return null;
	}
	/**
	 * Same get-or-create logic as AddJoinKey, keyed by nickname over the nm unicast current and
	 * next maps, and returning the current key.
	 */
	public Key AddnmUnicastSessionKey(NodeNickname nickname)
	{
		Set keySet = nmUnicastKeys.entrySet();
		Set keyNextSet = nextNmUnicastKeys.entrySet();
		Iterator iter = keySet.iterator();
		Iterator iterNext = keyNextSet.iterator();
		Key key = null;
		Key keyNext = null;
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			NodeNickname nn = (NodeNickname) entry.getKey(); 
			if(nn.equals(nickname))
			{
				key = (Key) entry.getValue();
				break;
			}
		}
		if(key == null)
		{
			key = RandomManager.RandGenKey();
			nmUnicastKeys.put(nickname, key);
		}
		
		while(iterNext.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterNext.next();
			NodeNickname nn = (NodeNickname) entry.getKey(); 
			if(nn.equals(nickname))
			{
				keyNext = (Key) entry.getValue();
				break;
			}
		}
		if(keyNext == null)
		{
			keyNext = RandomManager.RandGenKey();
			nextNmUnicastKeys.put(nickname, keyNext);
		}
		return key;
	}
	/**
	 * Removes the nickname from both nm unicast maps. Each break stops iteration right after the
	 * map changes.
	 */
	public void DelnmUnicastSessionKey(NodeNickname nickname)
	{
		Set keySet = nmUnicastKeys.entrySet();
		Set keyNextSet = nextNmUnicastKeys.entrySet();
		Iterator iter = keySet.iterator();
		Iterator iterNext = keyNextSet.iterator();
		NodeNickname nn, nnNext;
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			nn = (NodeNickname) entry.getKey(); 
			if(nn.equals(nickname))
			{
				nmUnicastKeys.remove(nn);
				break;
			}
		}
		while(iterNext.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterNext.next();
			nnNext = (NodeNickname) entry.getKey(); 
			if(nnNext.equals(nickname))
			{
				nextNmUnicastKeys.remove(nnNext);
				break;
			}
		}
	}
	/**
	 * Same promote-then-refill rotation as UpdateJoinKey. It returns null, and leaves any found
	 * entries removed, unless the nickname had both a current and a next key.
	 */
	public Key UpdatenmUnicastSessionKey(NodeNickname nickname)
	{
		Set keySet = nmUnicastKeys.entrySet();
		Set keyNextSet = nextNmUnicastKeys.entrySet();
		Iterator iter = keySet.iterator();
		Iterator iterNext = keyNextSet.iterator();
		NodeNickname nn, nnNext;
		Key key = null;
		Key keyNext = null;
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			nn = (NodeNickname) entry.getKey(); 
			if(nn.equals(nickname))
			{
				key = (Key) entry.getValue();
				nmUnicastKeys.remove(nn);
				break;
			}
		}
		while(iterNext.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterNext.next();
			nnNext = (NodeNickname) entry.getKey(); 
			if(nnNext.equals(nickname))
			{
				keyNext = (Key) entry.getValue();
				nextNmUnicastKeys.remove(nnNext);
				break;
			}
		}
		if(key != null && keyNext != null)
		{
			key = keyNext;
			keyNext = RandomManager.RandGenKey();
			nmUnicastKeys.put(nickname, key);
			nextNmUnicastKeys.put(nickname, keyNext);
			return key;
		}
		return null;
	}
	
	/**
	 * Linear equals scan over the gw unicast map, returning null when the nickname is absent.
	 */
	public Key GetgwUnicastSessionKey(NodeNickname nn)
	{
		Set set = gwUnicastKeys.entrySet();
		for (Iterator iter = set.iterator(); iter.hasNext();)
		{
			Map.Entry entry = (Map.Entry) iter.next();
			NodeNickname nickname = (NodeNickname) entry.getKey();
			if(nickname.equals(nn))
			{
				return (Key) entry.getValue();
			}
		}
		return null;
	}
	/**
	 * Get-or-create over the gw unicast current and next maps. A repeat call keeps existing keys
	 * and returns the same current key.
	 */
	public Key AddgwUnicastSessionKey(NodeNickname nickname)
	{
		Set keySet = gwUnicastKeys.entrySet();
		Set keyNextSet = nextGwUnicastKeys.entrySet();
		Iterator iter = keySet.iterator();
		Iterator iterNext = keyNextSet.iterator();
		Key key = null;
		Key keyNext = null;
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			NodeNickname nn = (NodeNickname) entry.getKey(); 
			if(nn.equals(nickname))
			{
				key = (Key) entry.getValue();
				break;
			}
		}
		if(key == null)
		{
			key = RandomManager.RandGenKey();
			gwUnicastKeys.put(nickname, key);
		}
		
		while(iterNext.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterNext.next();
			NodeNickname nn = (NodeNickname) entry.getKey(); 
			if(nn.equals(nickname))
			{
				keyNext = (Key) entry.getValue();
				break;
			}
		}
		if(keyNext == null)
		{
			keyNext = RandomManager.RandGenKey();
			nextGwUnicastKeys.put(nickname, keyNext);
		}
		return key;
	}
	/**
	 * Drops the nickname from both gw unicast maps, and does nothing if it is absent.
	 */
	public void DelgwUnicastSessionKey(NodeNickname nickname)
	{
		Set keySet = gwUnicastKeys.entrySet();
		Set keyNextSet = nextGwUnicastKeys.entrySet();
		Iterator iter = keySet.iterator();
		Iterator iterNext = keyNextSet.iterator();
		NodeNickname nn, nnNext;
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			nn = (NodeNickname) entry.getKey(); 
			if(nn.equals(nickname))
			{
				gwUnicastKeys.remove(nn);
				break;
			}
		}
		while(iterNext.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterNext.next();
			nnNext = (NodeNickname) entry.getKey(); 
			if(nnNext.equals(nickname))
			{
				nextGwUnicastKeys.remove(nnNext);
				break;
			}
		}
	}
	/**
	 * Promotes the gw unicast next key to current and draws a new next key. It returns null if
	 * either entry was missing, and any entry found has already been removed.
	 */
	public Key UpdategwUnicastSessionKey(NodeNickname nickname)
	{
		Set keySet = gwUnicastKeys.entrySet();
		Set keyNextSet = nextGwUnicastKeys.entrySet();
		Iterator iter = keySet.iterator();
		Iterator iterNext = keyNextSet.iterator();
		NodeNickname nn, nnNext;
		Key key = null;
		Key keyNext = null;
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			nn = (NodeNickname) entry.getKey(); 
			if(nn.equals(nickname))
			{
				key = (Key) entry.getValue();
				gwUnicastKeys.remove(nn);
				break;
			}
		}
		while(iterNext.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterNext.next();
			nnNext = (NodeNickname) entry.getKey(); 
			if(nnNext.equals(nickname))
			{
				keyNext = (Key) entry.getValue();
				nextGwUnicastKeys.remove(nnNext);
				break;
			}
		}
		if(key != null && keyNext != null)
		{
			key = keyNext;
			keyNext = RandomManager.RandGenKey();
			gwUnicastKeys.put(nickname, key);
			nextGwUnicastKeys.put(nickname, keyNext);
			return key;
		}
		return null;
	}
	
	/**
	 * Only read and written through the getter and setter. It is never generated, so it stays null
	 * until setNetworkID is called.
	 */
	private NetworkID networkID;
	private Key networkKey;
	private Key nextNetworkKey;
	
	/**
	 * Has no next key or Update method, so it changes only through SetFixedAllSessionKey.
	 */
	private Key fixedAllSessionKey;
	
	private Key nmBcastSessionKey;	
	private Key nextNmBcastSessionKey;	
	
	private Key gwBcastSessionKey;
	private Key nextGwBcastSessionKey;
	
	{
        // Runs for every new instance before the constructor body, so every single-key getter
        // returns a random key from the start. The block touches none of the maps declared below
        // it, so field initialization order does not matter here.
        networkKey = RandomManager.RandGenKey();
        nextNetworkKey = RandomManager.RandGenKey();
        fixedAllSessionKey = RandomManager.RandGenKey();
        nmBcastSessionKey = RandomManager.RandGenKey();
        nextNmBcastSessionKey = RandomManager.RandGenKey();
        gwBcastSessionKey = RandomManager.RandGenKey();
        nextGwBcastSessionKey = RandomManager.RandGenKey();
    }
	
	/**
	 * Current join key per unique ID. Add, Update and Del keep it paired with nextJoinKeys, one
	 * entry in each per node.
	 */
	private HashMap<NodeUniqueID, Key> joinKeys = 
		new HashMap<NodeUniqueID, Key>();
	private HashMap<NodeUniqueID, Key> nextJoinKeys = 
		new HashMap<NodeUniqueID, Key>();
	
	/**
	 * Current and next nm unicast keys per nickname, kept paired by the Add, Update and Del
	 * methods for nm unicast keys.
	 */
	private HashMap<NodeNickname, Key> nmUnicastKeys = 
		new HashMap<NodeNickname, Key>();
	private HashMap<NodeNickname, Key> nextNmUnicastKeys = 
		new HashMap<NodeNickname, Key>();
	
	/**
	 * Current and next gw unicast keys per nickname, paired the same way as the nm unicast maps.
	 */
	private HashMap<NodeNickname, Key> gwUnicastKeys = 
		new HashMap<NodeNickname, Key>();
	private HashMap<NodeNickname, Key> nextGwUnicastKeys = 
		new HashMap<NodeNickname, Key>();
	
}
