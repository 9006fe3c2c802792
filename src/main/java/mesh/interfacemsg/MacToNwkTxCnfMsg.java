package mesh.interfacemsg;

/**
 * Adds no fields. Its type code, NWK_TX_CNF, is held only in the inherited msgType.
 */
public class MacToNwkTxCnfMsg extends MacToNwkDataMsg {

	public MacToNwkTxCnfMsg()
	{
		SetMsgType(NWK_TX_CNF);
	}
}
