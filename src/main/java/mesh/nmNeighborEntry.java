/*
 * Records one neighbor of a device: its unique id, its nickname, the nmDevice object for it, and
 * whether it serves as a time source. nmDevice keeps these in a HashSet, and since this class has
 * no equals or hashCode, DeleteNeighborEntry removes only the same instance that was added.
 */
package mesh;

/*-------------------------------------------------------------------------------
 This class is a certain entry of the Node information to device neighbours.
-------------------------------------------------------------------------------*/
public class nmNeighborEntry
{ 
    private NodeUniqueID uniqueId;
    private NodeNickname nickname;
    /**
     * The constructor does not check that this device matches uniqueId or nickname, and it may be
     * null.
     */
    private nmDevice deviceEntry;
    private boolean timeSource;

    public nmNeighborEntry( NodeUniqueID id, NodeNickname name, nmDevice dev, boolean source)
    {
        this.uniqueId = id;
        this.nickname = name;
        this.deviceEntry = dev;
        this.timeSource = source;
    }

    public NodeNickname GetNickname()
    {
        return this.nickname;
    }

    public void SetNickname(NodeNickname name)
    {
        this.nickname = name;
    }

    public NodeUniqueID GetUniqueID()
    {
        return this.uniqueId;
    }

    public void SetUniqueID(NodeUniqueID id)
    {
        this.uniqueId = id;
    }

    public nmDevice GetDeviceEntry()
    {
        return this.deviceEntry;
    }

    public void SetDeviceEntry(nmDevice dev)
    {
        this.deviceEntry = dev;
    }

    public boolean IsTimeSource()
    {
        return this.timeSource;
    }

    /**
     * This setter and SetNotTimeSource are the only ways to change the flag after construction.
     */
    public void SetTimeSource()
    {
        this.timeSource = true;
    }

    public void SetNotTimeSource()
    {
        this.timeSource = false;
    }
}
