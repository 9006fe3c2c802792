/*
 * Base type for messages passed from the application to the network layer. It carries a byte type
 * code, a join flag and a proxy-routing flag, with setters and getters for each. IsBroadcastMsg
 * returns false here, and subclasses override it.
 */
package mesh.interfacemsg;

public class AppToNwkDataMsg 
{
	
	/**
	 * These fields are package-private, so subclass constructors in this package assign them
	 * directly. Unassigned, they start at 0 (equal to APP_ABSTRACT) and false.
	 */
	byte msgType ;
	boolean join ;
    boolean proxyRouting ; // 0, destination on the network ( non-proxy routing ); 1, desitnation external to the network ( proxy routing )
	
    
	public static final byte APP_ABSTRACT = 0x00 ;	
	public static final byte APP_TX_REQ = 0x01 ;
	public static final byte APP_TX_RSP = 0x02 ;
	public static final byte APP_FLUSH_REQ = 0x03 ;
	
	public void AppToNwkDataMsg()
	{
		msgType = APP_ABSTRACT ;		
		join = false; 
		proxyRouting = false ;
	}
	
	public byte GetMsgType()							{	return this.msgType ;		}
	public void SetMsgType( byte type )					{	this.msgType = type ;		}
	
	public boolean IsBroadcastMsg() 					{	return false ;							}
	public void SetJoin()            { join = true ; }
	public void SetNotJoin()         { join = false ; }
	public void SetProxyRouting()    { proxyRouting = true ; }
	public void SetNotProxyRouting() { proxyRouting = false ; }
	public boolean IsProxyRoute() 	 { return proxyRouting ; }
	public boolean IsJoin() { return join ; }
	

}
