package mesh.cmd;

import mesh.util.Converter;

/**
 * Superframe entry written as 8 hex characters: sfid 2, slot count 4, mode flags 2.
 */
public class SuperframeEntrySummary 
{


	// class members -- most of them are fields in superframe ad-hoc node
	private byte sfid ; 			// Superframe ID
	private char numSlots ;		// NumSlotActive ;
	private byte modeFlags ; 		// SuperframeFlags


	// getters and setters
	public void SetSFID( byte sfid )		{	this.sfid = sfid ;	}
	public byte GetSFID()				{	return this.sfid ;	}
	public void SetNumSlots( char numSlots )	{	this.numSlots = numSlots ;	}
	public char GetNumSlots()			{	return this.numSlots ;	}
	public void SetModeFlags( byte mode ){	this.modeFlags = mode ;	}
	public byte GetModeFlags()			{	return this.modeFlags ;	}



	// ************************************ Begin Of ToString ******************************************	
	public String toString()
	{   
		String str = "" ;	 	

		str += Converter.ByteToHexString( sfid ) ;		// sfid
		str += Converter.CharToHexString( numSlots ) ;	// info :	numSlots
		str += Converter.ByteToHexString( modeFlags ) ;	// info :	SuperframeFlags

		return str ;
	}		
	// ************************************ End Of ToString ********************************************


	public void ParseString( String str )
	{
		// Any length other than 8 is ignored and leaves the fields unchanged.
		if( str.length() == 8 )
		{			
			sfid = Converter.HexStringToByte( str.substring( 0, 2 ))[0] ;    
			numSlots = ( Converter.HexStringToChar( str.substring( 2, 6 )))[0] ;
			modeFlags = Converter.HexStringToByte( str.substring( 6, 8 ))[0] ;
		}
	}


}
