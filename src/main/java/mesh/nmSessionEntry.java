package mesh;

import java.util.HashSet;
import java.util.Iterator;

public class nmSessionEntry 
{
	private mesh.security.SecurityManager securityManager;
	
	nmSessionType sessionType;
	private NodeUniqueID uniqueID;
	private NodeNickname nickname;
	
	private short sessionID;
	private static short nextSessionID = 0;
	
	private Key activeSessionKey;
	private ASN keyUpdateTime;
	private int corrNonceCounter;
	private int nonceCounterHistory;
	private int myNonceCounter;
	
	//DTSN **** Indicates that the Initial Joining Node has received a SYS_failure message using Session Key
	//for a Source Entry with an ActivelJoinSEQN. Although the IJN should ignore
	//this SYS_failure message, it will need to send a SYS_query to the SR as the
	//SR may not have noticed the Nonce Counter Disaster failure yet.  The DTSN
	//flag indicates that the IJN has received a Nonce failure inadvertantly.
	private boolean nonceDisasterFailure;
	
	//This value shall be initialized to FALSE when the Session Entry is
	//created. After the first successful MIC check on a received frame has been
	//performed using the current Active Key in the Session Entry, then the
	//value of the MIC Check Initialized flag shall be changed to TRUE. When this
	//happens the Session Receive Side should be reflecting how many packets
	//were received since the Session Entry was created. This indicates to the
	//Session Check Side that the 32 bit Nonce Counter History should be
	//accurate. At this point the Nonce Counter History should not be overwritten
	//with new value except in the event that a successful Nonce Counter Update,
	//as discussed elsewhere, has taken place.
	private boolean micCheckInitialized;
	
	//Transport Entry list
	HashSet<nmTransportEntry> transportEntries;
	HashSet<nmRouteEntry> routeEntries;
	
	public HashSet<nmTransportEntry> GetTransportEntrySet()
	{return transportEntries;}
	
	public HashSet<nmRouteEntry> GetRouteEntrySet()
	{return routeEntries;}
	
	public nmSessionEntry(nmSessionType t, Object name, Key key)
	{
		securityManager = null;
		sessionType = t;
		if(name instanceof NodeUniqueID)
		{
			uniqueID = (NodeUniqueID) name;
			nickname = null;
		}
		if(name instanceof NodeNickname)
		{
			uniqueID = null;
			nickname = (NodeNickname) name;
		}
		activeSessionKey = key;
		sessionID = nextSessionID++;
		keyUpdateTime = new ASN();
		corrNonceCounter = 0;
		nonceCounterHistory = 0;
		myNonceCounter = 0;
		micCheckInitialized = false;
		transportEntries = new HashSet<nmTransportEntry>();
		routeEntries = new HashSet<nmRouteEntry>();
	}
	
	public nmSessionEntry(mesh.security.SecurityManager sm, nmSessionType t, Object name)
	{
		securityManager = sm;
		if(t == nmSessionType.JOIN && name instanceof NodeUniqueID)
		{
			sessionType = t;
			uniqueID = (NodeUniqueID) name;
			nickname = null;
			activeSessionKey = securityManager.AddJoinKey(uniqueID);
		}
		if(((t==nmSessionType.BCAST) || (t==nmSessionType.UNICAST)) && name instanceof NodeNickname)
		{
			sessionType = t;
			uniqueID = null;
			nickname = (NodeNickname) name;
			if(t == nmSessionType.UNICAST)
				activeSessionKey = securityManager.AddnmUnicastSessionKey(nickname);
			else //BCAST
				activeSessionKey = securityManager.GetnmBcastSessionKey();
		}
		sessionID = nextSessionID++;
		keyUpdateTime = new ASN();
		corrNonceCounter = 0;
		nonceCounterHistory = 0;
		myNonceCounter = 0;
		micCheckInitialized = false;
		transportEntries = new HashSet<nmTransportEntry>();
		routeEntries = new HashSet<nmRouteEntry>();
	}
	
	public boolean IsMICCheckInitialized()
	{return micCheckInitialized;}
	
	public void SetMICCheckInitialized()
	{micCheckInitialized = true;}
	
	public nmSessionType GetSessionType()
	{return sessionType;}
	
	public NodeUniqueID GetUniqueID()
	{return uniqueID;}
	
	public void SetUniqueID(NodeUniqueID id)
	{uniqueID = id;}
	
	public NodeNickname GetNickname()
	{return nickname;}
	
	public void SetNickname(NodeNickname name)
	{nickname = name;}
	
	public short GetSessionID()
	{return sessionID;}
	
	public Key GetActiveSessionKey()
	{return activeSessionKey;}
	
	public void UpdateActiveSessionKey()
	{
		if(sessionType == nmSessionType.JOIN)
			activeSessionKey = securityManager.UpdateJoinKey(uniqueID);
		if(sessionType == nmSessionType.UNICAST)
			activeSessionKey = securityManager.UpdatenmUnicastSessionKey(nickname);
		if(sessionType == nmSessionType.BCAST)
			activeSessionKey = securityManager.GetnmBcastSessionKey();
	}
	
	public ASN GetKeyUpdateTime()
	{return keyUpdateTime;}
	
	public void SetKeyUpdateTime(ASN time)
	{keyUpdateTime = time;}
	
	public void SetKey(Key key)
	{activeSessionKey = key;}
	
	public int GetCorrNonceCounter()
	{return corrNonceCounter;}
	
	public void SetCorrNonceCounter(int counter)
	{corrNonceCounter = counter;}
	
	public void IncrementCorrNonceCounter()
	{corrNonceCounter++;}
	
	public int GetNonceCounterHistory()
	{return nonceCounterHistory;}
	
	public void SetNonceCounterHistory(int history)
	{nonceCounterHistory = history;}
	
	public void IncrementNonceCounterHistory()
	{
		nonceCounterHistory <<= 1;
		nonceCounterHistory += 1;
	}
	
	public int GetMyNonceCounter()
	{return myNonceCounter;}
	
	public byte GetLowByteMyNonceCounter()
	{
		byte low = (byte) (myNonceCounter);
		return low;
	}
	
	public void SetMyNonceCounter(int counter)
	{myNonceCounter = counter;}
	
	public void IncrementMyNonceCounter()
	{myNonceCounter++;}

	public void AddTransportEntry(nmTransportEntry entry)
	{transportEntries.add(entry);}
	
	public void DelTransportEntry(nmTransportEntry entry)
	{transportEntries.remove(entry);}
	
	public nmTransportEntry GetTransportEntry(boolean isMaster)
	{
		if(transportEntries.size() == 0)
			return null;
		
		Iterator itrTransport = transportEntries.iterator();
		while(itrTransport.hasNext())
		{
			nmTransportEntry entry = (nmTransportEntry) itrTransport.next();
			if(entry.GetMasterStatus() == isMaster)
				return entry;
		}
		
		return null;
	}

	public nmRouteEntry GetRouteEntry(byte routeID)
	{
		if(routeEntries.size() == 0)
			return null;
		
		Iterator itrRoute = routeEntries.iterator();
		while(itrRoute.hasNext())
		{
			nmRouteEntry entry = (nmRouteEntry) itrRoute.next();
			if(entry.GetRouteID() == (routeID & 0xFF))
				return entry;
		}
		
		return null;
	}

	public void AddRouteEntry(nmRouteEntry entry)
	{routeEntries.add(entry);}
	
	public void DelRouteEntry(nmRouteEntry entry)
	{routeEntries.remove(entry);}

	public boolean isNonceDisasterFailure() {
		return nonceDisasterFailure;
	}

	public void setNonceDisasterFailure(boolean nonceDisasterFailure) {
		this.nonceDisasterFailure = nonceDisasterFailure;
	}

}
