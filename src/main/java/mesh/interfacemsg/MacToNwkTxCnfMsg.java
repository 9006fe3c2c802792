package mesh.interfacemsg;

/**
 * Adds no fields. Its type code is held only in the inherited msgType.
 */
public class MacToNwkTxCnfMsg extends MacToNwkDataMsg {

}
