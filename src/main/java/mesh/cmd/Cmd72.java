/*
 * Builds and reads the 'H' command (character code 72). A request has no payload, so its frame is
 * only the id and a cmdLength of 0. A response carries a single rspCode byte. Parsing a request
 * payload does nothing, since there is no field to fill.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd72 extends CmdInfo {
	private static final Logger LOGGER = Logger.getLogger(Cmd72.class.getName());
	private byte rspCode;
	
	public void SetRspCode(byte c) {
		rspCode = c;
	}
	
	public byte GetRspCode() {
		return this.rspCode;
	}
	
	/**
	 * True selects the empty request form and false the one-byte response form; the flag also
	 * drives toString and toPurePayloadString.
	 */
	public Cmd72(boolean c) {
		cmdId = 'H';
		this.req = c;

		// A request command
		if (c)
			cmdLength = 0; 
		else {
			// A response command
			cmdLength = 1;
		}
	}
		
	@Override
	public String GenerateReqPayload() {
		String ret = "";

		return ret;
	}
	
	@Override
	public String GenerateReqCmd() {
		String ret = "";
		
		ret += Converter.CharToHexString(this.cmdId);
		ret += Converter.ByteToHexString(this.cmdLength);
		ret += this.GenerateReqPayload();

		return ret;
	}
	
	@Override
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(this.GenerateReqCmd());
	}
	
	@Override
	public String GenerateRspPayload() {
		String ret = "";
				
		ret += Converter.ByteToHexString(rspCode);
				
		return ret;
	}
	
	@Override
	public String GenerateRspCmd() {
		String ret = "";
		
		ret += Converter.CharToHexString(this.cmdId);
		ret += Converter.ByteToHexString(this.cmdLength);
		ret += this.GenerateRspPayload();

		return ret;
	}
	
	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(this.GenerateRspCmd());
	}
	
	@Override
	public void ParseRspPayload(String payload) {
		// An empty payload throws on data[0] and leaves rspCode unchanged. The exception is only
		// logged at INFO, so the caller gets no sign that nothing was read.
		try { 
			byte[] data = Converter.HexStringToByte(payload);
			
			this.rspCode = data[0];
		} catch(ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch(StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	@Override
	public void ParseReqPayload(String payload) {
		// Do nothing
	}
	
	@Override
	public String toString() {
		if (this.req)
			return this.GenerateReqCmd();
		else
			return this.GenerateRspCmd();
	}
	
	@Override
	public String toPurePayloadString() {
		if (this.req)
			return this.GenerateReqPayload();
		else
			return this.GenerateRspPayload();
	}
}
