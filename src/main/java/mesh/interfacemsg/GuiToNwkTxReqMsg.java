/*
 * Carries a GUI transmit request as a handle plus its own copy of the payload bytes. The type code
 * is set to GUI_TX_REQ in the constructor.
 */
package mesh.interfacemsg;

/**
 * Class for interface message of Transmit Request 
 **/

public class GuiToNwkTxReqMsg extends GuiToNwkDataMsg 
{
	

	private byte handle ;         // seq
	private byte payloadLength ;
	private byte[] payload ;


	public void setHandle( byte seq )	{   handle = seq ;  }
	public byte   getHandle()  {   return handle ; 	}
	public byte[] getPayload()	{   return payload ;    }
	
	/**
	 * Copies data so that the caller's array stays separate, and takes payloadLength from its
	 * length.
	 */
	public void setPayload( byte[] data ) 
	{   
		payloadLength = (byte) data.length ;
		payload = new byte[payloadLength];
		for( int i = 0 ; i < payloadLength ; i++ )
		{
			payload[i] = data[i] ;
		}
	}


	public GuiToNwkTxReqMsg( byte handle, byte payloadLength, byte [] payload)
	{
		msgType = GUI_TX_REQ ;
		this.handle     = handle ;
		this.payloadLength = payloadLength ;
		// The copy is made only when the array length equals payloadLength. A mismatch, such as 4
		// declared against 3 bytes given, leaves payload null.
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



}
