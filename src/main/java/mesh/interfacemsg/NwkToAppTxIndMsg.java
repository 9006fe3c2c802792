/*
 * Holds a transmit indication for the application: a handle, a unique ID, a nickname, an address
 * mode, a destination enum, a priority, a transport type and a payload. The constructor and
 * setters store the values, and the getters return them; there is no byte serialisation. Only the
 * payload array is copied, while every other reference is kept as given.
 */
package mesh.interfacemsg;

import mesh.NodeNickname;
import mesh.NodeUniqueID;
import mesh.nmAddrMode;
import mesh.nmDestEnum;
import mesh.nmPDUPriority;
import mesh.nmTransportType;

public class NwkToAppTxIndMsg extends NwkToAppDataMsg {
	private byte handle;
	private NodeUniqueID uniqueID;
	private NodeNickname nickName;
	private nmAddrMode addrMode;
	private nmDestEnum destEnum;
	private nmPDUPriority pduPriority;
	private nmTransportType transportType;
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
	
	public void SetUniqueID(NodeUniqueID srcData)
	{
		uniqueID = srcData;
	}
	
	public NodeUniqueID GetUniqueID()
	{
		return uniqueID;
	}
	
	public void SetNickName(NodeNickname srcData)
	{
		nickName = srcData;
	}
	
	public NodeNickname GetNickName()
	{
		return nickName;
	}
	
	public void SetAddrMode(nmAddrMode srcData)
	{
		addrMode = srcData;
	}
	
	public nmAddrMode GetAddrMode()
	{
		return addrMode;
	}
	
	public void SetDestEnum(nmDestEnum srcData)
	{
		destEnum = srcData;
	}
	
	public nmDestEnum GetDestEnum()
	{
		return destEnum;
	}
	
	public void SetPDUPriority(nmPDUPriority srcData)
	{
		pduPriority = srcData;
	}
	
	public nmPDUPriority GetPDUPriority()
	{
		return pduPriority;
	}
	
	public void SetTransportType(nmTransportType srcData)
	{
		transportType = srcData;
	}
	
	public nmTransportType GetTransportType()
	{
		return transportType;
	}
	
	/**
	 * Returns the internal copy, so changes made by the caller affect this message.
	 */
	public byte[] GetPayload()
	{
		return payload;
	}
	
	/**
	 * The length above 127 does not fit the signed payloadLen; 128 becomes -128 and the allocation
	 * throws.
	 */
	public void SetPayload(byte[] appSdu)
	{
		payloadLen = (byte)appSdu.length;
		payload = new byte[payloadLen];
		for(int i = 0; i < payloadLen; i++)
		{
			payload[i] = appSdu[i];
		}
	}
	
	/**
	 * The payload is copied only when appSdu.length equals appSduLen; otherwise payload is null
	 * while payloadLen keeps the given value.
	 */
	public NwkToAppTxIndMsg(byte srcHandle, NodeUniqueID uniqueId, NodeNickname nickName, nmAddrMode addr, 
									nmDestEnum destEnum, nmPDUPriority priority, nmTransportType transport,
									byte appSduLen, byte[] appSdu)
	{
		handle = srcHandle;
		uniqueID = uniqueId;
		this.nickName = nickName;
		this.addrMode = addr;
		this.destEnum = destEnum;
		this.pduPriority = priority;
		this.transportType = transport;
		this.payloadLen = appSduLen;

		if(payloadLen == appSdu.length)
		{			
			payload = new byte[payloadLen];
			for(int i = 0; i < payloadLen; i++)
			{
				payload[i] = appSdu[i];
			}
		}
		else
		{
			payload = null;
		}
	}
	
	

}
