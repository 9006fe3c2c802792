/*
 * Holds a transmit indication from the MAC layer to the network layer and converts it to and from
 * bytes. toByteArray writes a 17-byte header (destination mode and 5-byte address slot, 2-byte
 * network ID, source mode and slot, link quality, priority, length) followed by the payload, and
 * Parser reads the same layout back into the fields. Multi-byte values are written in the reverse
 * order of the arrays the helpers return. Each address mode picks whether the nickname or the
 * unique-ID field is used.
 */
package mesh.interfacemsg;

import mesh.NodeNickname;
import mesh.NodeUniqueID;
import mesh.cmd.CmdInfo;
import mesh.nmAddrMode;
import mesh.nmPDUPriority;
import mesh.util.Converter;

public class MacToNwkTxIndMsg extends MacToNwkDataMsg{
	
	private nmAddrMode dstAddrMode;
	private NodeUniqueID dstUniqueID;
	private NodeNickname dstShortAddr;
	
	private byte[] dstNetID = new byte[2];
	private nmAddrMode srcAddrMode;
	private NodeUniqueID srcUniqueID;
	private NodeNickname srcShortAddr;
	private byte LinkQuality;
	private nmPDUPriority pduPriority;
	/**
	 * Signed byte, so payloads of 0 to 127 bytes fit.
	 */
	private byte payloadLen;
	private byte payload[];
	
	
	public byte[] toByteArray() {
		
		// For example, a 3-byte payload gives a 20-byte array, with the payload at offsets 17 to
		// 19.
		byte[] data = new byte[17 + payloadLen];
		data[0] = Converter.NmAddrModeToByte(dstAddrMode);
		
		// Every mode except LONG uses the nickname, so it must be set: its two bytes are swapped,
		// then three zero pad bytes fill the slot.
		if(dstAddrMode != nmAddrMode.NWK_ADDR_MODE_LONG)
		{
			byte[] temp = dstShortAddr.GetNickNameByteArray();
			data[1] = temp[1];
			data[2] = temp[0];
			data[3] = 0x00;
			data[4] = 0x00;
			data[5] = 0x00;
		}
		else
		{
			// The unique ID fills the slot last byte first.
			byte[] temp = dstUniqueID.Get5ByteUniqueID();
			data[1] = temp[4];
			data[2] = temp[3];
			data[3] = temp[2];
			data[4] = temp[1];
			data[5] = temp[0];
		}
		
		data[6] = dstNetID[1];
		data[7] = dstNetID[0];
		
		data[8] = Converter.NmAddrModeToByte(srcAddrMode);
		
		if(srcAddrMode != nmAddrMode.NWK_ADDR_MODE_LONG)
		{
			byte[] temp = srcShortAddr.GetNickNameByteArray();
			data[9] = temp[1];
			data[10] = temp[0];
			data[11] = 0x00;
			data[12] = 0x00;
			data[13] = 0x00;
		}
		else
		{
			byte[] temp = srcUniqueID.Get5ByteUniqueID();
			data[9] = temp[4];
			data[10] = temp[3];
			data[11] = temp[2];
			data[12] = temp[1];
			data[13] = temp[0];
		}
		
		data[14] = LinkQuality;
		data[15] = Converter.NmPDUPriorityToByte(pduPriority);
		data[16] = payloadLen;
		
		// payload must be non-null and hold at least payloadLen bytes.
		System.arraycopy(payload, 0, data, 17, payloadLen);
		
		return data;
	}

	/**
	 * buff must hold at least the 17 header bytes. Each address slot consumes 5 bytes whatever the
	 * mode, and the address field that the mode does not use is set to null.
	 */
	public void Parser(byte[] buff, int buffLen) {
		
		int start = 0;
		byte[] temp;
		
		dstAddrMode = Converter.ByteToNmAddrMode(buff[start++]);
		if(dstAddrMode != nmAddrMode.NWK_ADDR_MODE_LONG)
		{
			dstUniqueID = null; 
			
			temp = new byte[2];
			// The nickname bytes are swapped back, and the 3 pad bytes are skipped.
			temp[0] = buff[start + 1];
			temp[1] = buff[start];
			dstShortAddr = new NodeNickname(Converter.ByteArrayToChar(temp, 0));
			start += 5;
		}
		else if(dstAddrMode == nmAddrMode.NWK_ADDR_MODE_LONG)
		{
			dstShortAddr = null;
			
			dstUniqueID = new NodeUniqueID();
			temp = new byte[5];
			temp[0] = buff[start + 4];
			temp[1] = buff[start + 3];
			temp[2] = buff[start + 2];
			temp[3] = buff[start + 1];
			temp[4] = buff[start];
			dstUniqueID.Set5ByteUniqueID(temp);
			start += 5;
		}
		
		dstNetID[0] = buff[start + 1];
		dstNetID[1] = buff[start];
		start += 2;
		
		srcAddrMode = Converter.ByteToNmAddrMode(buff[start++]);
		if(srcAddrMode != nmAddrMode.NWK_ADDR_MODE_LONG)
		{
			temp = new byte[2];
			temp[0] = buff[start + 1];
			temp[1] = buff[start];
			srcShortAddr = new NodeNickname(Converter.ByteArrayToChar(temp, 0));
			srcUniqueID = null; 
			
			start += 5;
		}
		else if(srcAddrMode == nmAddrMode.NWK_ADDR_MODE_LONG)
		{
			srcUniqueID = new NodeUniqueID();
			temp = new byte[5];
			
			temp[0] = buff[start + 4];
			temp[1] = buff[start + 3];
			temp[2] = buff[start + 2];
			temp[3] = buff[start + 1];
			temp[4] = buff[start];
			srcUniqueID.Set5ByteUniqueID(temp); 
			srcShortAddr = null;
			start += 5;
		}
		
		LinkQuality = buff[start++];
		pduPriority = Converter.ByteToNmPDUPriority(buff[start++]);
		// A length byte of 0x80 or above reads as negative and fails the check below.
		payloadLen = buff[start++];
		
		// The limit uses the smaller of buffLen and buff.length. For example, with 20 usable bytes
		// and start at 17, up to 3 payload bytes are accepted, while a length of 4 leaves no
		// payload.
		if(payloadLen < 0 || payloadLen > Math.min(buffLen, buff.length) - start)
		{
			payloadLen = 0;
			payload = null;
			return;
		}
		
		payload = new byte[payloadLen];
		System.arraycopy(buff, start, payload, 0, payloadLen);

	}
	
	/**
	 * The existing field array is passed to CmdInfo.copyByteArray and is never replaced.
	 */
	public void SetDstNetID(byte[] srcID)
	{
		CmdInfo.copyByteArray(srcID, dstNetID);
	}
	
	/**
	 * Returns the internal array, so changes made by the caller alter what toByteArray writes.
	 */
	public byte[] GetDstNetID()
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
		srcShortAddr = nickName;
	}
	
	public NodeNickname GetSrcNickName()
	{
		return srcShortAddr;
	}
	
	public void SetDstNickName(NodeNickname nickName)
	{
		dstShortAddr = nickName;
	}
	
	public NodeNickname GetDstNickName()
	{
		return dstShortAddr;
	}
	
	public void SetPDUPriority(nmPDUPriority priority)
	{
		pduPriority = priority;
	}
	
	public nmPDUPriority GetPDUPriority()
	{
		return pduPriority;
	}
	
	public void SetLinkQuality(byte quality)
	{
		LinkQuality = quality;
	}
	
	public byte GetLinkQuality()
	{
		return LinkQuality;
	}
	
	public byte[] GetPayload()
	{
		return payload;
	}
	
	/**
	 * The length is cast to a signed byte, so a 128-byte array becomes -128 and the allocation
	 * throws.
	 */
	public void SetPayload(byte[] app_sdu)
	{
		int i;
		payloadLen = (byte)app_sdu.length;
		payload = new byte[payloadLen];
		for(i = 0; i < payloadLen; i ++)
		{
			payload[i] = app_sdu[i];
		}
	}
	
	/**
	 * Starts with NONE modes, normal priority and no payload. A nickname for each side and a
	 * payload must be set before toByteArray.
	 */
	public MacToNwkTxIndMsg()
	{
		SetMsgType(NWK_TX_IND);
		srcAddrMode = nmAddrMode.NWK_ADDR_MODE_NONE;
		srcUniqueID = null;
		srcShortAddr = null;
		
		dstAddrMode = nmAddrMode.NWK_ADDR_MODE_NONE;
		dstUniqueID = null;
		dstShortAddr = null;
		
		pduPriority = nmPDUPriority.NWK_PDU_PRIORITY_NORMAL;
		LinkQuality = 0x00;
		payloadLen = 0;
		payload = null;
	}
	
	/**
	 * Address objects are kept as given. The payload is copied only when app_sdu.length equals
	 * app_sdu_len; otherwise payload is null while payloadLen keeps the given value.
	 */
	public MacToNwkTxIndMsg(char dst_size, 
							nmAddrMode src_addr_mode, NodeUniqueID src_extd_addr, NodeNickname src_addr, 
							nmAddrMode dst_addr_mode, NodeUniqueID dst_extd_addr, NodeNickname dst_addr,
							nmPDUPriority pdu_priority, byte linkQuality, byte app_sdu_len, byte[] app_sdu)
	{
		int i;
		
		SetMsgType(NWK_TX_IND);
		srcAddrMode = src_addr_mode;
		srcUniqueID = src_extd_addr;
		srcShortAddr = src_addr;
		
		dstAddrMode = dst_addr_mode;
		dstUniqueID = dst_extd_addr;
		dstShortAddr = dst_addr;
		
		pduPriority = pdu_priority;
		LinkQuality = linkQuality;
		
		payloadLen = app_sdu_len;
		
		if(app_sdu.length == payloadLen)
		{
			payload = new byte[payloadLen];
			for(i = 0; i < payloadLen; i++)
			{
				payload[i] = app_sdu[i];
			}
		}
		else
		{
			payload = null;
		}
		
	}
}
