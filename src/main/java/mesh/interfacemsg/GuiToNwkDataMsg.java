package mesh.interfacemsg;

/**
 * Class for interface message of Transmit Request and Response 
 * @ingroup MESH_STACK_API
 */

public class GuiToNwkDataMsg 
{
	
	public static final byte GUI_ABSTRACT = 0x00 ;	
	public static final byte GUI_TX_REQ = 0x01 ;
	public static final byte GUI_TX_RSP = 0x02 ;
	public static final byte GUI_FLUSH_REQ = 0x03 ;
	
	/**
	 * Starts as GUI_ABSTRACT. Subclass constructors overwrite it with their own GUI_ code.
	 */
	byte msgType = GUI_ABSTRACT ;
	
	public byte getMsgType()	{   return msgType ;		}
	public void setMsgType( byte type )		{   this.msgType = type ;	}

}
