/*
 * Builds and parses the command frame with id 7. Its request carries no payload, so a request
 * frame is just the id and a zero length. The response carries three bytes: the code, then the
 * values read by GetRspPollingAddr and GetRspLcMode. The req flag given at construction decides
 * the length and whether toString and toPurePayloadString produce the empty request or the
 * response.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd7 extends CmdInfo {
	private static final Logger LOGGER = Logger.getLogger(Cmd7.class.getName());
	//Request CMD7 has no payload.

	private byte rspCode;
	private byte rspPollingAddr;
	private byte rspLcMode;
	
	public Cmd7(boolean req) {
		// This is the numeric char value 7, not the character '7', unlike the letter ids of the
		// other commands.
		this.cmdId = 7;
		this.req = req;
		if (req == true) {
			// The length is 0 because GenerateReqPayload returns an empty string; a response is
			// three bytes.
			this.cmdLength = 0; 
		} else {
			this.cmdLength = 3;
		}
	}
	
	public void SetRspCode(byte code) {
		this.rspCode = code;
	}
	
	public byte GetRspCode() {
		return this.rspCode;
	}

	public byte GetRspPollingAddr() {
		return rspPollingAddr;
	}

	public void SetRspPollingAddr(byte pa) {
		this.rspPollingAddr = pa;
	}	
	
	public byte GetRspLcMode() {
		return rspLcMode;
	}

	public void SetRspLcMode(byte mode) {
		this.rspLcMode = mode;
	}		
	
	@Override
	public String GenerateReqPayload() {
		String retStr = "";
		
		return retStr;
	}

	@Override
	public String GenerateReqCmd() {
		String retStr = "";
		retStr += Converter.CharToHexString(cmdId);
		retStr += Converter.ByteToHexString(cmdLength);
		retStr += GenerateReqPayload();
		return retStr;
	}	

	@Override
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}	
	
	@Override
	public String GenerateRspPayload() {
		String retStr = "";
		retStr += Converter.ByteToHexString(rspCode);
		retStr += Converter.ByteToHexString(rspPollingAddr);
		retStr += Converter.ByteToHexString(rspLcMode);
		
		return retStr;
	}

	@Override
	public String GenerateRspCmd() {
		String retStr = "";
		retStr += Converter.CharToHexString(cmdId);
		retStr += Converter.ByteToHexString(cmdLength);
		retStr += GenerateRspPayload();
		return retStr;
	}	

	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}	

	@Override
	public void ParseRspPayload(String str) {
		try {
			byte[] hexBytes = Converter.HexStringToByte(str);
			this.rspCode = hexBytes[0];
			this.rspPollingAddr = hexBytes[1];
			this.rspLcMode = 		hexBytes[2];	
		} catch (ArrayIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public void ParseReqPayload(String str) {
		//Do nothing, no payload in Cmd7
	}

	@Override
	public String toString() {
		if (this.req) {
			return GenerateReqCmd();
		} else {
			return GenerateRspCmd();
		}
	}


	@Override
	public String toPurePayloadString() {
		if (this.req) {
			return GenerateReqPayload();			
		} else {
			return GenerateRspPayload();
		}
	}
	
	
}
