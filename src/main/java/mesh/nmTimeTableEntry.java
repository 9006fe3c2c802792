/*
 * Holds one time-table row (ID, request flag, application domain, nickname, period and route) and
 * converts it to and from hex text through Converter. ParseString reads a fixed layout of 20 hex
 * digits and leaves the entry untouched for input of any other length.
 */
package mesh;

import mesh.util.Converter;

public class nmTimeTableEntry 
{
	private byte id;
	private nmRequestFlagType requestFlag;
	private nmAppDomainType appDomain;
	private char nickname;
	private int period;
	private byte route;
	
	public nmTimeTableEntry(byte id, nmRequestFlagType flag, nmAppDomainType appDomain, char name, int period, byte route)
	{
		this.id = id;
		this.requestFlag = flag;
		this.appDomain = appDomain;
		this.nickname = name;
		this.period = period;
		this.route = route;
	}
	
	/**
	 * Concatenates the fields with no separators, in the same order that ParseString reads them.
	 */
	public String toString()
	{
		String str = "";
		str += Converter.ByteToHexString(id);
		str += Converter.RequestFlagTypeToString(requestFlag);
		str += Converter.AppDomainTypeToString(appDomain);
		str += Converter.CharToHexString(nickname);
		str += Converter.IntToHexString(period);
		str += Converter.ByteToHexString(route);
		
		return str;
	}
	
	//1+1+1+2+4+1=10 byte      /       20 hex digit
	public void ParseString(String s)
	{
		// Input of any other length returns silently and leaves every field unchanged.
		if(s.length() != 20)
			return;
		
		String str;
		
		// The first six digits decode to three bytes: the ID, the request flag and the domain.
		str = s.substring(0, 6);
		byte[] b = Converter.HexStringToByte(str);
		id = b[0];
		requestFlag = Converter.ByteToRequestFlag(b[1]);
		appDomain = Converter.ByteToAppDomainType(b[2]);
		
		// Digits 6 to 9 hold the 16-bit nickname.
		str = s.substring(6, 10);
		nickname = Converter.HexStringToChar(str)[0];
		
		// Digits 10 to 17 hold the 32-bit period.
		str = s.substring(10, 18);
		period = Converter.HexStringToInt(str)[0];
		
		// The last two digits hold the route byte.
		str = s.substring(18, 20);
		route = Converter.HexStringToByte(str)[0];
	}
	
	/**
	 * Widens the byte ID to short with its sign kept, so a stored byte 0x80 comes back as -128.
	 */
	public short GetTableID()
	{return id;}
	
	public void SetTableID(byte id)
	{this.id = id;}
	
	public nmRequestFlagType GetRequestFlag()
	{return requestFlag;}
	
	public void SetRequestFlag(nmRequestFlagType flag)
	{requestFlag = flag;}
	
	public nmAppDomainType GetAppDomain()
	{return appDomain;}
	
	public void SetAppDomain(nmAppDomainType type)
	{appDomain = type;}
	
	public char GetNickname()
	{return nickname;}
	
	public void SetNickname(char name)
	{nickname = name;}
	
	public int GetPeriod()
	{return period;}
	
	public void SetPeriod(int p)
	{period = p;}
}
