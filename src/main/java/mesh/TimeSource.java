/*
 * Tracks the last ASN received and the local Date it was stored; UpdateTimeSource replaces both,
 * keeping the given ASN object rather than a copy.
 */
package mesh;

import java.util.Date;

import mesh.util.Converter;

public class TimeSource {
	private ASN currentTime; // last ASN received
	private Date currentStamp;// local time stamp of the last update

	public TimeSource() {
		this.currentTime = new ASN();
		this.currentStamp = new Date();
	}

	public void UpdateTimeSource(ASN time) {
		this.currentTime = null;
		this.currentTime = time;
		this.currentStamp = null;
		this.currentStamp = new Date();
	}

	public ASN GetCurrentTime() {
		return this.currentTime;
	}

	public Date GetCurrentStamp() {
		return this.currentStamp;
	}

	public char GetASNSnippet() {
		Date now = new Date();
		long page = now.getTime() - currentStamp.getTime(); // elapsed since
															// last update
		long tmp;
		// The hex text gets a 0x prefix so Long.decode parses it as hexadecimal; the first char of
		// Converter's result is returned.
		String asnStr = "0x" + Converter.ByteArrayToHexString(this.currentTime.GetASN());
		tmp = Long.decode(asnStr);
		return (Converter.LongToCharArray(tmp))[0];
	}
};
