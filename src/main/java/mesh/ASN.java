/*
 * Holds a five-byte ASN, zero at start; SetASN takes only five-byte input, and GetASNSnippet reads
 * a char from offset 3 through Converter.
 */
package mesh;

import mesh.util.Converter;

public class ASN {
	private byte[] asn = new byte[5];

	public ASN() {
		for (int i = 0; i < 5; i++)
			asn[i] = 0;
	}

	public byte[] GetASN() {
		return asn;
	}

	public void SetASN(byte asn_in[]) {
		if (asn_in.length == 5) {
			for (int i = 0; i < 5; i++)
				asn[i] = asn_in[i];
		}
	}

	public char GetASNSnippet() {
		int offset = 3;
		return (Converter.ByteArrayToChar(asn, offset));
	}

	@Override
	public String toString() {
		return Converter.ByteArrayToHexString(this.asn);
	}

}
