/*
 * Empty base for network-to-application messages, with two static type bytes.
 */
package mesh.interfacemsg;

public class NwkToAppDataMsg {
	
	static byte txCnfType = 2;
	static byte txIndType = 3;
	
	public NwkToAppDataMsg()
	{
		
	}
}
