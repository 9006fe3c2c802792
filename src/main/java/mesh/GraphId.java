/*
 * Shared graph ID constants; NO_GRAPH_ID is the only negative one, outside the others' range.
 */
package mesh;

public class GraphId {

	public static int BROADCAST_GRAPH_ID = 0x102; // 258
	public static int UPSTREAM_GRAPH_ID = 0x101; // 257
	public static int NUM_GRAPH_ID = 0xFF00; // 65280
	public static int CURRENT_GRAPH_ID = 0x103; // 259
	public static int NO_GRAPH_ID = -1;

}
