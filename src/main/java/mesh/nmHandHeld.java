package mesh;

/*
 nmHandHeld is derived from nmDevice and represents a handheld device. 
*/
public class nmHandHeld extends  nmDevice{
    
    /**
     * The type argument is stored as given and is not forced to HANDHELD.
     */
    public nmHandHeld(int id, NodeUniqueID uniqueID, NodeNickname nick, nmDeviceType t) {
        super( id, uniqueID, nick, t);
    }
}
