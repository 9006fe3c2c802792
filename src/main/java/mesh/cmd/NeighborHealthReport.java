/*
 * Holds one neighbor's report: a nickname, an RSL byte, a flag byte and three char counters for
 * transmitted, failed and received packets. The values come from either constructor or from the
 * setters. toString joins them as hex text through Converter.
 */
package mesh.cmd;

import mesh.util.Converter;

public class NeighborHealthReport 
{

	
	private byte flag ;
	private char txPacket ;		
	private char failedPacket ;
	private char rxPacket ;	
	
	
	private char nickName ; 
	private byte rsl ;
	
	// getters and setters for each field
	public byte GetFlag()							{   return this.flag ;  		}
	public void SetFlag( byte data )				{   this.flag = data ;  		}
	public char GetTxPacket()						{   return this.txPacket ;		}
	public void SetTxPacket( char data )			{   this.txPacket = data ;  	}		
	public char GetFailedPacket()					{   return this.failedPacket ;	}	
	public void SetFailedPacket( char data )		{   this.failedPacket = data ;	}
	public char GetRxPacket()						{   return this.rxPacket ;		}
	public void SetRxPacket( char data )			{   this.rxPacket = data ;  	}
	
	public char GetNickName() { return nickName ;  	}
	public void SetNickName( char nick ) { nickName = nick ; }
	
	public byte GetRSL() { return rsl ;  }
	public void SetRSL( byte rsl ) { this.rsl = rsl ; }

	
	// ************************************ Begin Of ToString ******************************************	
	public String toString()
	{   
		// The output order is nickName, flag, rsl, then the transmit, failed and receive counts.
		// This differs from the field declaration order, so anything splitting the string must
		// follow this order.
		String str = "" ;	 	

		str += Converter.CharToHexString( nickName ) ;
		str += Converter.ByteToHexString( flag ) ;		
		str += Converter.ByteToHexString( rsl ) ;
		str += Converter.CharToHexString( txPacket ) ;
		str += Converter.CharToHexString( failedPacket ) ;
		str += Converter.CharToHexString( rxPacket ) ;	

		return str ;
	}		
	// ************************************ End Of ToString ********************************************
	

	public NeighborHealthReport( char name, byte rsl )
	{  
		this.nickName = name ;
		this.rsl = rsl ;
	}

	
	public NeighborHealthReport( char name, byte flag, byte rsl, char txCount, char failCount, char rxCount )
	{  
		nickName = name ;
		this.flag = flag ;
		this.rsl = rsl ;
		this.txPacket = txCount ;
		this.failedPacket = failCount ;
		this.rxPacket = rxCount ;
	}


}
