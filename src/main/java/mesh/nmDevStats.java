/*
 * Holds seven per-device statistic counters with plain getters and setters; setters overwrite
 * values rather than add to them, and toString prints every counter as an int.
 */
package mesh;

public class nmDevStats {
	/**
	 * Packet counts are chars, so they range from 0 to 65535 without sign.
	 */
	private char numPacketGen = 0;
	private char numPacketTerm = 0;
	/**
	 * Failure counts, power status, CRC errors and lost nonce counts are signed bytes holding -128
	 * to 127.
	 */
	private byte numDLMICFail = 0;
	private byte numNLMICFail = 0;
	private byte powerStatus = 0;
	private byte crcError = 0;
	private byte numNonceCounterLost = 0;

	public nmDevStats() {
	}

	@Override
	public String toString() {
		// Builds the report by string concatenation, one tab-separated line per counter after a
		// header and a blank line.
		String tmp = "Device Statistics : \n\n";

		tmp += ("number of generated packets : \t" + (int) numPacketGen + "\n");
		tmp += ("number of terminated packets : \t" + (int) numPacketTerm + "\n");
		// Widening a byte to int keeps its sign, so a stored (byte) 200 prints as -56, while the
		// char packet counts print unsigned.
		tmp += ("number of Data Link MIC failure : \t" + (int) numDLMICFail + "\n");
		tmp += ("number of Network Layer MIC failure : \t" + (int) numNLMICFail + "\n");
		tmp += ("Power Status : \t" + (int) powerStatus + "\n");
		tmp += ("number of CRC errors : \t" + (int) crcError + "\n");
		tmp += ("number of nonce counter lost : \t" + (int) numNonceCounterLost + "\n");

		return tmp;
	}

	public void SetNumNLMICFail(byte num) {
		this.numNLMICFail = num;
	}

	public byte GetNumNLMICFail() {
		return this.numNLMICFail;
	}

	public void SetPowerStatus(byte num) {
		this.powerStatus = num;
	}

	public byte GetPowerStatus() {
		return this.powerStatus;
	}

	public void SetCRCError(byte num) {
		this.crcError = num;
	}

	public byte GetCRCError() {
		return this.crcError;
	}

	public void SetNumNonceCounterLost(byte num) {
		this.numNonceCounterLost = num;
	}

	public byte GetNumNonceCounterLost() {
		return this.numNonceCounterLost;
	}

	public void SetNumPacketTerm(char num) {
		this.numPacketTerm = num;
	}

	public char GetNumPacketTerm() {
		return this.numPacketTerm;
	}

	public void SetNumDLMICFail(byte num) {
		this.numDLMICFail = num;
	}

	public byte GetNumDLMICFail() {
		return this.numDLMICFail;
	}

	public void SetNumPacketGen(char num) {
		this.numPacketGen = num;
	}

	public char GetNumPacketGen() {
		return this.numPacketGen;
	}

}
