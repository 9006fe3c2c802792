/*
 * Builds and reads the wire form of the command whose id is 'G' (character code 71), as hex
 * strings or byte arrays. The constructor's flag picks request or response form and sets cmdLength
 * to that form's payload byte count. A request payload is one lockCode byte. A response payload is
 * rspCode followed by rspLockCode. The parse methods fill the same fields that the generate
 * methods later write out.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd71 extends CmdInfo {
	private static final Logger LOGGER = Logger.getLogger(Cmd71.class.getName());
	private byte rspCode;
	private byte lockCode;
	private byte rspLockCode;
	
	public void SetRspCode(byte c) {
		rspCode = c;
	}
	
	public byte GetRspCode() {
		return this.rspCode;
	}
	
	public byte GetLockCode() {
		return this.lockCode;
	}
	
	public void SetLockCode(byte c) {
		this.lockCode = c;
	}
	
	public byte GetRspLockCode() {
		return this.rspLockCode;
	}
	
	public void SetRspLockCode(byte c) {
		rspLockCode = c;
	}
	
	/**
	 * Pass true for the request form and false for the response form; toString and
	 * toPurePayloadString both branch on this choice.
	 */
	public Cmd71(boolean c) {
		cmdId = 'G';
		this.req = c;
		
		// A request command
		if (c)
			cmdLength = 1; 
		else {
			// A response command
			cmdLength = 2;
		}
	}
		
	@Override
	public String GenerateReqPayload() {
		String ret = "";
		
		ret += Converter.ByteToHexString(lockCode);
		
		return ret;
	}
	
	@Override
	public String GenerateReqCmd() {
		// The frame is the hex of cmdId, then the hex of cmdLength, then the payload. For example,
		// a request with lockCode 5 gives the hex of 'G', the hex of 1, then the hex of byte 5.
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
				
		ret += Converter.ByteToHexString(rspLockCode);
				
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
		// A payload shorter than two bytes throws on data[1] after rspCode has already been set,
		// so only rspCode changes. The exception is logged at INFO and not rethrown.
		try { 
			byte[] data = Converter.HexStringToByte(payload);
			
			this.rspCode = data[0];
			this.rspLockCode = data[1];
		} catch(ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch(StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	
	@Override
	public void ParseReqPayload(String payload) {
		
		try { 
			byte[] data = Converter.HexStringToByte(payload);
			
			this.lockCode = data[0];
			
		} catch(ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch(StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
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
