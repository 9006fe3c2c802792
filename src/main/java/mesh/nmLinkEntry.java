/*
 * Holds one scheduled link: the superframe and slot it occupies, the source and destination
 * nicknames, the channel offset, its nmLinkType and nmLinkOption, and a numeric id. Each field is
 * set in the constructor and can be replaced through its setter, with no range or null checks.
 */
package mesh;

/**
 * Neither equals nor hashCode is overridden, so two entries with identical fields still count as
 * different objects in collections.
 */
public class nmLinkEntry
{
    /**
     * Kept as a short; it widens to int when passed to nmDevice.HasSuperFrameID, so negative
     * values compare as negative ints.
     */
    private short superframeId;
    private int slotNumber;
    private NodeNickname srcNickname;
    private NodeNickname destNickname;
    private short channelOffset;
    private nmLinkType linkType;
    private nmLinkOption linkOption;
    private int linkId;
    
    /**
     * Arguments are stored exactly as given, so null nicknames, type or option are accepted.
     */
    public nmLinkEntry(short sid, int num, NodeNickname src, NodeNickname des,
    	short offset, nmLinkType lt, nmLinkOption lo, int link_id)
    {
        this.superframeId = sid;
        this.slotNumber = num;
        this.srcNickname = src;
        this.destNickname = des;
        this.channelOffset = offset;
        this.linkType = lt;
        this.linkOption = lo;
        this.linkId = link_id;
    }
    
    public short GetSuperframeID()
    {
        return this.superframeId;
    }
    
    public void SetSuperframeID(short id)
    {
        this.superframeId = id;
    }
    
    public int GetSlotNumber()
    {
        return this.slotNumber;
    }
    
    public void SetSlotNumber(int num)
    {
        this.slotNumber = num;
    }
    
    public NodeNickname GetSrcNickname()
    {
        return this.srcNickname;
    }
    
    public void SetSrcNickname(NodeNickname name)
    {
        this.srcNickname = name;
    }
    
    public NodeNickname GetDestNickname()
    {
        return this.destNickname;
    }
    
    public void SetDestNickname(NodeNickname name)
    {
        this.destNickname = name;
    }
    
    public short GetChannelOffset()
    {
        return this.channelOffset;
    }
    
    public void SetChannelOffset(short off)
    {
        this.channelOffset = off;
    }
    
    public nmLinkType GetLinkType()
    {
        return this.linkType;
    }
    
    public void SetLinkType(nmLinkType type)
    {
        this.linkType = type;
    }
    
    public nmLinkOption GetLinkOption()
    {
        return this.linkOption;
    }
    
    public void SetLinkOption(nmLinkOption opt)
    {
        this.linkOption = opt;
    }
    
    public int GetLinkId()
    {
        return this.linkId;
    }
    
    public void SetLinkId(int link_id) {
        this.linkId = link_id;
    }
}
