package mesh.cmd;

import mesh.util.Converter;

/**
 * Routing table entry. toString and ParseString share a 12-character hex layout.
 */
public class RouteEntrySummary 
{
  
	private byte routeId ; 					// the index in Routing Table( protocol ) and for GUI display, it is starting from "1"
	private char nickname ;					// it could be "NWK_NICK_NAME_NOT_ASSIGNED" or number between "0x0000" and "0xFFFE"
	private char graphId ; 					// terminal Graph ID ( predecessor of destination )
	private byte srAttached ;					// additional info: source Route Attached or not ( generally, 0x00 for destination of downlink route, and 0xFF for a regular node uplink route )


	

	// getters and setters
	public void SetRouteID( byte id )	{  this.routeId = id ;   	}
	public byte GetRouteID()			{  return this.routeId ;  	}
	public void SetNickname( char name )	{  this.nickname = name ;   	}
	public char GetNickname()			{  return this.nickname ;  	}
	public void SetGraphID( char id )		{  this.graphId = id ;  	}
	public char GetGraphID()			{  return this.graphId ;  	}
	public void SetSRAttached( byte a )	{  this.srAttached = a ;  	}
	public byte GetSRAttached()		{  return this.srAttached ;  	}

	

	

	// ************************************ Begin Of ToString ******************************************	
	public String toString()
	{   
		String str = "" ;	 	

		// Layout: route ID 2 chars, nick-name 4, graph ID 4, source-route flag 2.
		str += Converter.ByteToHexString( routeId ) ;		// route-ID
		str += Converter.CharToHexString( nickname ) ;		// info :	nick-name
		str += Converter.CharToHexString( graphId ) ;		// info :	graph-ID
		str += Converter.ByteToHexString( srAttached ) ;	// info :	source-route-attached

		return str ;

	}		
	// ************************************ End Of ToString ********************************************	


	public void ParseString( String str )
	{
		// Any length other than 12 is ignored and leaves the fields unchanged.
		if( str.length() == 12 )
		{
			char[] arrChar = null ;
			
            routeId = Converter.HexStringToByte( str.substring( 0, 2 ))[0] ;    		     
            // These eight characters decode to two chars. The nick-name comes first and the graph
            // ID second, matching toString.
            arrChar = Converter.HexStringToChar( str.substring( 2, 10 )) ;
            nickname = arrChar[0] ;
            graphId = arrChar[1] ;            
            srAttached = Converter.HexStringToByte( str.substring( 10, 12 ))[0] ;					
		}				
	}


}
