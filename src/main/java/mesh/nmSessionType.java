/*
 * Session kinds; nmSessionEntry chooses how to obtain its key by this value.
 */
package mesh;

public enum nmSessionType
{
	UNICAST, BCAST, JOIN;
}
