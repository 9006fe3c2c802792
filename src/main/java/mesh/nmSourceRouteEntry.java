/*
 * Holds a source route of up to eight 16-bit hop addresses, split into two four-slot halves and
 * accessed by a flat index from 0 to 7. The constructors copy from the caller's arrays into new
 * arrays, so later changes to the caller's arrays don't reach the entry.
 */
package mesh;

import java.util.Arrays;

import mesh.util.Converter;

public class nmSourceRouteEntry 
{
	char[] firstHalf;
	char[] secondHalf;
	
	public nmSourceRouteEntry(char[] addr1, char[] addr2)
	{
		firstHalf = new char[4];
		secondHalf = new char[4];
		for(int i=0; i<4; i++)
		{
			firstHalf[i] = addr1[i];
			secondHalf[i] = addr2[i];
		}
	}
	
	public nmSourceRouteEntry(char[] addr)
	{
		firstHalf = new char[4];
		secondHalf = new char[4];
		// Unused hops are 0xFFFF, which NPDU reads as no second segment
		Arrays.fill(firstHalf, (char) 0xFFFF);
		Arrays.fill(secondHalf, (char) 0xFFFF);
		// Fewer than four hops fit in the first half. For example, two hops fill slots 0 and 1 and
		// leave slots 2 to 7 at 0xFFFF.
		if(addr.length < 4)
		{
			for(int i=0; i<addr.length; i++)
				firstHalf[i] = addr[i];
			return;
		}
		
		int i = 0;
		
		for(int j=0; j<4; j++)
			firstHalf[j] = addr[i++];
		
		// Hops after the fourth go into the second half in order; six hops put hops 5 and 6 in
		// secondHalf[0] and secondHalf[1].
		for(int j=0; j<addr.length-4; j++)
			secondHalf[j] = addr[i++];
	}
	
	public void SetAddrAt(int k, char addr)
	{
		if(!(k>=0 && k<8))
			return;
		
		// Indexes 0 to 3 map to the first half and 4 to 7 to the second; k=5 writes secondHalf[1].
		// An index outside 0 to 7 is ignored.
		if(k/4 == 0)
			firstHalf[k%4] = addr;
		else
			secondHalf[k%4] = addr;
	}
	
	public char GetAddrAt(int k)
	{
		// An index out of range reads as 0xffff, the same value as an empty hop.
		if(!(k>=0 && k<8))
			return 0xffff;

		if(k/4 == 0)
			return firstHalf[k%4];
		else
			return secondHalf[k%4];
	}
	
	public String toString()
	{
		String str = "";
		str += Converter.CharArrayToHexString(firstHalf);
		str += " ";
		str += Converter.CharArrayToHexString(secondHalf);
		
		return str;
	}
	
	/**
	 * Two entries match only when all eight slots match, including the 0xFFFF fillers.
	 */
	public boolean equals(nmSourceRouteEntry sourceRouteEntry)
	{
		if(!Arrays.equals(firstHalf, sourceRouteEntry.firstHalf))
			return false;
		if(!Arrays.equals(secondHalf, sourceRouteEntry.secondHalf))
			return false;
		
		return true;
	}
}
