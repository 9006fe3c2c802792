package mesh;

import java.util.Date;
import java.util.HashSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 nmDevice is the class of a Network device (node). Any device in a network can
 be represented by this class and its derivatives, including Gateway, Access Point,
 Router, and possibly handheld and field devices.
*/
public class nmDevice implements Comparable<nmDevice> {
    private static final Logger LOGGER = Logger.getLogger(nmDevice.class.getName());
    private int							deviceId; 				// device identifier
    private nmDeviceType				deviceType;				// device type
    private NodeUniqueID				uniqueId;				// unique identifier
    private NodeNickname 				nickname;				// nickname/short-address
    private DeviceTag                   deviceTag;              // device tag
	private Key							joinKey;				// join key, unique for each device
	/**
	 * Package-private; null means no session. checkForNonceDisasterFailure checks each one for
	 * null before using it.
	 */
	nmSessionEntry 						unicastSession;
	nmSessionEntry						joinSession;
    private char						proxyRoute;				// proxy address
    private nmDeviceInfo				deviceInfo;				// detailed info (tuning parameters) of the device
    private HashSet<nmNeighborEntry>	neighborEntries;		// list of directly reachable neighbor
    private HashSet<nmTimeTableEntry>	timeTableEntries;		// entries in time table
    private nmDevStatus                 devStatus;              // device status
    private nmDevStats				    devStats;				// device statistics
    private Vector<Integer>             sfidList;               // super frame id list

    /**
     * Only drops references held by this object; nothing else is released here.
     */
    @Override
    protected void finalize() {
        joinKey = null;
        unicastSession = null;
        joinSession = null;
        deviceInfo = null;
        neighborEntries = null;
        timeTableEntries = null;
        devStatus = null;
        devStats = null;
        sfidList = null;
        deviceTag = null;
    }

    /**
     * Every constructor starts the device in JOINING with empty neighbor, time-table and
     * superframe collections. Only this one sets the join key.
     */
    public nmDevice(int id, NodeUniqueID uniqueID, NodeNickname nick, nmDeviceType t, Key k)
	{
        this.deviceId = id;
        this.uniqueId = uniqueID;
        this.nickname = nick;
        this.deviceType = t;
        this.joinKey = k;
        this.deviceTag = new DeviceTag();
        this.neighborEntries = new HashSet<nmNeighborEntry>();
        this.timeTableEntries = new HashSet<nmTimeTableEntry>();
        this.devStats = new nmDevStats();
        this.devStatus = nmDevStatus.JOINING;
        this.sfidList = new Vector<Integer>();
	}

    /**
     * The join key stays null until SetJoinKey is called.
     */
    public nmDevice(int id, NodeUniqueID uniqueID, NodeNickname nick, nmDeviceType t)
    {
        this.deviceId = id;
        this.uniqueId = uniqueID;
        this.nickname = nick;
        this.deviceType = t;
        this.deviceTag = new DeviceTag();
        this.neighborEntries = new HashSet<nmNeighborEntry>();
        this.timeTableEntries = new HashSet<nmTimeTableEntry>();
        this.devStats = new nmDevStats();
        this.devStatus = nmDevStatus.JOINING;
        this.sfidList = new Vector<Integer>();
    }

    /**
     * Nickname and type start null. HandleOutgoingQueue calls nickname.toString() on timeout, so
     * set a nickname before any message is queued for this device.
     */
    public nmDevice(int id, NodeUniqueID uniqueID)
    {
        this.deviceId = id;
        this.uniqueId = uniqueID;
        this.nickname = null;
        this.deviceType = null;
        this.deviceTag = new DeviceTag();
        this.neighborEntries = new HashSet<nmNeighborEntry>();
        this.timeTableEntries = new HashSet<nmTimeTableEntry>();
        this.devStats = new nmDevStats();
        this.devStatus = nmDevStatus.JOINING;
        this.sfidList = new Vector<Integer>();
    }

    /**
     * Returns the live list, not a copy. Caller changes are seen by HasSuperFrameID.
     */
    public Vector<Integer> GetSFIDList()
    {
        return this.sfidList;
    }

    /**
     * Linear scan. Each Integer is unboxed before ==, so values are compared, and a null element
     * throws NullPointerException.
     */
    public boolean HasSuperFrameID(int SuperFrameID)
    {
        for (int i = 0; i < this.sfidList.size(); i++)
        {
            if (this.sfidList.elementAt(i) == SuperFrameID)
            {
                return true;
            }
        }
        return false;
    }

    public nmDevStatus GetDevStatus()
    {
        return this.devStatus;
    }

    public void SetDevStatus(nmDevStatus stat) { this.devStatus = stat; }

    public nmDevStats GetDevStats()
    {
        return this.devStats;
    }

    /**
     * Replaces any existing unicast session. The other overload below does the same.
     */
    public void EstablishUnicastSession(Object sysSKey, Key k)
	{
		this.unicastSession = new nmSessionEntry(nmSessionType.UNICAST, sysSKey, k);
	}

    public void EstablishJoinSession(Object sysSKey, Key k)
    {
        this.joinSession = new nmSessionEntry(nmSessionType.JOIN, sysSKey, k);
    }

    public void DeleteUnicastSession()
    {
        this.unicastSession = null;
    }

    public void DeleteJoinSession()
    {
        this.joinSession = null;
    }

    public void EstablishUnicastSession(mesh.security.SecurityManager secMgr, nmSessionType type, Object key)
	{
		this.unicastSession = new nmSessionEntry(secMgr, type, key);
	}

    public void EstablishJoinSession(mesh.security.SecurityManager secMgr, nmSessionType type, Object key)
    {
        this.joinSession = new nmSessionEntry(secMgr, type, key);
    }

    /**
     * A char holds an unsigned 16-bit value and is 0 until SetProxyRoute is called.
     */
    public char GetProxyRoute()
	{
        return this.proxyRoute;
	}

    public void SetProxyRoute(char route)
	{
        this.proxyRoute = route;
	}

    public int GetDeviceID()
	{
        return this.deviceId;
	}

    public void SetDeviceID(int id)
	{
        this.deviceId = id;
	}

    public nmDeviceType GetDeviceType()
	{
        return this.deviceType;
	}

    public void SetDeviceType(nmDeviceType t)
	{
        this.deviceType = t;
	}

    public NodeUniqueID GetUniqueID()
	{
        return this.uniqueId;
	}

    public void SetUniqueID(NodeUniqueID id)
	{
        this.uniqueId = id;
	}
	
	public NodeNickname GetNickname()
	{
        return this.nickname;
	}

    public void SetNickname(NodeNickname id)
	{
        this.nickname = id;
	}

    public Key GetJoinKey()
	{
        return this.joinKey;
	}

    public void SetJoinKey(Key join)
	{
        this.joinKey = join;
	}

    public nmSessionEntry GetUnicastSession()
	{
        return this.unicastSession;
	}

    public void SetUnicastSession(nmSessionEntry entry)
	{
        this.unicastSession = entry;
	}

    public nmSessionEntry GetJoinSession()
    {
        return this.joinSession;
    }

    public void SetJoinSession(nmSessionEntry entry)
    {
        this.joinSession = entry;
    }

    public nmDeviceInfo GetDeviceInfo()
	{
        return this.deviceInfo;
	}

    public void SetDeviceInfo(nmDeviceInfo info)
	{
        this.deviceInfo = info;
	}

    /**
     * Adding an entry equal to one already held leaves the set unchanged.
     */
    public void AddNeighborEntry(nmNeighborEntry entry)
	{
        this.neighborEntries.add(entry);
	}

    public void AddTimeTableEntry(nmTimeTableEntry entry)
	{
        this.timeTableEntries.add(entry);
	}

    public void DeleteNeighborEntry(nmNeighborEntry entry)
	{
        this.neighborEntries.remove(entry);
	}

    public void DeleteTimeTableEntry(nmTimeTableEntry entry)
	{
        this.timeTableEntries.remove(entry);
	}

    public void SetDeviceTag(byte[] tag)
    {
        this.deviceTag.SetDeviceTag(tag);
    }

    public byte[] GetDeviceTag()
    {
        return this.deviceTag.GetDeviceTag();
    }

    /*
     Function:
       Tell whether the device is a third-party device or not.

     Param:
       none.

     Return:
       true-third-party device, false-own device.
    */
    public boolean IsNotAwiaTechDevice()
    {
        return false;
    }


///////////////////////////////////////////////////////////////////////////
/* The following codes are added to handle tx messages*/
    private ConcurrentLinkedQueue<nmReqMsgBlock> msgBlockQueue = new ConcurrentLinkedQueue<nmReqMsgBlock>();

    /**
     * The head of this queue is the message in flight. It is only polled after its response is
     * accepted or it times out, so messages for one device go out one at a time.
     */
    private ConcurrentLinkedQueue<nmReqMessage> reqMessageQueue = new ConcurrentLinkedQueue<nmReqMessage>();

    /**
     * Free -> MsgInCmdSender on SendReqMsg. After a response the state returns to Free, and moves to
     * MsgInCmdSender at once if the next message is ready to send.
     */
    public enum MsgSendingState
    {
        Free,               // The msg sending fsm is free
        MsgInCmdSender,     // The message is sent to the cmd sender
        WaitingRsp          // The cmd sender is processing the message
    }
    private MsgSendingState msgSendingState = MsgSendingState.Free;
    /**
     * Set at construction, so a timeout before the first send is measured from creation.
     */
    private Date lastSendTime = new Date(); // When the current item is sent to cmd sender.

    public boolean IsMsgSendingFree()
    {
        if (this.msgSendingState == MsgSendingState.Free)
        {
            return true;
        }
        return false;
    }

    public boolean IsMsgInCmdSender()
    {
        if (this.msgSendingState == MsgSendingState.MsgInCmdSender)
        {
            return true;
        }
        return false;
    }

    public boolean IsWaitingRsp()
    {
        if (this.msgSendingState == MsgSendingState.WaitingRsp)
        {
            return true;
        }
        return false;
    }

    public void SetMsgSendingFree()
    {
        this.msgSendingState = MsgSendingState.Free;
    }

    public void SetMsgInCmdSender()
    {
        this.msgSendingState = MsgSendingState.MsgInCmdSender;
    }

    public void SetWaitingRsp()
    {
        this.msgSendingState = MsgSendingState.WaitingRsp;
    }

    public void RecvMesseage(nmReqMessage msg)
    {
        reqMessageQueue.add(msg);
    }

    public void MsgBlockEnqueue(nmReqMsgBlock block)
    {
        this.msgBlockQueue.add(block);
    }

    /**
     * In each call, blocks are advanced before the outgoing message queue is served.
     */
    public void Run() throws InterruptedException {
        HandleIncomingQueue();
        HandleOutgoingQueue();
    }

    /**
     * If the message is not ready, neither state nor lastSendTime changes and the message stays at
     * the head for the next call. ReadyToSend may itself fail the block.
     */
    public void SendReqMsg(nmReqMessage requestedMsg) throws InterruptedException {
        if (requestedMsg.ReadyToSend() == true)
        {
            this.lastSendTime = new Date();
            this.SetMsgInCmdSender();	// Set the state before send, because the message may call RecvResponse()
            requestedMsg.Send();

        }
    }

    /**
     * A non-join request counts as answered once the sender reports the device ready again. A join
     * request counts as answered only once this device is OPERATIONAL.
     */
    public boolean HasRecvRsp(nmReqMessage waitingMsg)
    {
        if (waitingMsg.IsJoinReq()==false)
        {
            return waitingMsg.ReadyToSend();
        }
        else
        {
            if (this.devStatus==nmDevStatus.OPERATIONAL)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

	// handle outgoing messages in reqMessageQueue
    public void HandleOutgoingQueue() throws InterruptedException {
        Date now;
        if (reqMessageQueue.isEmpty()==false)
        {	// If there is item in the ReqMessageQueue
           // Peeked, not polled: the message must stay at the head until its response is handled.
           nmReqMessage requestedMsg = reqMessageQueue.peek();
           // Check if anything is needed to be sent
           if (this.IsMsgSendingFree())
            {
                this.SendReqMsg(requestedMsg);
            }
            else if(this.IsWaitingRsp() && this.HasRecvRsp(requestedMsg))
            {
                requestedMsg.RecvResponse();
                // Removed only after RecvResponse has updated its bundle.
                this.reqMessageQueue.poll();
                this.SetMsgSendingFree();

                if (reqMessageQueue.isEmpty()==false)
                {
                    // The next message is tried straight away rather than waiting for another pass
                    // through Free.
                    this.SendReqMsg(reqMessageQueue.peek());
                }

            }
            else
            {
                // Reached in MsgInCmdSender, or in WaitingRsp without a response. 100000 ms is 100
                // s since the last actual send.
                now = new Date();
               if (now.getTime() - lastSendTime.getTime() > 100000) // 100s if fails in receiving
                {
                    LOGGER.log(Level.WARNING, "The current msg in Dev {0} can not receive response----------", this.nickname.toString());
                    requestedMsg.DoFailure();   // If no receive after a period of time, then we think it is fail
                    // Drop the failed message and free the sending state for the next one.
                    this.reqMessageQueue.poll();
                    this.SetMsgSendingFree();
                }
            }
        }
    }

    /**
     * One step per call. A pending head block is started, a finished or failed head is dropped and
     * the next one started, and a processing head is checked for its time limit.
     */
    public void HandleIncomingQueue()
    {
        nmReqMsgBlock block;
        if (this.msgBlockQueue.isEmpty()==false)
        {
            block = this.msgBlockQueue.peek();
            if (block.IsPending()==true)  // Every time the first block is pending
            {
                block.Start();
            }
            else
            {
                if (block.IsFinished()== true || block.IsFailed()==true) // the first block is succeed or failed
                {
                    this.msgBlockQueue.poll();  // then pop it, and handle the mext block

                    if (this.msgBlockQueue.isEmpty()==false)
                    {
                        block = this.msgBlockQueue.peek();
                        block.Start();
                    }
                    // The newly started block is not checked again until the next call.
                    return;
                }
                else // Others
                {
                    if (block.IsProcessing()==true) // check whether the block has been processing too long
                    {
                        block.CheckProcessingTime();
                    }
                }

            }
        }
    }
    /**
     * Ascending by deviceId. Only the sign of the returned difference is meaningful.
     */
    public int compareTo(nmDevice dev) {
        //asc order
        return this.deviceId - dev.deviceId;
    }

    /**
     * 当任意一个session为NonceDisasterSession时
     * @return true:该设备nonce灾难  false:设备nonce无灾难
     */
    public boolean checkForNonceDisasterFailure(){
        // A disaster on either session marks the whole device.
        if (this.unicastSession!=null && this.unicastSession.isNonceDisasterFailure()) {
            return true;
        }
        if (this.joinSession!=null && this.joinSession.isNonceDisasterFailure()) {
            return true;
        }
        return false;
    }
}
