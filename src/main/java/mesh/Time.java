/*
 * Holds one long time value, zero by default, with getter and setter.
 */
package mesh;

public class Time {
	private long time;

	public Time() {
		this.time = 0;
	}

	public Time(long t) {
		this.time = t;
	}

	public long GetTime() {
		return this.time;
	}

	public void SetTime(long t) {
		this.time = t;
	}

};
