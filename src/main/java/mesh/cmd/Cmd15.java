/*
 * Encodes and decodes command 0x0F. A request has no payload. A response packs a return code, the
 * ASC, TFC and ULRVUC bytes, three floats (URV, LRV, DV), the write protection byte, a constant
 * 0xFA byte and the additional command flag. Each field has its own getter and setter.
 * GenerateRspPayload concatenates the fields as hex, and ParseRspPayload reads them back by fixed
 * byte index. The req flag from the constructor picks which form toString and toPurePayloadString
 * return.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd15 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd15.class.getName());	
	private byte rspCode;	
	private byte asc;
	private byte tfc;
	private byte ulrvuc;
	private float urv;
	private float lrv;
	private float dv;
	private byte wpc;//Write Protection Type
	private byte acf;//Additional Cmd Flag
	/**
	 * No arrays are needed here. Response length 19 = 4 single bytes + 12 float bytes + WPC + the
	 * fixed byte + ACF.
	 */
	public Cmd15(boolean req) {
		cmdId = 0x0F;
		this.req = req;
		if(req)
			cmdLength = 0;
		else
			cmdLength = 19;
	}	
	//SET
	public void SetRspCode(byte code){
		this.rspCode = code;
	}
	//GET
	public byte GetRspCode(){
		return rspCode;
	}
	//GET
	public byte GetASC() {
		return asc;
	}
	//SET
	public void SetASC(byte ascIn) {
		asc = ascIn;
	}
	//GET
	public byte GetTFC() {
		return tfc;
	}
	//SET
	public void SetTFC(byte t) {
		tfc = t;
	}
	//GET
	public byte GetULRVUC() {
		return ulrvuc;
	}
	//SET
	public void SetULRVUC(byte u) {
		ulrvuc = u;
	}
	//GET
	public float GetURV(){
		return urv;
	}
	//SET
	public void SetURV(float urvIn){
		urv = urvIn;
	}
	//GET
	public float GetLRV(){
		return lrv;
	}
	//SET
	public void SetLRV(float lrvIn){
		lrv = lrvIn;
	}
	//GET
	public float GetDV(){
		return dv;
	}
	//SET
	public void SetDV(float dvIn){
		dv = dvIn;
	}
	//GET
	public byte GetWPC(){
		return wpc;
	}
	//SET
	public void SetWPC(byte w){
		wpc = w;
	}
	//GET
	public byte GetACF(){
		return acf;
	}
	//SET
	public void SetACF(byte acfIn){
		acf = acfIn;
	}
	//GET REQ
	@Override
	public String GenerateReqPayload() {
		String ret = "";
		// no Req
	
		return ret;
		}
	@Override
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
	@Override
	public byte[] GenerateReqCmdByteArray() {
		String ret = "";
		ret += GenerateReqCmd();
		return Converter.HexStringToByte(ret);
	}
	//GET RSP
	@Override
	public String GenerateRspPayload() {
		// Byte layout: 0 code, 1 ASC, 2 TFC, 3 ULRVUC, 4-7 URV, 8-11 LRV, 12-15 DV, 16 WPC, 17 the
		// constant 0xFA, 18 ACF. ParseRspPayload depends on these exact positions.
		String ret = "";
		// Ret Code
		ret += Converter.ByteToHexString(rspCode);
		// ASC
		ret += Converter.ByteToHexString(asc);
		//TFC
		ret += Converter.ByteToHexString(tfc);
		//ULRVUC
		ret += Converter.ByteToHexString(ulrvuc);
		//URV
		ret += Converter.FloatToHexString(urv);
		//LRV
		ret += Converter.FloatToHexString(lrv);
		//DV
		ret += Converter.FloatToHexString(dv);
		//WPC
		ret += Converter.ByteToHexString(wpc); 
		// fixed 0xFA byte
		ret += Converter.ByteToHexString((byte)0xfa);
		//ACF
		ret += Converter.ByteToHexString(acf);
		
		return ret;
		}
	@Override
	public String GenerateRspCmd() {
		String ret = "";
		// MID
		ret += Converter.CharToHexString(cmdId);
		// Length
		ret += Converter.ByteToHexString(cmdLength);
		// Payload
		ret += GenerateRspPayload();
		return ret;
	}
	@Override
	public byte[] GenerateRspCmdByteArray() {
		String ret = "";
		ret += GenerateRspCmd();
		return Converter.HexStringToByte(ret);
	}
	//parse response payload
	@Override
	public void ParseRspPayload(String s) {

		try{
			// Indexes are fixed, so a full payload needs 19 bytes. The constant at byte 17 is
			// neither stored nor checked. With fewer bytes, the fields read before the first
			// out-of-range index are already overwritten.
			byte[] prs = Converter.HexStringToByte(s);
			//Ret Code
			this.rspCode = prs[0];
			// ASC
			asc = prs[1];
			//TFC
			tfc = prs[2];
			//ULRVUC
			ulrvuc = prs[3];
			//URV
			urv = Converter.ByteArrayToFloat(prs, 4);
			//LRV
			lrv = Converter.ByteArrayToFloat(prs, 8);
			//DV
			dv = Converter.ByteArrayToFloat(prs, 12);
			//WPC
			wpc = prs[16];			
			//ACF (byte 17 is skipped)
			acf = prs[18];
		}catch (java.lang.ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} 		
		catch (java.lang.StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		} 
	}

	/**
	 * Requests carry no payload, so there is nothing to parse.
	 */
	@Override
	public void ParseReqPayload(String s) {		
	}

	@Override
	public String toString() {
		if (req) {
			return GenerateReqCmd();
		} else {
			return GenerateRspCmd();
		}
	}

	@Override
	public String toPurePayloadString() {
		if (req) {
			return GenerateReqPayload();
		} else {
			return GenerateRspPayload();
		}
	}
}
