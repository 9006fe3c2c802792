/*
 * Declares TPDU with no fields and only an empty constructor.
 */
package mesh;

public class TPDU {

	public TPDU() {
	}

}
