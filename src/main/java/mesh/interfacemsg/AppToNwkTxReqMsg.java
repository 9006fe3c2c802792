/*
 * Builds a transmit request from the application to the network layer. It stores the handle, both
 * address forms, the address mode, the destination, the priority and the transport type, along
 * with its own copy of the payload. The constructor sets the type code to APP_TX_REQ and also sets
 * the inherited join and proxy-routing flags. IsBroadcastMsg replaces the base answer by checking
 * the destination and the short-address nickname.
 */
package mesh.interfacemsg;

import mesh.NodeNickname;
import mesh.NodeUniqueID;
import mesh.nmAddrMode;
import mesh.nmDestEnum;
import mesh.nmPDUPriority;
import mesh.nmTransportType;

/**
 * Class for interface message of Transmit Request
 * @ingroup MESH_STACK_API
 */

public class AppToNwkTxReqMsg extends AppToNwkDataMsg
{
	
	
	private byte handle ;         // seq
	private NodeUniqueID uniqueID ;
	private NodeNickname nickName ;   // could be 65535 "nick-name not assigned" or number between 0 and 65534
	private nmAddrMode addrMode ;      // set to 'SHORT' for data mgmt; 'UNIQUE or SHORT' for network mgmt
	private nmDestEnum destEnum ;
	private nmPDUPriority pduPriority ;
	private nmTransportType transportType ;
	private byte payloadLength ;
	private byte[] payload ;




	public void      SetHandle( byte seq ) 
	{  
		handle = seq ;   	
	}

	public byte   GetHandle() 
	{   
		return handle ;  	
	}

	public void             SetUniqueID( NodeUniqueID id ) 
	{  
		uniqueID = id ;     	
	}

	public NodeUniqueID   GetUniqueID() 
	{    
		return uniqueID ;   	
	}

	public void    SetNickName( NodeNickname nick ) 
	{ 
		nickName = nick ;    	
	}

	public NodeNickname      GetNickName() 
	{    
		return nickName ;   	
	}

	public void       SetAddrMode( nmAddrMode    mode  )
	{  
		addrMode = mode  ;   
	}

	public nmAddrMode GetAddrMode() 
	{   
		return addrMode ;  
	}

	public void     SetDestEnum( nmDestEnum 	dest ) 
	{  
		destEnum = dest ;   
	}
	
	public nmDestEnum GetDestEnum() 
	{   
		return destEnum ;  
	}

	public void     SetPDUPriority( nmPDUPriority  	priority ) 
	{  
		pduPriority = priority ;   
	}
	
	public nmPDUPriority GetPDUPriority() 
	{   
		return pduPriority ;  
	}

	public void     SetTransportType( nmTransportType  	transport ) 
	{  
		transportType = transport ;   
	}
	
	public nmTransportType GetTransportType() 
	{   
		return transportType ;  
	}

	
	/**
	 * Returns the stored array itself, not a copy, so changes through it show in this message. It
	 * is null if the constructor's length check failed.
	 */
	public byte[] GetPayload() 
	{   
		return payload ;  
	}
	
	/**
	 * Copies data element by element, so later changes to the caller's array don't reach this
	 * message. It also resets payloadLength from the array's length.
	 */
	public void SetPayload( byte[] data ) 
	{   
		payloadLength = (byte) data.length ;
		payload = new byte[payloadLength];

		for( int i = 0 ; i < payloadLength ; i++ )
		{
			payload[i] = data[i] ;
		}
	}
	
	

	/**
	 * msgType, join and proxyRouting are inherited package-private fields and are assigned here
	 * directly.
	 */
	public AppToNwkTxReqMsg( byte handle, NodeUniqueID uniqueID, NodeNickname nickName, nmAddrMode addrMode, nmDestEnum destEnum, nmPDUPriority pduPriority, boolean join, nmTransportType transportType, byte payloadLength, byte [] payload, boolean proxyRouting )
	{
		msgType = APP_TX_REQ ;
		this.handle     = handle ;          
		this.uniqueID 	 = uniqueID ; 
		this.nickName 	 = nickName ; 
		this.addrMode    = addrMode ;       
		this.destEnum	 = destEnum ;        
		this.pduPriority = pduPriority ;		
		this.join        = join   ;
		this.transportType = transportType ; 
		this.payloadLength = payloadLength ;
        this.proxyRouting = proxyRouting ;
        
        
 
		// The payload is copied only when its array length matches payloadLength. Otherwise
		// payload becomes null while payloadLength keeps the given value. For example,
		// payloadLength 3 with a 4-byte array gives a null payload. A null array throws at this
		// check.
		if( payload.length == payloadLength )
		{
			this.payload = new byte[payloadLength];

			for( int i = 0 ; i < payloadLength ; i++ )
			{
				this.payload[i] = payload[i] ;
			}
		}
		else
		{
			this.payload = null ;
		}
	}
	
	
	public boolean IsBroadcastMsg()
	{
		// The destination test runs first, so nickName is read only when destEnum isn't
		// DEST_ENUM_BCAST and addrMode is short, and nickName must then be non-null. For example,
		// short mode with nickname 65535 is a broadcast, while short mode with nickname 12 and any
		// other destEnum is not.
		if( (destEnum == nmDestEnum.DEST_ENUM_BCAST )  || (( addrMode == nmAddrMode.NWK_ADDR_MODE_SHORT )                   &&
			(nickName.GetNickName() == '\uffff' /* for broadcast by using addr_mode NwkNickname always be 65535 */))	)
		{
			return true; 
		}
		else
		{
			return false;
		}		
	}
	
	
	
	
	


}
