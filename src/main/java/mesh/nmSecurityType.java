/*
 * Three security kinds, declared in the order session, join, handheld.
 */
package mesh;

public enum nmSecurityType
{
	SECURITY_TYPE_SESSION,
	SECURITY_TYPE_JOIN,
	SECURITY_TYPE_HANDHELD;
}
