/*
 * Transmit request to the GUI that holds a handle and a payload copy; its constructor sets the
 * type to NWK_TX_REQ.
 */
package mesh.interfacemsg;

public class NwkToGuiTxReqMsg extends NwkToGuiDataMsg {

	private byte handle;
	private byte payloadLen;
	private byte payload[];
	public void setHandle(byte srcData)
	{
		handle = srcData;
	}

	public byte getHandle()
	{
		return handle;
	}

	public byte[] getPayload()
	{
		return payload;
	}

	/**
	 * The length must be at most 127 to fit the signed byte.
	 */
	public void setPayload(byte[] srcData)
	{
		payloadLen = (byte)srcData.length;
		payload = new byte[payloadLen]; // need copy payload
		for(int i = 0; i < payloadLen; i++)
		{
			payload[i] = srcData[i];
		}
	}

	/**
	 * The payload is copied only when appsduValue.length equals appsduLen; otherwise it is null.
	 */
	public NwkToGuiTxReqMsg(byte appHandle, byte appsduLen, byte[] appsduValue)
	{
		msgType = NWK_TX_REQ;
		handle = appHandle;
		payloadLen = appsduLen;
		if(appsduValue.length == appsduLen)
		{
			payload = new byte[appsduLen];
			for(int i = 0; i < appsduLen; i++)
			{
				payload[i] = appsduValue[i];
			}
		}
		else
		{
			payload = null;
		}
	}
}
