/*
 * Holds one neighbor's health figures: a nickname, an RSL byte, and transmit, failure and receive
 * counts. They are set once by the constructor and read through getters, and with no setters an
 * instance keeps the values it was built with.
 */
package mesh.cmd;

public class NeighborHealthInfo 
{


	private char nickname ;	
	private byte rsl ; 
	private int numTrans ;		
	private int numFail ;
	private int numRecv ;	

	
	
	public char GetNickname() { return nickname ;  	}
	public byte GetRSL() { return rsl ;  }
	public int GetNumTrans() { return numTrans ;  }
	public int GetNumFail() { return numFail ;  }
	public int GetNumRecv() { return numRecv ;  }

	
	public NeighborHealthInfo( char Nickname, byte RSL, int NumTrans, int NumFail, int NumRecv )
	{
		nickname = Nickname ;
		rsl = RSL ;
		numTrans = NumTrans ;
		numFail = NumFail ;
		numRecv = NumRecv ;		
	}
	
	
}
