/*
 * Declares native routines that encrypt or decrypt a message with a header, key, nonce and
 * integrity-code buffer, and loads their native library when the class initializes.
 */
package mesh.security;

public class SecurityHART
{
    static {
        System.loadLibrary("");
    }
    
	static public native int WirelessHARTEncypher(
		int headerLength,
		byte[] header,
		int length,
		byte[] message,
		byte[] key,
		byte[] nonce,
		byte[] mic
	);
	static public native int WirelessHARTDecypher(
		int headerLength,
		byte[] header,
		int length,
		byte[] message,
		byte[] key,
		byte[] nonce,
		byte[] mic
	);
}
