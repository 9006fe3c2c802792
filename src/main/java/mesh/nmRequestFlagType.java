/*
 * Three request flags; nmTimeTableEntry stores one per table row.
 */
package mesh;

public enum nmRequestFlagType
{
	Source,
	Sink,
	Intermittent
}
