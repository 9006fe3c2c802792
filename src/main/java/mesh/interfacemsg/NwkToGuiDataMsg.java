/*
 * Base for network-to-GUI messages. msgType starts at 0 (NWK_ABSTRACT), and subclasses set one of
 * the constants.
 */
package mesh.interfacemsg;

public class NwkToGuiDataMsg {
	
	byte msgType = 0;

	public static final byte NWK_ABSTRACT = 0;
	public static final byte NWK_TX_REQ = 1;
	public static final byte NWK_TX_RSP = 2;
	public static final byte NWK_FLUSH_REQ = 3;
	
	public NwkToGuiDataMsg()
	{
		
	}
	
	public byte getMsgType()
	{
		return msgType;
	}
	
	public void setMsgType(byte srcData)
	{
		msgType = srcData;
	}

}
