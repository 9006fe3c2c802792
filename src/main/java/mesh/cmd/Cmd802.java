/*
 * Builds and reads the hex-string form of a route-table read. The request carries a starting route
 * index and a count. The response carries a code, the echoed index and count, two more counters,
 * and one six-byte route entry per counted route. The constructor flag picks which form toString
 * and toPurePayloadString emit, and cmdLength (inherited with cmdId and req) is the payload byte
 * count written right after cmdId. Response data comes either from setters, with SetRspNumToRead
 * called before SetRspRouteEntries, or from ParseRspPayload, which rebuilds the response fields
 * and the length from one string.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd802 extends CmdInfo{
	private static final Logger logger = Logger.getLogger(Cmd802.class.getName());
	private byte routeIndex;
	/**
	 * Defaults to one entry and has no setter, so only ParseReqPayload changes it.
	 */
	private byte numToRead = 1;

	private byte rspCode;
	private byte rspRouteIndex;
	private byte rspNumToRead;
	private byte rspNumActiveRoute;
	private byte rspNumRouteRemaining;
	/**
	 * Null until SetRspNumToRead or ParseRspPayload allocates it, so one of them must run before a
	 * response with a nonzero count is generated.
	 */
	private RouteEntrySummary []rspRouteEntries;

	public void SetRouteIndex(byte ri){
		routeIndex = ri;
	}

	public byte GetRouteIndex(){
		return routeIndex;
	}

	public byte GetNumToRead(){
		return numToRead;
	}

	public void SetRspCode(byte rspc){
		rspCode = rspc;
	}

	public byte GetRspCode(){
		return rspCode;
	}

	public void SetRspRouteIndex(byte rspri){
		rspRouteIndex = rspri;
	}

	public byte GetRspRouteIndex(){
		return rspRouteIndex;
	}

	public void SetRspNumActiveRoute(byte rspna){
		rspNumActiveRoute = rspna;
	}

	public byte GetRspNumActiveRoute(){
		return rspNumActiveRoute;
	}

	public void SetRspNumRouteRemaining(byte rspnr){
		rspNumRouteRemaining = rspnr;
	}

	public byte GetRspNumRouteRemaining(){
		return rspNumRouteRemaining;
	}

	/**
	 * Sizes the entry array to the count and adds 6 to cmdLength per entry, so call it before
	 * SetRspRouteEntries. A count of 3 adds 18.
	 */
	public void SetRspNumToRead(byte rspnt){
		rspNumToRead = rspnt;
		rspRouteEntries = new RouteEntrySummary[rspnt];
		// Each call adds to the current cmdLength rather than resetting it, so the count should be
		// set once per response.
		cmdLength += 6*rspnt;
	}

	public byte GetRspNumToRead(){
		return rspNumToRead;
	}

	public void SetRspRouteEntries(RouteEntrySummary[] res){
		// Copies only the first rspNumToRead elements, so res must hold at least that many, and
		// any extra elements are ignored.
		for(int i=0;i<rspNumToRead;i++){
			rspRouteEntries[i]=res[i];
		}
	}

	public RouteEntrySummary[] GetRspRouteEntries(){
		return rspRouteEntries;
	}

	/**
	 * The flag chooses request or response form for toString and toPurePayloadString. cmdLength starts at
	 * 2 or 5, and response parsing adds to it.
	 */
	public Cmd802(boolean req){
		cmdId = 0x0322;
		this.req = req;
		if(req)
			cmdLength = 0x2;
		else
			cmdLength = 0x5;
	}

	/**
	 * The payload is two bytes, index then count, which matches the request cmdLength of 2.
	 */
	public String GenerateReqPayload() {
		String str="";

		str+=Converter.ByteToHexString(routeIndex);
		str+=Converter.ByteToHexString(numToRead);

		return str;
	}
	/**
	 * The header is cmdId then cmdLength, followed by the payload, and the byte-array form is
	 * built from this same text.
	 */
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
		str+=Converter.ByteToHexString(rspRouteIndex);
		str+=Converter.ByteToHexString(rspNumToRead);
		str+=Converter.ByteToHexString(rspNumActiveRoute);
		str+=Converter.ByteToHexString(rspNumRouteRemaining);
		// Each entry's toString supplies twelve hex characters, so the payload grows by six bytes
		// per entry, as SetRspNumToRead added to cmdLength.
		for(int i=0;i<rspNumToRead;i++){
			str+=rspRouteEntries[i].toString();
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
	 * Expects the 10 hex characters of the five header bytes, then 12 per entry. A short string is
	 * caught and only logged, and fields already assigned stay in place. For example, a count of 2
	 * with only one entry present sets cmdLength to 17 and leaves the second array slot null.
	 */
	public void ParseRspPayload(String Rsp) {
		try{
		byte []byteArray;
		String strSeg;
		int index=0;

		strSeg = Rsp.substring(0, 10);
		byteArray = Converter.HexStringToByte(strSeg);
		index+=10;

		rspCode=byteArray[0];
		rspRouteIndex=byteArray[1];
		rspNumToRead=byteArray[2];
		rspNumActiveRoute=byteArray[3];
		rspNumRouteRemaining=byteArray[4];

		rspRouteEntries = new RouteEntrySummary[rspNumToRead];
		// The length restarts from the 5 header bytes. Each entry adds 6, one per byte of its 12
		// hex characters.
		cmdLength = 0x5;
		cmdLength += 6*rspNumToRead;
		for(int i=0;i<rspNumToRead;i++){
			strSeg = Rsp.substring(index, index+12);
			rspRouteEntries[i] = new RouteEntrySummary();
			rspRouteEntries[i].ParseString(strSeg);
			index += 12;
		}

	}catch(ArrayIndexOutOfBoundsException e){
		logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
	}catch(StringIndexOutOfBoundsException e){
		logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
	}
	}
	/**
	 * Reads the first four hex characters as index then count, and ignores anything after them.
	 */
	public void ParseReqPayload(String Req) {
		try{
		byte []byteArray;
		String strSeg;

		strSeg = Req.substring(0, 4);
		byteArray = Converter.HexStringToByte(strSeg);

		routeIndex=byteArray[0];
		numToRead=byteArray[1];
	}catch(ArrayIndexOutOfBoundsException e){
		logger.log(Level.INFO,"ArrayIndexOutOfBoundsException occurs");
	}catch(StringIndexOutOfBoundsException e){
		logger.log(Level.INFO,"StringIndexOutOfBoundsException occurs");
	}
	}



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
