/*
 * Four route kinds, each built with a distinct single-bit byte: 1, 2, 4 and 8.
 */
package mesh;

public enum nmRouteType
{
	ROUTE_TYPE_MAINTENANCE((byte)1),
	ROUTE_TYPE_PUBLISH((byte)2),
	ROUTE_TYPE_BLOCK_XMIT((byte)4),
	ROUTE_TYPE_EVENT((byte)8);
	
	nmRouteType(byte t){}
}
