/*
 * An nmDevice subclass whose constructor only passes its four arguments to super.
 */
package mesh;

public class nmAccessPoint extends nmDevice {

	public nmAccessPoint(int id, NodeUniqueID uniqueID, NodeNickname nick, nmDeviceType t) {
		super(id, uniqueID, nick, t);

	}
}
