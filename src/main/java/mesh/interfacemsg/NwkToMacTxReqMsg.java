/*
 * Holds a transmit request from the network layer to the MAC layer: addressing, priority, PDU
 * type, broadcast flag, superframe index, timeout, graph ID, link-key usage, handle and payload.
 * toByteArray writes a 25-byte header followed by the payload. Parser also reads a 25-byte header,
 * but in a different layout, so its input is not toByteArray's output. Fields are filled by the
 * constructors and setters or by Parser, and the address modes choose whether the nickname or the
 * unique-ID field is serialised.
 */
package mesh.interfacemsg;

import mesh.NodeNickname;
import mesh.NodeUniqueID;
import mesh.nmAddrMode;
import mesh.nmDLPDUType;
import mesh.nmPDUPriority;
import mesh.util.Converter;

public class NwkToMacTxReqMsg extends NwkToMacDataMsg {
	
	private char dstNetID;
	private nmAddrMode dstAddrMode;
	private NodeUniqueID dstUniqueID;
	private NodeNickname dstNickName;
	private nmAddrMode srcAddrMode;
	private NodeUniqueID srcUniqueID;
	private NodeNickname srcNickName;
	private nmPDUPriority pduPriority;
	private nmDLPDUType dlpduType;
	private boolean broadcast;
	private byte idxSuperFrame;
	private char timeOut;
	private char graphID;
	private byte linkKeyUsage;
	private byte handle;
	private byte payloadLen;
	private byte payload[];
	
	public byte[] toByteArray() {
		
		// The header sizes, in order, are: frame type, network ID, destination mode, destination
		// slot, source slot, priority, PDU type, broadcast, superframe index, timeout, graph ID,
		// link-key usage, handle and length. They sum to 25, so a 4-byte payload gives a 29-byte
		// array.
		byte data[] = new byte[1 + 2 + 1 + 5 + 5 + 1 + 1 + 1 + 1 + 2 + 2 + 1 + 1 + 1 + payloadLen];
		int start = 0;
		
		//add serial frame type
		data[start] = 0x00;
		start += 1;
		
		// Converter.CharToByteArray splits the char network ID, and the bytes are written in
		// reverse array order; timeout and graph ID below are written the same way.
		byte[] tmp = Converter.CharToByteArray(dstNetID);
		data[start] = tmp[1];
		start += 1;
		data[start] = tmp[0];
		start += 1;
		
		
		data[start] = Converter.NmAddrModeToByte(dstAddrMode);
		start += 1;
		
		// Any mode other than LONG takes the short form, so the nickname must be set: two swapped
		// bytes, then three zero pad bytes.
		if(dstAddrMode != nmAddrMode.NWK_ADDR_MODE_LONG)
		{
			byte[] temp = dstNickName.GetNickNameByteArray();
			data[start] = temp[1];
			start += 1;
			data[start] = temp[0];
			start += 1;
			data[start] = 0x00;
			start += 1;
			data[start] = 0x00;
			start += 1;
			data[start] = 0x00;
			start += 1;
		}
		else
		{
			// The unique ID bytes are written last to first to fill the slot.
			byte[] temp = dstUniqueID.Get5ByteUniqueID();
			data[start] = temp[4];
			start += 1;
			data[start] = temp[3];
			start += 1;
			data[start] = temp[2];
			start += 1;
			data[start] = temp[1];
			start += 1;
			data[start] = temp[0];
			start += 1;
		}
		
		// the source address is written without its address mode byte
		if(srcAddrMode != nmAddrMode.NWK_ADDR_MODE_LONG)
		{
			byte[] temp = srcNickName.GetNickNameByteArray();
			data[start] = temp[1];
			start += 1;
			data[start] = temp[0];
			start += 1;
			data[start] = 0x00;
			start += 1;
			data[start] = 0x00;
			start += 1;
			data[start] = 0x00;
			start += 1;
		}
		else
		{
			byte[] temp = srcUniqueID.Get5ByteUniqueID();
			data[start] = temp[4];
			start += 1;
			data[start] = temp[3];
			start += 1;
			data[start] = temp[2];
			start += 1;
			data[start] = temp[1];
			start += 1;
			data[start] = temp[0];
			start += 1;
		}
		
		data[start] = Converter.NmPDUPriorityToByte(pduPriority);
		start += 1;
		
		data[start] = Converter.NmDLPDUTypeToByte(dlpduType);
		start += 1;
		
		// The flag becomes a single byte, 0x01 or 0x00.
		if(broadcast == true)
			data[start] = 0x01;
		else
			data[start] = 0x00;
		start += 1;
		
		data[start] = idxSuperFrame;
		start += 1;
		
		tmp = Converter.CharToByteArray(timeOut);
		data[start] = tmp[1];
		start += 1;
		data[start] = tmp[0];
		start += 1;
		
		tmp = Converter.CharToByteArray(graphID);
		data[start] = tmp[1];
		start += 1;
		data[start] = tmp[0];
		start += 1;
		
		data[start] = linkKeyUsage;
		start += 1;
		
		data[start] = handle;
		start += 1;
		
		data[start] = payloadLen;
		start += 1;
		
		// payload must be non-null with at least payloadLen bytes; afterwards start equals
		// data.length.
		System.arraycopy(payload, 0, data, start, payloadLen);
		start += payloadLen;
		
		return data;
		
	}

	/**
	 * Expects the network ID at offsets 0-1, the destination mode at 2, the destination slot at
	 * 3-7, the source mode at 8 and the source slot at 9-13. Priority, PDU type, broadcast,
	 * superframe index, the two-byte timeout, the two-byte graph ID, link-key usage and handle
	 * follow, then the length at 24 and the payload from 25. buf must hold those 25 bytes.
	 */
	public void Parser(byte[] buf, int buf_len) {
		
		int start = 0;
		byte[] temp;
		
		temp = new byte[2];
		temp[0] = buf[start + 1];
		temp[1] = buf[start];
		dstNetID = Converter.ByteArrayToChar(temp, 0);
		start += 2;
		
		dstAddrMode = Converter.ByteToNmAddrMode(buf[start++]);
		// Only SHORT and LONG are decoded. Any other mode leaves the previous destination fields
		// in place.
		if(dstAddrMode == nmAddrMode.NWK_ADDR_MODE_SHORT)
		{
			dstUniqueID = null;
			temp = new byte[2];
			temp[0] = buf[start + 1];
			temp[1] = buf[start];
			dstNickName = new NodeNickname(Converter.ByteArrayToChar(temp, 0));
		}
		else if(dstAddrMode == nmAddrMode.NWK_ADDR_MODE_LONG)
		{
			dstNickName = null;
			dstUniqueID = new NodeUniqueID();
			temp = new byte[5];
			temp[0] = buf[start + 4];
			temp[1] = buf[start + 3];
			temp[2] = buf[start + 2];
			temp[3] = buf[start + 1];
			temp[4] = buf[start];
			dstUniqueID.Set5ByteUniqueID(temp); 
		}
		// The slot is always 5 bytes, so start moves on even for a short address or an
		// unrecognised mode.
		start += 5;
		
		srcAddrMode = Converter.ByteToNmAddrMode(buf[start++]);
		if(srcAddrMode == nmAddrMode.NWK_ADDR_MODE_SHORT)
		{
			temp = new byte[2];
			temp[0] = buf[start + 1];
			temp[1] = buf[start];
			srcNickName = new NodeNickname(Converter.ByteArrayToChar(temp, 0));
			srcUniqueID = null;
		}
		else if(srcAddrMode == nmAddrMode.NWK_ADDR_MODE_LONG)
		{
			srcUniqueID = new NodeUniqueID();
			temp = new byte[5];
			temp[0] = buf[start + 4];
			temp[1] = buf[start + 3];
			temp[2] = buf[start + 2];
			temp[3] = buf[start + 1];
			temp[4] = buf[start];
			srcUniqueID.Set5ByteUniqueID(temp); 
			srcNickName = null;
		}
		start += 5;
		
		pduPriority = Converter.ByteToNmPDUPriority(buf[start++]);
		
		dlpduType = Converter.ByteToNmDLPDUType(buf[start++]);
		
		// Only 0x01 counts as broadcast; any other value clears the flag.
		if(buf[start++] == 0x01)
			broadcast = true;
		else
			broadcast = false;
		
		idxSuperFrame = buf[start++];
		
		temp = new byte[2];
		temp[0] = buf[start + 1];
		temp[1] = buf[start];
		timeOut = Converter.ByteArrayToChar(temp, 0);
		start += 2;
		
		temp = new byte[2];
		temp[0] = buf[start + 1];
		temp[1] = buf[start];
		graphID = Converter.ByteArrayToChar(temp, 0);
		start += 2;
		
		linkKeyUsage = buf[start++];
		
		handle = buf[start++];
		
		// Signed, so a length byte of 0x80 or more is negative and fails the check below.
		payloadLen = buf[start++];
		
		// For example, with buf_len 28 and start at 25, up to 3 payload bytes are accepted. A
		// larger or negative length leaves no payload and returns.
		if(payloadLen < 0 || payloadLen > Math.min(buf_len, buf.length) - start)
		{
			payloadLen = 0;
			payload = null;
			return;
		}
		
		payload = new byte[payloadLen];
		System.arraycopy(buf, start, payload, 0, payloadLen);
	}
	
	/**
	 * Starts with NONE modes, normal priority, data PDU type and no payload. Handle, network ID,
	 * timeout, graph ID, superframe index and link-key usage stay at zero, and broadcast stays
	 * false.
	 */
	public NwkToMacTxReqMsg()
	{
		srcAddrMode = nmAddrMode.NWK_ADDR_MODE_NONE;
		srcUniqueID = null;
		srcNickName = null;
		
		dstAddrMode = nmAddrMode.NWK_ADDR_MODE_NONE;
		dstUniqueID = null;
		dstNickName = null;
		
		pduPriority = nmPDUPriority.NWK_PDU_PRIORITY_NORMAL;
		dlpduType = nmDLPDUType.MAC_PDU_TYPE_DATA;
		
		payloadLen = 0;
		payload = null;
	}
	public void SetHandle(byte src_data)
	{
		handle = src_data;
	}
	
	public byte GetHandle()
	{
		return handle;
	}
	
	public void SetDstNetID(char src_data)
	{
		dstNetID = src_data;
	}
	
	public char GetDstNetID()
	{
		return dstNetID;
	}
	
	public void SetSrcAddrMode(nmAddrMode addrMode)
	{
		srcAddrMode = addrMode;
	}
	
	public nmAddrMode GetSrcAddrMode()
	{
		return srcAddrMode;
	}
	
	public void SetDstAddrMode(nmAddrMode addrMode)
	{
		dstAddrMode = addrMode;
	}
	
	public nmAddrMode GetDstAddrMode()
	{
		return dstAddrMode;
	}
	
	public void SetSrcUniqueID(NodeUniqueID uniqueID)
	{
		srcUniqueID = uniqueID;
	}
	
	public NodeUniqueID GetSrcUniqueID()
	{
		return srcUniqueID;
	}
	
	public void SetDstUniqueID(NodeUniqueID uniqueID)
	{
		dstUniqueID = uniqueID;
	}
	
	public NodeUniqueID GetDstUniqueID()
	{
		return dstUniqueID;
	}
	
	public void SetSrcNickName(NodeNickname nickName)
	{
		srcNickName = nickName;
	}
	
	public NodeNickname GetSrcNickName()
	{
		return srcNickName;
	}
	
	public void SetDstNickName(NodeNickname nickName)
	{
		dstNickName = nickName;
	}
	
	public NodeNickname GetDstNickName()
	{
		return dstNickName;
	}
	
	public void SetPDUPriority(nmPDUPriority priority)
	{
		pduPriority = priority;
	}
	
	public nmPDUPriority GetPDUPriority()
	{
		return pduPriority;
	}
	
	public void SetDLPDUType(nmDLPDUType type)
	{
		dlpduType = type;
	}
	
	public nmDLPDUType GetDLPDUType()
	{
		return dlpduType;
	}
	
	public void SetBroadcast()
	{
		broadcast = true;
	}
	
	public void ClearBroadcast()
	{
		broadcast = false;
	}
	
	public boolean IsBroadcast()
	{
		return broadcast;
	}
	
	public void SetIdxSuperFrame(byte src_data)
	{
		idxSuperFrame = src_data;
	}
	
	public byte GetIdxSuperFrame()
	{
		return idxSuperFrame;
	}
	
	public void SetTimeOut(char src_data)
	{
		timeOut = src_data;
	}
	
	public char GetTimeOut()
	{
		return timeOut;
	}
	
	public void SetGraphID(char src_data)
	{
		graphID = src_data;
	}
	
	public char GetGraphID()
	{
		return graphID;
	}
	
	public void SetLinkKeyUsage(byte srcUsage)
	{
		linkKeyUsage = srcUsage;
	}
	
	public byte GetLinkKeyUsage()
	{
		return linkKeyUsage;
	}
	
	public byte[] GetPayload()
	{
		return payload;
	}
	
	/**
	 * The length must be at most 127 to fit the signed payloadLen byte.
	 */
	public void SetPayload(byte[] src_data)
	{
		payloadLen = (byte)src_data.length;
		payload = new byte[payloadLen];
		System.arraycopy(src_data, 0, payload, 0, payloadLen);
	}
	
	/**
	 * Address objects are stored as given. The payload is copied only when app_sdu.length equals
	 * app_sdu_len; otherwise payload is null and payloadLen keeps the given value.
	 */
	public NwkToMacTxReqMsg(byte msdu_handle, nmAddrMode src_addr_mode, NodeUniqueID src_extd_addr, NodeNickname src_addr, 
							nmAddrMode dst_addr_mode, NodeUniqueID dst_extd_addr, NodeNickname dst_addr, 
							nmPDUPriority pdu_priority, nmDLPDUType src_pdu_type, boolean is_broadcast,
							byte idx_superframe,char timeout, char graph_id, byte linkKeyUsage, byte app_sdu_len, byte[] app_sdu)
	{
		handle = msdu_handle;
		
		srcAddrMode = src_addr_mode;
		srcUniqueID = src_extd_addr;
		srcNickName = src_addr;
		
		dstAddrMode = dst_addr_mode;
		dstUniqueID = dst_extd_addr;
		dstNickName = dst_addr;
		
		pduPriority = pdu_priority;
		dlpduType = src_pdu_type;
		broadcast = is_broadcast;
		
		idxSuperFrame = idx_superframe;
		timeOut = timeout;
		graphID = graph_id;
		this.linkKeyUsage = linkKeyUsage;
		
		payloadLen = app_sdu_len;
		
		if(app_sdu.length == app_sdu_len)
		{
			payload = new byte[app_sdu_len];
			System.arraycopy(app_sdu, 0, payload, 0, app_sdu_len);
		}
		else
		{
			payload = null;
		}
	}
}
