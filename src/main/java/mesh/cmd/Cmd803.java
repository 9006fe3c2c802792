/*
 * Builds and reads the hex form of a route lookup. The request carries one route id byte, and the
 * response carries a code, the echoed id, a hop count and one two-byte nickname per hop. The
 * constructor flag picks request or response output. cmdLength starts at 1 or 3 and grows by two
 * per hop, either through SetRspNumHops or when ParseRspPayload rebuilds the response from a
 * string.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd803 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd803.class.getName());
	private byte routeId;

	private byte rspCode;
	private byte rspRouteId;
	private byte rspNumHops;
	/**
	 * Holds one char per hop, and each is written and read as four hex characters.
	 */
	private char[] rspNickNames;

	public void SetRouteID(byte ri){
		routeId = ri;
	}

	public byte GetRouteID(){
		return routeId;
	}

	public void SetRspRouteID(byte rsprid){
		rspRouteId = rsprid;
	}

	public byte GetRspRouteID(){
		return rspRouteId;
	}

	/**
	 * Resizes the nickname array to the hop count and adds 2 to cmdLength per hop, one per byte of the
	 * four hex characters each nickname takes. Call it before SetRspNickNames.
	 */
	public void SetRspNumHops(byte rspnh){
		rspNumHops = rspnh;
		rspNickNames = new char[rspnh];
		cmdLength+=2*rspnh;
	}

	public byte GetRspNumHops(){
		return rspNumHops;
	}

	/**
	 * Allocates only if no array exists yet, then copies every element of rspn from index 0. So
	 * rspn must be no longer than the hop count, and a shorter rspn leaves the remaining slots as
	 * they were.
	 */
	public void SetRspNickNames(char[] rspn){
		if(rspNickNames==null){
			rspNickNames = new char[rspNumHops];
		}
		for(int i=0;i<rspn.length;i++){
			rspNickNames[i] = rspn[i]; 
		}
	}

	public byte GetRspCode(){
		return rspCode;
	}

	public void SetRspCode(byte rspC){
		rspCode = rspC;
	}

	public Cmd803(boolean isReq){
		cmdId = 0x0323;
		req = isReq;
		if(isReq)
			cmdLength = 1;
		else
			cmdLength = 3;
	}

	public String GenerateReqPayload() {
		String str="";
		str+=Converter.ByteToHexString(routeId);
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
	public String GenerateRspPayload() {
		String str = "";

		str+=Converter.ByteToHexString(rspCode);
		str+=Converter.ByteToHexString(rspRouteId);
		str+=Converter.ByteToHexString(rspNumHops);
		// With 2 hops the payload is three bytes plus two two-byte nicknames, 3 + 4 = 7 bytes,
		// which matches cmdLength.
		for(int i=0; i<rspNumHops; i++){
			str+=Converter.CharToHexString(rspNickNames[i]);
		}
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
	 * Reads six hex characters for the three leading bytes, then four per hop. Resetting cmdLength
	 * to 3 before adding keeps repeated parses from accumulating. A short string is only logged,
	 * and it leaves the nicknames parsed so far in place with the rest at zero.
	 */
	public void ParseRspPayload(String Rsp) {
		try {
			byte []byteArray;
			char []charArray;
			String strSeg;
			int index=0;

			strSeg = Rsp.substring(0, 6);
			byteArray = Converter.HexStringToByte(strSeg);
			index+=6;

			rspCode = byteArray[0];
			rspRouteId = byteArray[1];
			rspNumHops = byteArray[2];
			cmdLength = 3;
			cmdLength += 2*rspNumHops;

			rspNickNames = new char[rspNumHops];
			for(int i=0; i<rspNumHops; i++){
				strSeg = Rsp.substring(index,index+4);
				charArray = Converter.HexStringToChar(strSeg);
				index+=4;		
				rspNickNames[i] = charArray[0];
			}

		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}
	/**
	 * Reads only the first two hex characters, as the route id.
	 */
	public void ParseReqPayload(String Req) {
		try{
		byte []byteArray;
		String strSeg;

		strSeg = Req.substring(0, 2);
		byteArray = Converter.HexStringToByte(strSeg);

		routeId=byteArray[0];
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
		}
	}

		/**
		 * Regenerates the text from the current fields on each call, choosing the form by req.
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
