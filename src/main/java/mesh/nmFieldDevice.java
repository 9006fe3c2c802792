package mesh;

/*
 nmFieldDevice represents a device in the network. 
*/
public class nmFieldDevice extends nmDevice {
    
    /**
     * The type argument is stored as given, and the join key stays null.
     */
    public nmFieldDevice(int id, NodeUniqueID uniqueID, NodeNickname nick, nmDeviceType t) {
        super( id, uniqueID, nick, t);
    }
}
