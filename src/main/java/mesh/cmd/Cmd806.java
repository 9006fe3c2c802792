/*
 * Builds and reads the hex form of a command with no request payload and a five-byte response:
 * code, rspSfid, a two-byte slot count and mode flags. The constructor flag picks the form that
 * toString and toPurePayloadString produce, with cmdLength 0 or 5. These lengths never change,
 * since every field has a fixed width.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd806 extends CmdInfo{
    private static final Logger logger = Logger.getLogger(Cmd806.class.getName());

    private byte rspCode;
    private byte rspSfid;
    /**
     * A char, so it carries two bytes, written as four hex characters between rspSfid and the
     * flags.
     */
    private char rspNumSlots;
    private byte rspModeFlags;

    public void SetRspSFID(byte r_id){
        rspSfid = r_id;
    }

    public byte GetRspSFID(){
        return rspSfid;
    }

    public void SetRspNumSlots(char slot){
        rspNumSlots = slot;
    }

    public char GetRspNumSlots(){
        return rspNumSlots;
    }

    public void SetRspModeFlags(byte flag){
        rspModeFlags = flag;
    }

    public byte GetRspModeFlags(){
        return rspModeFlags;
    }


    public byte GetRspCode(){
        return rspCode;
    }

    public void SetRspCode(byte rspC){
        rspCode = rspC;
    }

    public Cmd806(boolean isReq){
        cmdId = 0x0326;
        req = isReq;
        if(isReq)
            cmdLength = 0;
        else
            cmdLength = 5;
    }

    public String GenerateReqPayload() {
        String str="";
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
     * Field order fixes the byte layout: 1 + 1 + 2 + 1 = 5 bytes, which matches the response
     * cmdLength.
     */
    public String GenerateRspPayload() {
        String str = "";

        str+=Converter.ByteToHexString(rspCode);
        str+=Converter.ByteToHexString(rspSfid);
        str+=Converter.CharToHexString(rspNumSlots);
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
     * Walks fixed offsets: characters 0 to 3 are code and rspSfid, 4 to 7 the slot count, and 8 to
     * 9 the flags. A string shorter than ten characters is logged at the first segment that does
     * not fit, and fields parsed before it are kept. For example, an eight-character string sets
     * everything except rspModeFlags.
     */
    public void ParseRspPayload(String Rsp) {
		try{
			byte []byteArray;
			char []charArray;
			String strSeg;

			strSeg = Rsp.substring(0, 4);
			byteArray = Converter.HexStringToByte(strSeg);

			rspCode = byteArray[0];
			rspSfid = byteArray[1];

			strSeg = Rsp.substring(4, 8);
			charArray = Converter.HexStringToChar(strSeg);

			rspNumSlots = charArray[0];

			strSeg = Rsp.substring(8, 10);
			byteArray = Converter.HexStringToByte(strSeg);
			rspModeFlags = byteArray[0];

		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}
	/**
	 * Left empty because the request has no payload.
	 */
	public void ParseReqPayload(String Req) {
		
	}

    /**
     * Output form follows req, fixed at construction.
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
