/*
 * Holds a transmit confirmation for the application: a handle, a status value and a payload copy,
 * with setters and getters and no byte serialisation.
 */
package mesh.interfacemsg;

import mesh.nmStatus;

public class NwkToAppTxCnfMsg extends NwkToAppDataMsg {
	
	private byte handle;
	private nmStatus status;
	private byte payloadLen;
	private byte payload[];
	
	public void SetHandle(byte srcData)
	{
		handle = srcData;
	}
	
	public byte GetHandle()
	{
		return handle;
	}
	
	public void SetStatus(nmStatus srcData)
	{
		status = srcData;
	}
	
	public nmStatus GetStatus()
	{
		return status;
	}
	
	public byte[] GetPayload()
	{
		return payload;
	}
	
	/**
	 * The length must be at most 127 to fit the signed payloadLen.
	 */
	public void SetPayload(byte[] app_sdu)
	{
		payloadLen = (byte)app_sdu.length;
		payload = new byte[payloadLen];
		
		for(int i = 0; i < payloadLen; i ++)
		{
			payload[i] = app_sdu[i];
		}
	}
	
	/**
	 * The payload is copied only when dslsduValue.length equals dslsduLen; otherwise payload is
	 * null.
	 */
	public NwkToAppTxCnfMsg(byte srcHandle, nmStatus srcStatus, byte dslsduLen, byte[] dslsduValue)
	{
		int i;
		
		handle= srcHandle;
		status = srcStatus;
		payloadLen = dslsduLen;
		
		if(payloadLen == dslsduValue.length)  //safe check
		{
			payload = new byte[payloadLen];
			for(i = 0; i < payloadLen; i ++)
			{
				payload[i] = dslsduValue[i];
			}
		}
		else
		{
			payload = null;
		}
	}
}
