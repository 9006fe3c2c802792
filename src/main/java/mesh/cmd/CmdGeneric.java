package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command whose ID and payload are set by the caller; the payload is kept as raw bytes.
 */
public class CmdGeneric extends CmdInfo{

	private static final Logger logger = Logger.getLogger(CmdGeneric.class.getName());
	
	private byte rspCode;
	
	private byte[] payload;
	
	/**
	 * Create a new instance with correct parameters
	 * 
	 * @param req
	 *            Initialize Request or Response
	 */
	public CmdGeneric(boolean req) {
		this.req = req;
		
		// Stays 0 until SetPayload or a parse sets it from the payload size.
		cmdLength = 0;
	}

	/**
	 * Set the ID of the command
	 * 
	 * @param id
	 *            command ID (e.g. 'Y')
	 */
	public void SetID(char id)
	{
		cmdId = id;
	}

	/**
	 * Get the payload of the command
	 * 
	 * @return payload
	 */
	public byte[] GetPayload()
	{
		return payload;
	}
	
	/**
	 * Set the payload of the command
	 * 
	 * @param payloadByteArray Byte Array containing the payload
	 */
	public void SetPayload(byte[] payloadByteArray)
	{
		payload = new byte[payloadByteArray.length];
		System.arraycopy(payloadByteArray, 0, payload, 0, payloadByteArray.length);
		
		// A response also counts the response code byte that GenerateRspPayload adds. Sizes above
		// 127 store a negative value.
		cmdLength = (byte) (req ? payloadByteArray.length : payloadByteArray.length + 1);
	}
	
	public String GenerateReqPayload()
	{
		String payloadstring = "";
		payloadstring += Converter.ByteArrayToHexString(payload);
		return payloadstring;
	}
	
	public String GenerateReqCmd()
	{
		String cmd = "";
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateReqPayload();
		return cmd;
	}
	
	public byte[] GenerateReqCmdByteArray()
	{
		return Converter.HexStringToByte(GenerateReqCmd());
	}
	
	public String GenerateRspPayload()
	{
		String payloadstring = "";
		payloadstring += Converter.ByteToHexString(rspCode);
		payloadstring += Converter.ByteArrayToHexString(payload);
		return payloadstring;
	}
	
	public String GenerateRspCmd()
	{
		String cmd = "";
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(cmdLength);
		cmd += GenerateRspPayload();
		return cmd;
	}
	
	public byte[] GenerateRspCmdByteArray()
	{
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	public void ParseRspPayload(String payload)
	{
		try{
			// The first two hex characters are the response code; everything after them is the
			// payload.
			String pl = payload.substring(0,2);
			byte[] tmp = Converter.HexStringToByte(pl);
			rspCode = tmp[0];
			
			String payloadgeneric = payload.substring(2);
			tmp = Converter.HexStringToByte(payloadgeneric);
			
			// The whole payload is kept. The length also counts the response code; sizes above
			// 127 store a negative value.
			this.payload = new byte[tmp.length];
			System.arraycopy(tmp, 0, this.payload, 0, tmp.length);
			cmdLength = (byte) (tmp.length + 1);
		}
		catch(Exception ex)
		{
			logger.log(Level.SEVERE, "Error parsing generic command (command number not supported)");
		}
	}
	
	public void ParseReqPayload(String payload)
	{
		// No exception handling here, so bad input propagates to the caller.
		byte[] tmp = Converter.HexStringToByte(payload);
		cmdLength = (byte) tmp.length;
		
		this.payload = new byte[tmp.length];
		System.arraycopy(tmp, 0, this.payload, 0, tmp.length);
	}
	
	public String toString(){
		if(req == true)
			return GenerateReqCmd();
		else
			return GenerateRspCmd();
	}
	
	public String toPurePayloadString(){
		if(req == true)
			return GenerateReqPayload();
		else
			return GenerateRspPayload();
	}
}
