package mesh;

/*
 nmGateway inherits from nmDevice and represents the gateway device in the mesh network.
*/
public class nmGateway extends  nmDevice {
    
    /**
     * The type argument is stored as given and is not forced to GATEWAY.
     */
    public nmGateway(int id, NodeUniqueID uniqueID, NodeNickname nick, nmDeviceType t) {
        super( id, uniqueID, nick, t);
    }
}
