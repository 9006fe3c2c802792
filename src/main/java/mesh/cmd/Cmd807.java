/*
 * Builds and reads the hex form of a two-byte request (sfid and modeFlags) and its three-byte
 * response (code, rspSfid and rspModeFlags). The constructor flag picks which form toString and
 * toPurePayloadString produce. cmdLength is fixed at 2 or 3 because both payloads have a constant
 * size. Request and response fields are stored separately, so parsing one form never changes the
 * other's fields.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd807 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd807.class.getName());
	private byte sfid;
	private byte modeFlags;

	private byte rspCode;
	private byte rspSfid;
	private byte rspModeFlags;

	public void SetSFID(byte id){
		sfid = id;
	}

	public byte GetSFID(){
		return sfid;
	}

	public void SetRspSFID(byte r_id){
		rspSfid = r_id;
	}

	public byte GetRspSFID(){
		return rspSfid;
	}

	public void SetRspModeFlags(byte flag){
		rspModeFlags = flag;
	}

	public byte GetRspModeFlags(){
		return rspModeFlags;
	}

	public void SetModeFlags(byte flag){
		modeFlags = flag;
	}

	public byte GetModeFlags(){
		return modeFlags;
	}

	public byte GetRspCode(){
		return rspCode;
	}

	public void SetRspCode(byte rspC){
		rspCode = rspC;
	}

	public Cmd807(boolean isReq){
		cmdId = 0x0327;
		req = isReq;
		if(isReq)
			cmdLength = 2;
		else
			cmdLength = 3;
	}

	/**
	 * Writes sfid first, then modeFlags, and ParseReqPayload reads them back in the same order.
	 */
	public String GenerateReqPayload() {
		String str="";

		str+=Converter.ByteToHexString(sfid);
		str+=Converter.ByteToHexString(modeFlags);

		return str;
	}
	public String GenerateReqCmd() {
		String str="";

		str+=Converter.CharToHexString(cmdId);
		str+=Converter.ByteToHexString(cmdLength);
		str+=GenerateReqPayload();

		return str;
	}
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}
	/**
	 * Writes three single bytes in the order ParseRspPayload expects, giving the 3 bytes counted
	 * in cmdLength.
	 */
	public String GenerateRspPayload() {
		String str = "";

		str+=Converter.ByteToHexString(rspCode);
		str+=Converter.ByteToHexString(rspSfid);
		str+=Converter.ByteToHexString(rspModeFlags);
		return str;
	}
	public String GenerateRspCmd() {
		String str="";

		str+=Converter.CharToHexString(cmdId);
		str+=Converter.ByteToHexString(cmdLength);
		str+=GenerateRspPayload();
		
		return str; 
	}
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}
	/**
	 * Needs six hex characters. A shorter string is only logged and leaves all three fields
	 * unchanged, because substring fails before any assignment.
	 */
	public void ParseRspPayload(String Rsp) {
		try {
			byte []byteArray;
			String strSeg;

			strSeg = Rsp.substring(0, 6);
			byteArray = Converter.HexStringToByte(strSeg);

			rspCode = byteArray[0];
			rspSfid = byteArray[1];
			rspModeFlags = byteArray[2];
			
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}
	/**
	 * Reads four hex characters as sfid then modeFlags. With fewer characters, neither field
	 * changes.
	 */
	public void ParseReqPayload(String Req) {
		try{
            byte []byteArray;
            String strSeg;

            strSeg = Req.substring(0, 4);
            byteArray = Converter.HexStringToByte(strSeg);

            sfid=byteArray[0];
			modeFlags=byteArray[1];

        }catch(ArrayIndexOutOfBoundsException e){
            logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
        }catch(StringIndexOutOfBoundsException e){
            logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
        }
	}

		/**
		 * Regenerates from the current fields each time, so setters called after construction show
		 * up in the output.
		 */
		public String toString() {
			if (req)
				return GenerateReqCmd();
			else
				return GenerateRspCmd();
		}

		public String toPurePayloadString() {
			if (req)
				return GenerateReqPayload();
			else
				return GenerateRspPayload();
		}

}
