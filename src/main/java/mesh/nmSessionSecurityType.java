/*
 * Three session security kinds: session, join and handheld.
 */
package mesh;

public enum nmSessionSecurityType
{
	SESSION,
	JOIN,
	HANDHELD;
}
