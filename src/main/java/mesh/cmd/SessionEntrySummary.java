/*
 * Holds a session entry: a session type, a nickname, a five-byte unique ID and two int nonce
 * counters. ParseString fills all five fields from one fixed 32-character hex string. toString
 * writes them back out as hex through Converter in the same field order. toString reads the unique
 * ID object, so it needs either a parse or SetUniqueID first.
 */
package mesh.cmd;

import mesh.NodeUniqueID;
import mesh.nmSessionType;
import mesh.util.Converter;

public class SessionEntrySummary 
{


	private nmSessionType sessionType ;
	private char nickname ;
	private NodeUniqueID uniqueID ;
	private int devNonceCounter ;
	private int peerNonceCounter ;	

	// getters and setters
	public void SetSessionType( nmSessionType type ){	this.sessionType = type ;	}
	public nmSessionType GetSessionType()				{	return this.sessionType ;	}
	public void SetNickname( char nickname )			{	this.nickname = nickname ;	}
	public char GetNickname()							{	return this.nickname ;		}
	public NodeUniqueID GetUniqueID()								{	return this.uniqueID ;		}
	public void SetUniqueID( NodeUniqueID uniqueID )				{	this.uniqueID = uniqueID ;	}
	public int GetDevNonceCounter()						{	return this.devNonceCounter ;	}
	public void SetDevNonceCounter( int ctr )				{	this.devNonceCounter = ctr ;	}
	public int GetPeerNonceCounter()					{	return this.peerNonceCounter ;	}
	public void SetPeerNonceCounter( int ctr )			{	this.peerNonceCounter = ctr ;	}

	// ************************************ Begin Of ToString ******************************************	
	public String toString()
	{   
		// uniqueID must be set first, through SetUniqueID or ParseString. Otherwise
		// Get5ByteUniqueID is called on null and throws.
		String str = "" ;	 	

		str += Converter.SessionTypeToHexString( sessionType ) ;		// session type
		str += Converter.CharToHexString( nickname ) ;	// info :	nick-name
		str += Converter.ByteArrayToHexString( uniqueID.Get5ByteUniqueID() ) ; 
		str += Converter.IntToHexString( devNonceCounter ) ;	// info :	my-nonce-counter
		str += Converter.IntToHexString( peerNonceCounter ) ;	// info :	peer-nonce-counter
		return str ;

	}		
	// ************************************ End Of ToString ********************************************

	/*=====================================================================================================================
 	 ParseString - Fills the fields from a 32-character hex string
 	======================================================================================================================*/
	public void ParseString( String str )
	{
		// Any other length leaves all fields unchanged.
		if( str.length() == 32 )
		{			
			// The 32 characters split as 2+4+10+8+8: a type byte, a nickname char, five unique-ID
			// bytes, then two int counters of eight hex digits each. The counters are at 16–23 and
			// 24–31.
			sessionType = Converter.ByteToSessionType(( Converter.HexStringToByte( str.substring( 0, 2 )))[0]) ;    
			nickname = ( Converter.HexStringToChar( str.substring( 2, 6 )))[0] ;
			// A new NodeUniqueID is built on each successful parse, replacing any earlier object
			// rather than changing it.
			uniqueID = new NodeUniqueID();
			uniqueID.Set5ByteUniqueID( Converter.HexStringToByte( str.substring( 6, 16 ))) ;							
			devNonceCounter = ( Converter.HexStringToInt( str.substring( 16, 24 )))[0] ;
			peerNonceCounter = ( Converter.HexStringToInt( str.substring( 24, 32 )))[0] ;
		}		
	}



}
