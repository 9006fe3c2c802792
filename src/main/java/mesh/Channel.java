/*
 * Stores how many channels are enabled; the no-argument constructor uses the class default of 16,
 * and any int is accepted.
 */
package mesh;

public class Channel {

	private int enabledChannelNum;

	private static int defaultChannelNum = 16;

	public Channel() {
		this.enabledChannelNum = defaultChannelNum;
	}

	public Channel(int num) {
		this.enabledChannelNum = num;
	}

	public int getEnabledChannelNum() {
		return enabledChannelNum;
	}

	public void setEnabledChannelNum(int num) {
		this.enabledChannelNum = num;
	}

}
