/*
 * Encodes and decodes command 0x0E. A request has no payload. A response carries a return code, a
 * 3-byte TSN, a TLMSUC byte and three floats: upper threshold limit, lower threshold limit and
 * measurement setpoint. GenerateRspPayload writes these in that order, and ParseRspPayload walks a
 * running byte offset through the same layout, so the two must change together. The req flag from
 * the constructor selects the request or response form for toString and toPurePayloadString.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd14 extends CmdInfo{
	private static final Logger logger = Logger.getLogger(Cmd14.class.getName());
	private byte rspCode;	
	private byte tsn[];
	private byte tlmsuc; 
	private float utl;
	private float ltl;
	private float ms;
	/**
	 * Response length 17 = 1 code byte + 3 TSN bytes + 1 TLMSUC byte + 3 floats of 4 bytes each.
	 */
	public Cmd14(boolean req) {
		tsn = new byte[3];
		cmdId = 0x0E;
		this.req = req;
		if (req)
			cmdLength = 0;
		else
			cmdLength = 17;
	}	
	//SET
	public void SetRspCode(byte code) {
		this.rspCode = code;
	}
	//GET
	public byte GetRspCode() {
		return rspCode;
	}
	//GET
	public byte[] GetTSN() {
		return tsn;
	}
	//SET
	public void SetTSN(byte[] tsnIn) {
		// A source shorter than 3 bytes is ignored and the old TSN stays; any extra bytes are
		// dropped.
		if (tsnIn.length >= tsn.length)
			System.arraycopy(tsnIn, 0, tsn, 0, tsn.length);
	}
	//GET
	public byte GetTLMSUC() {
		return tlmsuc;
	}
	//SET
	public void SetTLMSUC(byte t) {
		tlmsuc = t;
	}
	//GET
	public float GetUTL() {
		return utl;
	}
	//SET
	public void SetUTL(float utlIn) {
		utl = utlIn;
	}
	//GET
	public float GetLTL() {
		return ltl;
	}
	//SET
	public void SetLTL(float ltlIn) {
		ltl = ltlIn;
	}
	//GET
	public float GetMS() {
		return ms;
	}
	//SET
	public void SetMS(float msIn) {
		ms = msIn;
	}
	//GET REQ
	public String GenerateReqPayload() {
		String ret = "";
		// No Req Payload
		return ret;
	}
	public String GenerateReqCmd() {
		String ret = "";
		// MID
		ret += Converter.CharToHexString(cmdId);
		// Length
		ret += Converter.ByteToHexString(cmdLength);
		// Payload
		ret += GenerateReqPayload();
		return ret;
	}
	public byte[] GenerateReqCmdByteArray() {
		String ret = "";
		ret += GenerateReqCmd();
		return Converter.HexStringToByte(ret);
	}
	//GET RSP
	public String GenerateRspPayload(){
		String ret = "";
		// Ret Code
		ret += Converter.ByteToHexString(rspCode);
		// TSN
		ret += Converter.ByteArrayToHexString(tsn);
		// TLMSUC
		ret += Converter.ByteToHexString(tlmsuc);		
		// Upper Threshold Limit
		ret += Converter.FloatToHexString(utl);			
		// Lower Threshold Limit
		ret += Converter.FloatToHexString(ltl);
		// Measurement Setpoint
		ret += Converter.FloatToHexString(ms);
			
		return ret;
		}
	public String GenerateRspCmd(){
		String ret = "";
		// MID
		ret += Converter.CharToHexString(cmdId);
		// Length
		ret += Converter.ByteToHexString(cmdLength);
		// Payload
		ret += GenerateRspPayload();
		return ret;
		}
	public byte[] GenerateRspCmdByteArray() {
		String ret = "";
		ret += GenerateRspCmd();
		return Converter.HexStringToByte(ret);
	}
	//parse response payload
	@SuppressWarnings("unused")
	public void ParseRspPayload(String s){	
		// The offset advances past each field: code at 0, TSN at 1-3, TLMSUC at 4, utl at 5, ltl
		// at 9 and ms at 13. A complete payload is therefore 17 bytes.
		int offset = 0;
		//Ret Code
		try{
			// Fields are assigned one by one. On a short payload, those read before the failing
			// index keep their new values and the rest keep their old ones.
			byte[] prs = Converter.HexStringToByte(s);
			this.rspCode = prs[ offset ++ ];
			System.arraycopy(prs, offset, tsn, 0, tsn.length);
			offset += tsn.length;
			tlmsuc = prs[ offset ++ ];
			utl = Converter.ByteArrayToFloat(prs, offset);
			offset += 4;
			ltl = Converter.ByteArrayToFloat(prs, offset);
			offset += 4;
			ms = Converter.ByteArrayToFloat(prs, offset);
			
		}
		catch (java.lang.ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} 		
		catch (java.lang.StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		} 
	}
	public void ParseReqPayload(String s){
		// do nothing
	}			
	public String toString(){
		if (req)
			return GenerateReqCmd();
		else
			return GenerateRspCmd();
	}
	public String toPurePayloadString(){
		if (req)
			return GenerateReqPayload();
		else
			return GenerateRspPayload();
	}
}
