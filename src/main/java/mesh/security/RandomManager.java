/*
 * Static helpers that produce random node nicknames, unique IDs, scan periods and 16-byte keys.
 * Nicknames, unique IDs and scan periods take their bits from Math.random, while keys take every
 * bit from one shared SecureRandom. The class keeps no other state.
 */
package mesh.security;

import java.security.SecureRandom;

import mesh.Key;
import mesh.NodeNickname;
import mesh.NodeUniqueID;
import mesh.ScanPeriod;

public class RandomManager
{
	// Key material needs a cryptographically strong source
	private static final SecureRandom keyRandom = new SecureRandom();
	
	static public NodeNickname GenRanNickname()
	{
		int i;
		
		char nn = 0;
		// Each of the 16 bits is set with a chance of about one half, so the char holds a random
		// value from 0 to 65535.
		for (i = 0; i < 16; i++)
		{
			if(Math.random() > 0.5)
				nn |= 1 << i;
		}
		
		NodeNickname nickname = new NodeNickname(nn);
		
		return nickname;
	}
	
	static public NodeUniqueID GenRanUniqueID()
	{
		int i, j;
		char[] uid = new char[4];
		
		
		// Four chars of 16 random bits each give a 64-bit identifier, filled the same way as a
		// nickname.
		for (i = 0; i < 4; i++)
		{
			for (j = 0; j < 16; j++)
			{
				if(Math.random() > 0.5)
					uid[i] |= 1 << j;
			}
		}
		NodeUniqueID nodeuid = new NodeUniqueID(uid);
		return nodeuid;
	}
	
	
	static public ScanPeriod GenRanScanPeriod()
	{		
		// Math.random is below 1.0, so rd falls in 0..12 and each of the thirteen cases is picked
		// with equal chance.
		int rd = (int)(Math.random()*13);
		
			switch (rd)
			{
				case 0: 
					return new ScanPeriod(ScanPeriod._0_ms); 
				case 1:
					return new ScanPeriod(ScanPeriod._16_sec);
				case 2:
					return new ScanPeriod(ScanPeriod._1_min_4_sec);
				case 3:
					return new ScanPeriod(ScanPeriod._1_sec);
				case 4:
					return new ScanPeriod(ScanPeriod._250_ms);
				case 5:
					return new ScanPeriod(ScanPeriod._2_min_8_sec);
				case 6:
					return new ScanPeriod(ScanPeriod._2_sec);
				case 7:
					return new ScanPeriod(ScanPeriod._32_sec);
				case 8:
					return new ScanPeriod(ScanPeriod._4_min_16_sec);
				case 9:
					return new ScanPeriod(ScanPeriod._4_sec);
				case 10:
					return new ScanPeriod(ScanPeriod._500_ms);
				case 11:
					return new ScanPeriod(ScanPeriod._8_min_32_sec);
				case 12:
					return new ScanPeriod(ScanPeriod._8_sec);
			}
			// The switch has no default branch, so Java requires a return after it.
			return new ScanPeriod(ScanPeriod._0_ms); 
	}
	
	static public Key RandGenKey()
	{
		int i, j;
		byte[] temKey = {(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00};
		// Sixteen bytes of eight bits each give a 128-bit key. The array starts at zero, so OR-ing
		// in a bit is enough to set it.
		for (i = 0; i < 16; i++)
		{
			for (j = 0; j < 8; j++)
			{
				if (keyRandom.nextBoolean())
				{
					temKey[i] |= 1 << j;
				}
			}
		}
		Key key = new Key(temKey);
		return key;
	}

}
