package mesh;

import mesh.util.Converter;

/**
 * Builds the 13-byte AES nonce from a 1-byte flag, a 4-byte counter and 8 bytes of identity.
 */
public class Nonce {
	byte[] nonce = null;

	public Nonce() {
		
		nonce = new byte[AES_NONCE_LEN_BYTES];
	}

	@Override
	public String toString() {
		String tmp = "";
		if (this.nonce != null)
			tmp += Converter.ByteArrayToHexString(this.nonce);
		return tmp;
	}

	/**
	 * Join responses use flag 1, the correspondent counter and the session ID; other packets use
	 * flag 0, our own counter and the source address.
	 */
	public void BldNpduNonce(nmSessionEntry session, boolean isJoinRsp, NPDU pdu) {
		int j = 0;
		if (session.GetSessionType() == nmSessionType.JOIN && isJoinRsp) // join
																			// response
		{
			// join response: flag, correspondent nonce counter, then the
			// session's unique ID
			this.nonce[j++] = (byte) 0x01;
			// The counter is written high byte first, so 0x01020304 gives 01 02 03 04.
			this.nonce[j++] = (byte) (session.GetCorrNonceCounter() >> 24);
			this.nonce[j++] = (byte) (session.GetCorrNonceCounter() >> 16);
			this.nonce[j++] = (byte) (session.GetCorrNonceCounter() >> 8);
			this.nonce[j++] = (byte) session.GetCorrNonceCounter();

			// session unique id
			for (int k = 0; k < 8; k++) {
				this.nonce[j++] = session.GetUniqueID().Get8ByteUniqueID()[k];
			}
		} else {
			this.nonce[j++] = (byte) 0x00;
			this.nonce[j++] = (byte) (session.GetMyNonceCounter() >> 24);
			this.nonce[j++] = (byte) (session.GetMyNonceCounter() >> 16);
			this.nonce[j++] = (byte) (session.GetMyNonceCounter() >> 8);
			this.nonce[j++] = (byte) session.GetMyNonceCounter();
			if (pdu.IsSrcShortAddr()) {
				// A short source address is padded with six zero bytes to fill the 8-byte field.
				for (int k = 0; k < 6; k++) {
					this.nonce[j++] = (byte) 0x00;
				}
				this.nonce[j++] = (byte) (pdu.GetSrcNickName() >> 8);
				this.nonce[j] = (byte) (pdu.GetSrcNickName());
			} else {
				byte[] srcId = pdu.GetSrcUniqueID().Get8ByteUniqueID();
				for (int k = 0; k < 8; k++) {
					this.nonce[j++] = srcId[k];
				}
			}
		}
	}

	/**
	 * Rebuilds the nonce from a received header and leaves it unchanged when session is null.
	 */
	public void ReconstructNpduNonce(byte[] buff, nmSessionEntry session, boolean isJoinRsp) {
		if (session == null)
			return;
		NPDU pdu = new NPDU();
		pdu.NPDUHeaderParser(buff, buff.length);
		byte[] tmp;
		byte ctrlField = pdu.GetControlByte();
		int j = 0;
		if (session.GetSessionType() == nmSessionType.JOIN) {
			// join request: use the packet's long counter
			if (!isJoinRsp) {
				tmp = Converter.IntToByteArray(pdu.GetLongCounter());
				this.nonce[j++] = 0x00;
				for (int i = 0; i < 4; i++)
					this.nonce[j++] = tmp[i];
			} else {
				this.nonce[j++] = 0x01;
				// join response: our own counter, which a response to our request carries
				tmp = Converter.IntToByteArray(session.GetMyNonceCounter());
				for (int i = 0; i < 4; i++)
					this.nonce[j++] = tmp[i];
			}
		} else {
			this.nonce[j++] = 0x00;
			// A short counter takes the first three bytes of the stored correspondent counter,
			// then the packet's counter byte.
			if (pdu.IsShortCounter()) {
				tmp = Converter.IntToByteArray(session.GetCorrNonceCounter());
				for (int i = 0; i < 3; i++)
					this.nonce[j++] = tmp[i];
				this.nonce[j++] = pdu.GetShortCounter();
			} else {
				tmp = Converter.IntToByteArray(pdu.GetLongCounter());
				for (int i = 0; i < 4; i++)
					this.nonce[j++] = tmp[i];
			}
		}
		if (!isJoinRsp) {
			// With bit 0x40 set the source's 8-byte unique ID is used; otherwise its nickname,
			// padded with six zeros.
			if ((ctrlField & 0x40) != 0x0) {
				for (int i = 0; i < 8; i++)
					this.nonce[j++] = pdu.GetSrcUniqueID().Get8ByteUniqueID()[i];
			} else {
				for (int i = 0; i < 6; i++)
					this.nonce[j++] = 0;
				this.nonce[j++] = Converter.CharToByteArray(pdu.GetSrcNickName())[0];
				this.nonce[j] = Converter.CharToByteArray(pdu.GetSrcNickName())[1];
			}
		} else {
			// Join responses end with the destination's unique ID, not the source's.
			for (int i = 0; i < 8; i++)
				this.nonce[j++] = pdu.GetDestUniqueID().Get8ByteUniqueID()[i];
		}
	}

	/* return whether bit n in seq is set */
	public boolean IsBitNSet(byte[] seq, byte seq_len, byte n) {
		// Bits count from the lowest bit of seq[0], so n = 10 tests mask 0x04 in seq[1].
		byte bytePos = (byte) (n / 8);
		byte byteIdx = (byte) (1 << (byte) (n % 8));
		if (seq_len == 0 || seq == null)
			return false;
		if (n >= seq_len * 8)
			return false;
		if ((byteIdx & seq[bytePos]) != 0)
			return true;
		else
			return false;
	}

	/**
	 * Counters newer than the current one, or 32 or more behind it, return false. The top bit of the
	 * history marks the current counter, so with current 100 and received 98, bit 29 is tested.
	 */
	public boolean IsInNonceHistory(nmSessionEntry session, int corrNonceCntr) {
		int diff = session.GetCorrNonceCounter() - corrNonceCntr;
		if (diff < 0)
			return false;
		// outside the tracked history
		if (diff >= AES_NONCE_COUNTER_HISTORY)
			return false;
		if ((session.GetNonceCounterHistory() & (0x80000000 >>> diff)) != 0)
			return true;
		return false;

	}

	/**
	 * The length of nonce for AES
	 */
	public static final int AES_NONCE_LEN_BYTES = 13;

	/**
	 * The history of Nonce counter received from neighbor node.
	 */
	public static final int AES_NONCE_COUNTER_HISTORY = 32;
}
