package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd171 extends CmdInfo {

	private byte[] data = null;
	private byte rspCode; 
	
	private static Logger logger = Logger.getLogger(Cmd171.class.getName());
	/**
	 * Must stay at or below 127. Above that, the (byte) casts on Math.min wrap negative and new
	 * byte[cmdLength] throws NegativeArraySizeException.
	 */
	private static byte maxLength = 88;
	
	/**
	 * constructor
	 * @param req, true for requested cmd, false for response cmd
	 * Default byte count: 0
	 */
	public Cmd171(boolean req){
		cmdId = (char)171;
		this.req=req;
		cmdLength=(byte)0;
	}
	
	public byte[] GetData(){
		return data;
	}
	/**
	 * Copies at most maxLength bytes, so later changes to the caller's array do not reach this
	 * command. A null array throws NullPointerException.
	 */
	public void SetData(byte[] data){
		// byte count is capped at maxLength
		cmdLength = (byte)Math.min(data.length, maxLength);
		this.data = new byte[cmdLength];
		System.arraycopy(data, 0, this.data, 0 ,cmdLength);
		if (!req) cmdLength++;
	}
	
	@Override
	public String GenerateReqPayload() {
		String payloadStr="";
		
		payloadStr+=Converter.ByteArrayToHexString(data);
		
		return payloadStr;
	}

	@Override
	public String GenerateReqCmd() {
		
		String cmdStr="";
		cmdStr+=Converter.CharToHexString(cmdId);
		cmdStr+=Converter.ByteToHexString(cmdLength);
		cmdStr+=GenerateReqPayload();
		return cmdStr;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	/**
	 * The response is one rspCode byte followed by data, and cmdLength counts both. With 10 data bytes, cmdLength
	 * is 11 and the payload is 22 hex characters.
	 */
	@Override
	public String GenerateRspPayload() {
		String payloadStr="";
		payloadStr+=Converter.ByteToHexString(rspCode);
		payloadStr+=Converter.ByteArrayToHexString(data);
		
		return payloadStr;
	}

	@Override
	public String GenerateRspCmd() {
		String cmdStr="";
		cmdStr+=Converter.CharToHexString(cmdId);
		cmdStr+=Converter.ByteToHexString(cmdLength);
		cmdStr+=GenerateRspPayload();
		return cmdStr;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	@Override
	public void ParseRspPayload(String payload) {
		
		// A payload shorter than two characters throws StringIndexOutOfBoundsException, and
		// nothing here catches it.
		String s1 = payload.substring(0, 2);
		rspCode = Converter.HexStringToByte(s1)[0];
		byte[] b = Converter.HexStringToByte(payload.substring(2));
		this.cmdLength = (byte)Math.min(b.length, maxLength);
		data = new byte[this.cmdLength];
		System.arraycopy(b, 0, data, 0, this.cmdLength);
		this.cmdLength++;
	}

	@Override
	public void ParseReqPayload(String payload) {
		byte[] b = Converter.HexStringToByte(payload);
		this.cmdLength = (byte)Math.min(b.length, maxLength);
		data = new byte[this.cmdLength];
		System.arraycopy(b, 0, data, 0, this.cmdLength);
	}
	/**
	 * @return either generateReqCmd() or generateRspCmd() 
	 */
	public String toString(){
		if(req){
			return GenerateReqCmd();
		}else{
			return GenerateRspCmd();
		}
	}
	@Override
	public String toPurePayloadString() {
		if(this.req){
			return GenerateReqPayload();
		}else
			return GenerateRspPayload();
	}
}
