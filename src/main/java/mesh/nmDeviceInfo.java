package mesh;

/*
    nmDeviceInfo holds some numbers to describe a device. 
*/
public class nmDeviceInfo {
// Network Information Attributes
private short                 ttl                   = 8;        //TTL
private short                 minAdsNeeded          = 3;
// Not used nor supported by most devices
private short                 adWaitTimeout         = 300;      // 30 seconds
private short                 maxJoinRetries        = 5;
/**
 * These four are int. The other numeric fields are short and hold at most 32767.
 */
private int                   channelSearchTime     = 400;
private int                   activeSearchShedTime  = 4000;
private int                   passiveCycleTime      = 600;
private int                   passiveWakeTime       = 6500;
private short                 maxKeepAliveTime      = 40;       // 4 sec.
private short                 joinRspTimeout        = 30;       // 3 sec.
private short                 maxBcastReplyTime     = 60;       // 6 sec.
/**
 * 12000 fits in a short, but callers must cast to short when setting it.
 */
private short                 maxPacketAge          = 12000;
private short                 maxReplyTime          = 30;       // 3 sec.
private short                 maxRetries            = 5;
// All packets sent by this node should carry this priority.
// Not used nor supported by most devices.
private short                 joinPriority          = 0;
// Read-only: If a network packet arrives at this node with the priority
// less than priority threshold, then "Network Poll" packet should not be sent.
private short                 packetPriorityThreshold = 3;
// A value of 01, 1.0 dB below max;
// Value of 02, 2.0 dB below max;
// Value of 03, 3.0 dB below max;
// Too many neighbors unable to hear this device would indicate
// a lower discovery at a given transmitPower
private short                 transmitPower         = 0;
// These Attribute values are not support by EDs                               
// Timer used to trigger JoinTimerTask
private short                 discoveryInterval     = 0;           // in seconds
// Timer used to trigger AdvTimerTask
private short                 advertiseInterval     = 0;           // in seconds
// Timer used to trigger KeepAliveTimerTask
private short                 keepAliveInterval     = 0;           // in seconds
// Time used to trigger both UnreachableTimerTask and InactiveTimerTask
private short                 pathFailInterval      = 0;           // in seconds
// Ack packets need not be sent
private short                 ackPackets            = 0;
/**
 * Starts deletable. SetNotDeletable and SetDeletable toggle it.
 */
private boolean	deletable = true;					// For IEEE manager module, to differentiate one nmDeviceInfo from another

private String						tag;					// Entries for this startup sequence information are distinguished from
                                                            // Entries for other startups by the inclusion of this value in each
                                                            // entry

public nmDeviceInfo()
{
	// Starts non-null, so GetTag returns a String before SetTag is called.
	tag = new String();
}


public short GetTTL() {
    return ttl;
}

/**
 * Setters store values as given, with no range checks.
 */
public void SetTTL(short ttl) {
    this.ttl = ttl;
}

public short GetMinAdsNeeded() {
    return minAdsNeeded;
}

public void SetMinAdsNeeded(short num) {
    this.minAdsNeeded = num;
}

public short GetAdWaitTimeout() {
    return adWaitTimeout;
}

public void SetAdWaitTimeout(short num) {
    this.adWaitTimeout = num;
}

public short GetMaxJoinRetries() {
    return maxJoinRetries;
}

public void SetMaxJoinRetries(short num) {
    this.maxJoinRetries = num;
}


public int GetChannelSearchTime() {
    return channelSearchTime;
}

public void SetChannelSearchTime(int num) {
    this.channelSearchTime = num;
}

public int GetActiveSearchShedTime() {
    return activeSearchShedTime;
}

public void SetActiveSearchShedTime(int num) {
    this.activeSearchShedTime = num;
}

public int GetPassiveCycleTime() {
    return passiveCycleTime;
}

public void SetPassiveCycleTime(int num) {
    this.passiveCycleTime = num;
}

public int GetPassiveWakeTime() {
    return passiveWakeTime;
}

public void SetPassiveWakeTime(int num) {
    this.passiveWakeTime = num;
}

public short GetMaxKeepAliveTime() {
    return maxKeepAliveTime;
}

public void SetMaxKeepAliveTime(short num) {
    this.maxKeepAliveTime = num;
}

public short GetJoinRspTimeout() {
    return joinRspTimeout;
}

public void SetJoinRspTimeout(short num) {
    this.joinRspTimeout = num;
}

public short GetMaxBcastReplyTime() {
    return maxBcastReplyTime;
}

public void SetMaxBcastReplyTime(short num) {
    this.maxBcastReplyTime = num;
}

public short GetMaxPacketAge() {
    return maxPacketAge;
}

public void SetMaxPacketAge(short num) {
    this.maxPacketAge = num;
}

public short GetMaxReplyTime() {
    return maxReplyTime;
}

public void SetMaxReplyTime(short num) {
    this.maxReplyTime = num;
}

public short GetMaxRetries() {
    return maxRetries;
}

public void SetMaxRetries(short num) {
    this.maxRetries = num;
}

public short GetJoinPriority() {
    return joinPriority;
}

public void SetJoinPriority(short num) {
    this.joinPriority = num;
}

public short GetPacketPriorityThreshold() {
    return packetPriorityThreshold;
}

public void SetPacketPriorityThreshold(short num) {
    this.packetPriorityThreshold = num;
}

public short GetTransmitPower() {
    return transmitPower;
}

public void SetTransmitPower(short num) {
    this.transmitPower = num;
}

public short GetDiscoveryInterval() {
    return discoveryInterval;
}

public void SetDiscoveryInterval(short num) {
    this.discoveryInterval = num;
}

public short GetAdvertiseInterval() {
    return advertiseInterval;
}

public void SetAdvertiseInterval(short num) {
    this.advertiseInterval = num;
}

public short GetKeepAliveInterval() {
    return keepAliveInterval;
}

public void SetKeepAliveInterval(short num) {
    this.keepAliveInterval = num;
}

public short GetPathFailInterval() {
    return pathFailInterval;
}

public void SetPathFailInterval(short num) {
    this.pathFailInterval = num;
}

public short GetAckPackets() {
    return ackPackets;
}

public void SetAckPackets(short num) {
    this.ackPackets = num;
}

public boolean IsDeletable()
{
	return this.deletable;
}

public void SetDeletable()
{
	this.deletable = true;
}

public void SetNotDeletable()
{
	this.deletable = false;
}

public String GetTag()
{
	return this.tag;
}

public void SetTag(String value)
{
	this.tag = value;
}


}
