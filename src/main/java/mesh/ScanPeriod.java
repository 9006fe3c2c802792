/*
 * Wraps an int scan-period code; thirteen named codes run 0 to 12, and stringToScanPeriod and
 * toString convert between a code and its constant's name, with _0_ms as the fallback both ways.
 */
package mesh;

public class ScanPeriod {
	public static int _0_ms = 0;
	public static int _250_ms = 1;
	public static int _500_ms = 2;
	public static int _1_sec = 3;
	public static int _2_sec = 4;
	public static int _4_sec = 5;
	public static int _8_sec = 6;
	public static int _16_sec = 7;
	public static int _32_sec = 8;
	public static int _1_min_4_sec = 9;
	public static int _2_min_8_sec = 10;
	public static int _4_min_16_sec = 11;
	public static int _8_min_32_sec = 12;
	public static int TOTAL_SCAN_PERIOD_NUM = 13;

	/**
	 * Constructors and the setter store any int as given; codes outside 0 to 12 print as "_0_ms".
	 */
	private int period;

	public ScanPeriod() {
		this.period = _0_ms;
	}

	public ScanPeriod(int p) {
		this.period = p;
	}

	public int getScanPeriod() {
		return this.period;
	}

	public void setScanPeriod(int p) {
		this.period = p;
	}

	/**
	 * Matches the exact constant name, case-sensitively; a null string throws NullPointerException
	 * from s.equals.
	 */
	public static ScanPeriod stringToScanPeriod(String s) {
		if (s.equals("_0_ms")) {
			return new ScanPeriod(_0_ms);
		} else if (s.equals("_250_ms")) {
			return new ScanPeriod(_250_ms);
		} else if (s.equals("_500_ms")) {
			return new ScanPeriod(_500_ms);
		} else if (s.equals("_1_sec")) {
			return new ScanPeriod(_1_sec);
		} else if (s.equals("_2_sec")) {
			return new ScanPeriod(_2_sec);
		} else if (s.equals("_4_sec")) {
			return new ScanPeriod(_4_sec);
		} else if (s.equals("_8_sec")) {
			return new ScanPeriod(_8_sec);
		} else if (s.equals("_16_sec")) {
			return new ScanPeriod(_16_sec);
		} else if (s.equals("_32_sec")) {
			return new ScanPeriod(_32_sec);
		} else if (s.equals("_1_min_4_sec")) {
			return new ScanPeriod(_1_min_4_sec);
		} else if (s.equals("_2_min_8_sec")) {
			return new ScanPeriod(_2_min_8_sec);
		} else if (s.equals("_4_min_16_sec")) {
			return new ScanPeriod(_4_min_16_sec);
		} else if (s.equals("_8_min_32_sec")) {
			return new ScanPeriod(_8_min_32_sec);
		} else {
			// Unknown names, such as "_3_sec" or "1_sec" without its leading underscore, map to
			// code 0.
			return new ScanPeriod(_0_ms);
		}

	}

	@Override
	public String toString() {
		// Tests literal codes equal to the fields' initial values, so with those values
		// toString(stringToScanPeriod(name)) returns each of the thirteen names; code 9 prints
		// "_1_min_4_sec", while 13 or -1 print "_0_ms".
		if (this.period == 0)
			return "_0_ms";
		else if (this.period == 1)
			return "_250_ms";
		else if (this.period == 2)
			return "_500_ms";
		else if (this.period == 3)
			return "_1_sec";
		else if (this.period == 4)
			return "_2_sec";
		else if (this.period == 5)
			return "_4_sec";
		else if (this.period == 6)
			return "_8_sec";
		else if (this.period == 7)
			return "_16_sec";
		else if (this.period == 8)
			return "_32_sec";
		else if (this.period == 9)
			return "_1_min_4_sec";
		else if (this.period == 10)
			return "_2_min_8_sec";
		else if (this.period == 11)
			return "_4_min_16_sec";
		else if (this.period == 12)
			return "_8_min_32_sec";
		else
			return "_0_ms";
	}

}
