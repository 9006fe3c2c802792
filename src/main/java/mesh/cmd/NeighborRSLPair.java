/*
 * Pairs a neighbor nickname with its RSL byte, settable through the constructor or the setters,
 * and renders both as hex text.
 */
package mesh.cmd;

import mesh.util.Converter;

public class NeighborRSLPair {



	private char nickName ;
	private byte rsl ;

	// getters and setters for each field
	public char GetNickName() { return nickName ;  	}
	public void SetNickName( char nick ) { nickName = nick ; }

	public byte GetRSL() { return rsl ;  }
	public void SetRSL( byte rsl ) { this.rsl = rsl ; }

	// ************************************ Begin Of ToString ******************************************	
	public String toString()
	{   
		// The nickname's hex comes first and the RSL byte's hex follows, with no separator.
		String str = "" ;	 	

		str += Converter.CharToHexString( nickName ) ;
		str += Converter.ByteToHexString( rsl ) ; 

		return str ;
	}		
	// ************************************ End Of ToString ********************************************


	// constructor
	public NeighborRSLPair( char name, byte rsl )
	{  
		nickName = name ;
		this.rsl = rsl ;
	}

}
