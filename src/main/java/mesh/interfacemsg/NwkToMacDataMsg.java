/*
 * Empty base for network-to-MAC messages, with one static type byte.
 */
package mesh.interfacemsg;

public class NwkToMacDataMsg {
	static byte txReqType = 1;
	
	public NwkToMacDataMsg()
	{
		
	}
}
