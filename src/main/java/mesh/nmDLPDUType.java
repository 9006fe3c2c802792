/*
 * Each PDU type constant takes a byte code that the constructor accepts but never stores.
 */
package mesh;

public enum nmDLPDUType {
	MAC_PDU_TYPE_ACK((byte) 0x00), MAC_PDU_TYPE_ADVERTISE((byte) 0x01), MAC_PDU_TYPE_KEEPALIVE((byte) 0x02), MAC_PDU_TYPE_DISCONNECT(
			(byte) 0x03), MAC_PDU_TYPE_DATA((byte) 0x07);

	@SuppressWarnings("unused")
	nmDLPDUType(byte type) {
	}

}
