/*
 * Holds one link entry summary of six fields: a superframe ID, a slot count, a channel offset, a
 * neighbor nickname, a link option and a link type. The fields are filled either through the
 * paired setters or by ParseString, which splits a fixed 16-character hex string and then prints
 * the result through Display. toString and Display render the same six fields with the Converter
 * helpers. toString gives one unbroken string, and Display gives labelled console lines.
 */
package mesh.cmd;

import mesh.nmLinkOption;
import mesh.nmLinkType;
import mesh.util.Converter;

public class LinkEntrySummary 
{


	private byte sfid ; 			// Superframe ID
	private char numSlots ;		// NumSlotActive ;
	private byte offset ; 		// ChannelNum ;
	private char nickName ;		// neighbor nick-name; could be "NWK_NICK_NAME_NOT_ASSIGNED" or number between "0x0000" and "0xFFFE"
	private nmLinkOption linkOption ;
	private nmLinkType linkType ;



	// getters and setters
	public void SetSFID( byte sfid )		{	this.sfid = sfid ;	}
	public byte GetSFID()				{	return this.sfid ;	}
	public void SetNumSlots( char numSlots ){	this.numSlots = numSlots ;	}
	public char GetNumSlots()			{	return this.numSlots ;	}
	public void SetOffset( byte offset )	{	this.offset = offset ;	}
	public byte GetOffset()				{	return this.offset ;	}
	public void SetNickName( char nick )	{	this.nickName = nick ;	}
	public char GetNickName()			{	return this.nickName ;	}
	public void SetLinkOption( nmLinkOption linkOption )	{	this.linkOption = linkOption ;	}
	public nmLinkOption GetLinkOption() 				{	return this.linkOption ;		}
	public void SetLinkType( nmLinkType linkType )		{	this.linkType = linkType ;		}
	public nmLinkType GetLinkType() 					{	return this.linkType ;			}


	// ************************************ Begin Of ToString ******************************************	
	public String toString()
	{   
		// Appends each field's Converter text in declaration order (sfid, numSlots, offset,
		// nickName, option, type) with no separators between them.
		String str = "" ;	 	

		str += Converter.ByteToHexString( sfid ) ;		// sfid
		str += Converter.CharToHexString( numSlots ) ;	// info :	numSlots
		str += Converter.ByteToHexString( offset ) ;	// info :	offset
		str += Converter.CharToHexString( nickName ) ;	// info :	nick-name
		str += Converter.LinkOptionToString( linkOption ) ;
		str += Converter.LinkTypeToString( linkType ) ;

		return str ;
	}		
	// ************************************ End Of ToString ********************************************


	public void Display()
	{
		// The leading empty println separates this entry from earlier console output, and each
		// field then gets its own labelled line.
		System.out.println() ;
		System.out.println( "Superframe ID: " + Converter.ByteToHexString( sfid )) ;
		System.out.println( "num of Slots: " + Converter.CharToHexString( numSlots )) ;
		System.out.println( "Channel Offset: " + Converter.ByteToHexString( offset )) ;
		System.out.println( "Nick Name : " + Converter.CharToHexString( nickName )) ;
		System.out.println( "Option : " + Converter.LinkOptionToString( linkOption )) ;
		System.out.println( "Type : " + Converter.LinkTypeToString( linkType )) ;
	}

	/*=====================================================================================================================
 	 ParseString - Fills the fields from a 16-character hex string and displays them
 	======================================================================================================================*/
	public void ParseString( String str )
	{		
		// Any length other than 16 leaves every field unchanged and prints nothing.
		if( str.length() == 16 )
		{
			byte[] arrByte = null ;
			
            // The 16 characters split as 2+4+2+4+4. Characters 0–1 give sfid, 2–5 numSlots, 6–7
            // offset, 8–11 nickName and 12–15 two bytes. Each Converter call returns an array, and
            // only element [0] is kept.
            sfid = Converter.HexStringToByte( str.substring( 0, 2 ))[0] ;    
            numSlots = ( Converter.HexStringToChar( str.substring( 2, 6 )))[0] ;
            offset = Converter.HexStringToByte( str.substring( 6, 8 ))[0] ;
            nickName = ( Converter.HexStringToChar( str.substring( 8, 12 )))[0] ;
            // The last four hex digits become two bytes: arrByte[0] is mapped to the link option
            // and arrByte[1] to the link type.
            arrByte = Converter.HexStringToByte( str.substring( 12, 16 )) ;
            linkOption = ( Converter.ByteToLinkOption( arrByte[0]) );
            linkType =  ( Converter.ByteToLinkType( arrByte[1]) );
            // Display runs only after all six fields are assigned, so it prints the whole parsed
            // entry.
            Display();			
		}
	}

}
