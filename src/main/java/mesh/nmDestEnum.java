/*
 * Three destination constants, ordinals 0 to 2 in declaration order.
 */
package mesh;

/**
 * Enumerated destinations.
 * 
 * 
 */
public enum nmDestEnum {
	DEST_ENUM_NWK_MNGR, DEST_ENUM_GATEWAY, DEST_ENUM_BCAST;
}
