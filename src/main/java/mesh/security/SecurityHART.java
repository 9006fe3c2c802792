package mesh.security;

public class SecurityHART
{
    static {
        System.loadLibrary("");
    }
    
	static public native int WirelessHARTEncypher(
		int securityMode,
		byte[] message,
		int length,
		byte[] nonce,
		byte[] key,
		byte[] additionalData,
		byte[] encypherMessageBytes
	);
	static public native int WirelessHARTDecypher(
		int securityMode,
		byte[] message,
		int length,
		byte[] nonce,
		byte[] key,
		byte[] additionalData,
		byte[] plainMessageBytes
	);
}
