/*
 * Holds one byte type code with accessors. Static fields list the codes 0x00 through 0x08 that
 * subclasses record through SetMsgType.
 */
package mesh.interfacemsg;

public class MacToNwkDataMsg 
{
	
	/**
	 * This field is private, so subclasses can set it only through SetMsgType and read it only
	 * through GetMsgType.
	 */
	private byte msgType ;
	
	public void MacToNwkDataMsg()
	{
		msgType = MAC_ABSTRACT ;
	}
	
	public byte GetMsgType() { return msgType ; }
	public void SetMsgType( byte type ) { this.msgType = type ; }
	
	public static byte MAC_ABSTRACT = 0x00 ;
	public static byte NWK_TX_CNF = 0x01 ;
	public static byte NWK_TX_IND = 0x02 ;
	public static byte NWK_FLUSH_CNF = 0x03 ;
	public static byte NWK_RX_IND = 0x04 ;
	public static byte NWK_DISCONNECT_IND = 0x05 ;
	public static byte NWK_PATH_FAILURE_IND = 0x06 ;
	public static byte NWK_ADV_IND = 0x07 ;
	public static byte NWK_NEIGHBOR_IND = 0x08 ;
	

}
