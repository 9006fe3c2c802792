package mesh;

import java.util.HashSet;
import java.util.Iterator;

/*
 nmGraphEntry is one entry in the routing table.
 Each entry contains a field device and its neighbor list.
*/
public class nmGraphEntry
{
    private int graphId;            // the index of this entry in the overall topology graph
    private NodeNickname nickname;  // nickname of a field device
    /**
     * A nickname equal to one already held is ignored by AddNeighbor.
     */
    private HashSet<NodeNickname> neighbors ;  // nicknames of neighbors of this field device

    public nmGraphEntry(int id, NodeNickname nick)
    {
        this.graphId = id;
        this.nickname = nick;
        neighbors = new HashSet<NodeNickname>();
    }

    public int GetGraphID()
    {
        return this.graphId;
    }

    public void SetGraphID(int id)
    {
        this.graphId = id;
    }

    public NodeNickname GetNickname()
    {
        return this.nickname;
    }

    public void SetNickname(NodeNickname nick)
    {
        this.nickname = nick;
    }

    public void AddNeighbor(NodeNickname neighbor)
    {
        this.neighbors.add(neighbor) ;
    }

    /**
     * Matches on GetNickName() compared with ==. Returns null when nothing matches, and nick must
     * be non-null.
     */
    public NodeNickname GetNeighbor(NodeNickname nick)
    {
        Iterator i = this.neighbors.iterator();
        NodeNickname neighbor;
        while(i.hasNext()) 
        {
            neighbor = (NodeNickname) i.next();
            if (neighbor.GetNickName() == nick.GetNickName())
                return neighbor;
        }
        return null;
    }
// This function is provided for accessing devices in a random order
    public NodeNickname GetNeighbor()
    {
        NodeNickname nickname;

        Iterator i = this.neighbors.iterator();
        if (i.hasNext() )
        {
            nickname = (NodeNickname) i.next();
            return nickname;
        }
        return null;
    }
}
