/*
 * Each address mode takes a byte code that the constructor accepts but never stores.
 */
package mesh;

/**
 * Network layer address modes.
 * 
 * 
 */
public enum nmAddrMode {
	NWK_ADDR_MODE_NONE((byte) 0x00), NWK_ADDR_MODE_SHORT((byte) 0x02), NWK_ADDR_MODE_LONG((byte) 0x03), NWK_ADDR_MODE_ENUM(
			(byte) 0x04);

	@SuppressWarnings("unused")
	nmAddrMode(byte n) {
	}
};
