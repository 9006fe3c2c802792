/*
 * Encodes and decodes command 799 as raw bytes. It keeps one set of request fields and a parallel
 * set of rsp-prefixed response fields. The constructor picks the direction, and toString and
 * toPurePayloadString use it to choose which side to encode. Encoding builds the payload with
 * ByteArrayOutputStream, then puts the command number and a length byte in front of it; the length
 * byte is recomputed from the payload on each call. Decoding wraps the bytes of the hex text in a
 * ByteBuffer and reads the fields in the same order they are written.
 */
package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd799 extends CmdInfo {
	
	private static final Logger logger = Logger.getLogger(Cmd799.class.getName());
	
	/**
	 * Request fields are filled by the setters or by ParseReqPayload, and generateReqPayload
	 * writes them in declaration order.
	 */
	private byte timeTableID;
	private byte reqFlag;
	private byte appDomain; //application domain
	private char peerNickname; //nickname of the peer
	private int period;
	
	/**
	 * Response fields; when rspCode is nonzero only rspCode is read or written, and the rest keep
	 * their values.
	 */
	private byte rspCode;
	private byte rspTimeTableID;
	private byte rspFlag;
	private byte rspAppDomain;
	private char rspPeerNickName;
	private int rspPeriod;
	private byte routeID;
	
	//mutator funtions for attributes
	public void SetTimeTableID(byte tableID){
		this.timeTableID = tableID;
	}
	
	public byte GetTimeTableID(){
		return this.timeTableID;
	}
	
	public void SetReqFlag(byte flag){
		this.reqFlag = flag;
	}
	
	public byte GetReqFlag(){
		return this.reqFlag;
	}
	
	public byte GetAppDomain(){
		return this.appDomain;
	}
	
	public void SetAppDomain(byte domainID){
		this.appDomain = domainID;
	}
	
	public char GetPeerNickname(){
		return this.peerNickname;
	}
	
	public void SetPeerNickname(char nickname){
		this.peerNickname = nickname;
	}
	
	public int GetPeriod(){
		return this.period;
	}
	
	public void SetPeriod(int period){
		this.period = period;
	}
	
	public byte GetRspCode(){
		return this.rspCode;
	}
	
	public void SetRspCode(byte rspCode){
		this.rspCode = rspCode;
	}
	
	public void SetRspTimeTableID(byte tableID){
		this.rspTimeTableID = tableID;
	}
	
	public byte GetRspTimeTableID(){
		return this.rspTimeTableID;
	}
	
	public void SetRspFlag(byte flag){
		this.rspFlag = flag;
	}
	
	public byte GetRspFlag(){
		return this.rspFlag;
	}
	
	public void SetRspAppDomain(byte domainID){
		this.rspAppDomain = domainID;
	}
	
	public byte GetRspAppDomain(){
		return this.rspAppDomain;
	}
	
	public void SetRspPeerNickName(char peerNickname){
		this.rspPeerNickName = peerNickname;
	}
	
	public char GetRspPeerNickName(){
		return this.rspPeerNickName;
	}
	
	public void SetRspPeriod(int period){
		this.rspPeriod = period;
	}
	
	public int GetRspPeriod(){
		return this.rspPeriod;
	}
	
	public void SetRouteID(byte id){
		this.routeID = id;
	}
	
	public byte GetRouteID(){
		return this.routeID;
	}
	
	//initialize command data and check if the cmd is a request or a response
	public Cmd799(boolean isReq){
		cmdId = (char) 799;
		req = isReq;
		if(isReq){
			// The request payload is 1+1+1+2+4 = 9 bytes: table ID, flag, domain, nickname and
			// period. This default lasts only until generateReqCmd or generateRspCmd measures the
			// real payload.
			cmdLength = 9;
		}else{
			// The response payload is 11 bytes: the request layout plus a leading code byte and a
			// trailing route ID.
			cmdLength = 11;
		}
	}
	
	@Override
	public void ParseReqPayload(String hexPayload) {

		ByteBuffer buffer = ByteBuffer.wrap(Converter.HexStringToByte(hexPayload));
		byte temp[];
		
		// A ByteBuffer underflow on short input is caught here. Fields read before the shortfall
		// keep their new values and the rest keep their old ones.
		try{
			this.timeTableID = buffer.get();
			this.reqFlag = buffer.get();
			this.appDomain = buffer.get();
			
			temp = new byte[2];
			buffer.get(temp);
			this.peerNickname = Converter.ByteArrayToChar(temp, 0);
			
			temp = new byte[4];
			buffer.get(temp);
			this.period = Converter.ByteArrayToInt(temp, 0);
		}catch (Exception e) {
			logger.log(Level.INFO, "ParseRspPayloadException occurs", e);
		}
	}

	public byte[] generateReqPayload() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		
		// The try is needed because write(byte[]) declares IOException; if it is thrown, the bytes
		// written so far are returned.
		try{
			// write(int) stores only the low 8 bits, so each byte field takes exactly one byte.
			out.write(this.timeTableID);
			out.write(this.reqFlag);
			out.write(this.appDomain);
			out.write(Converter.CharToByteArray(this.peerNickname));
			out.write(Converter.IntToByteArray(this.period));
		}catch(Exception e){
			logger.log(Level.SEVERE, "generateReqPayload exception", e);
		}
		return out.toByteArray();
	}

	public byte[] generateReqCmd() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte reqPayload[] = generateReqPayload();
		
		// The payload is built first so its byte count can be stored in cmdLength before the header is
		// written. The byte cast keeps only the low 8 bits, which is enough for 9 or 11.
		this.cmdLength = (byte)reqPayload.length;
		try{
			out.write(Converter.CharToByteArray(this.cmdId));
			out.write(this.cmdLength);
			out.write(reqPayload);
		}catch(Exception e){
			logger.log(Level.SEVERE, "generateReqCmd exception", e);
		}
		return out.toByteArray();
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		return this.generateReqCmd();
	}

	@Override
	public void ParseRspPayload(String hexPayload) {
		
		ByteBuffer buffer = ByteBuffer.wrap(Converter.HexStringToByte(hexPayload));
		byte temp[];
		
		try{
			this.rspCode = buffer.get();
			
			// A nonzero code means the response carries nothing else, so parsing stops here and
			// the other rsp fields and routeID keep their earlier values.
			if(this.rspCode != 0){
				return;
			}
			
			this.rspTimeTableID = buffer.get();
			this.rspFlag = buffer.get();
			this.rspAppDomain = buffer.get();
			
			temp = new byte[2];
			buffer.get(temp);
			this.rspPeerNickName = Converter.ByteArrayToChar(temp, 0);
			
			temp = new byte[4];
			buffer.get(temp);
			this.rspPeriod = Converter.ByteArrayToInt(temp, 0);
			
			this.routeID = buffer.get();
		}catch (Exception e) {
			logger.log(Level.INFO, "ParseRspPayloadException occurs", e);
		}
	}

	public byte[] generateRspPayload() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		
		try{
			out.write(this.rspCode);
			
			// This mirrors ParseRspPayload: a nonzero code yields a one-byte payload. For example,
			// rspCode 3 gives the payload 03, so generateRspCmd sets cmdLength to 1, not 11.
			if(this.rspCode != 0){
				return out.toByteArray();
			}
			
			out.write(this.rspTimeTableID);
			out.write(this.rspFlag);
			out.write(this.rspAppDomain);
			out.write(Converter.CharToByteArray(this.rspPeerNickName));
			out.write(Converter.IntToByteArray(this.rspPeriod));
			
			out.write(this.routeID);
		}catch(Exception e){
			logger.log(Level.SEVERE, "generateRspPayload exception", e);
		}
		return out.toByteArray();
	}

	public byte[] generateRspCmd() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte rspPayload[] = generateRspPayload();
		
		// The length byte is measured from the payload just built, so it is 11 for a zero code and
		// 1 otherwise.
		this.cmdLength = (byte)rspPayload.length;
		try{
			out.write(Converter.CharToByteArray(this.cmdId));
			out.write(this.cmdLength);
			out.write(rspPayload);
		}catch(Exception e){
			logger.log(Level.SEVERE, "generateRspCmd exception", e);
		}
		return out.toByteArray();
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		return this.generateRspCmd();
	}

	@Override
	public String toString() {
		// Encoding rebuilds the command, so calling toString also rewrites cmdLength.
		if(req){
			return Converter.ByteArrayToHexString(this.generateReqCmd());
		}else{
			return Converter.ByteArrayToHexString(this.generateRspCmd());
		}	
	}

	@Override
	public String toPurePayloadString() {
		// Unlike toString, this encodes only the payload and leaves cmdLength unchanged.
		if(req){
			return Converter.ByteArrayToHexString(this.generateReqPayload());
		}else{
			return Converter.ByteArrayToHexString(this.generateRspPayload());
		}	
	}
}
