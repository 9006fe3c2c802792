/*
 * Holds one route: its ID, destination nickname, graph, source route and route type, each with a
 * getter and setter.
 */
package mesh;

public class nmRouteEntry 
{
	private short routeID;
	NodeNickname destination;
	nmGraphEntry graph;
	nmSourceRouteEntry sourceRoute;
	
	private nmRouteType routeType;
	
	/**
	 * One counter shared by all route entries. GetCurrentRouteID returns the value and then
	 * increments it, so calls give 0, 1, 2, and after 32767 the value wraps to -32768. The
	 * constructor doesn't use it; callers pass the ID in.
	 */
	private static short nextRouteID = 0;
	public static short GetCurrentRouteID()
	{return nextRouteID++;}

	public nmRouteEntry(short id, NodeNickname dest, nmGraphEntry graph, nmSourceRouteEntry sourceRoute, nmRouteType type)
	{
		routeID = id;
		destination = dest;
		this.graph = graph;
		this.sourceRoute = sourceRoute;
		routeType = type;
	}
	
	/**
	 * nmSessionEntry.GetRouteEntry compares this value against an unsigned byte, so only IDs 0 to
	 * 255 can be found there.
	 */
	public short GetRouteID()
	{return routeID;}
	public void SetRouteID(short id)
	{routeID = id;}
	
	public NodeNickname GetDestination()
	{return destination;}
	public void SetDestination(NodeNickname name)
	{destination = name;}
	
	public nmGraphEntry GetGraph()
	{return graph;}
	public void SetGraph(nmGraphEntry graph)
	{this.graph = graph;}
	
	public nmSourceRouteEntry GetSourceRoute()
	{return sourceRoute;}
	public void SetSourceRoute(nmSourceRouteEntry sourceRoute)
	{this.sourceRoute = sourceRoute;}
	
	public nmRouteType GetRouteType()
	{return routeType;}
	public void SetRouteType(nmRouteType type)
	{routeType = type;}
}
