/*
 * Handles command 103, whose request carries a burst message byte and two 4-byte times, min then
 * max. Its response places a response code before that same data. The generators write each field
 * as hex in a fixed order, and the parsers cut the incoming hex string into substrings at matching
 * character positions, two characters per byte. Request and response values use separate fields,
 * so the two directions never overwrite each other. toString and toPurePayloadString choose the
 * direction from the req flag.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd103 extends CmdInfo {
	private static final Logger logger = Logger.getLogger(Cmd103.class.getName());
	private byte burstMessage;
	private int minTime;
	private int maxTime;
	private byte rspCode;
	private byte rspBurstMessage;
	private int rspMinTime;
	private int rspMaxTime;
	
	public Cmd103(boolean req) {
		// 'g' is the character with code 103.
		this.cmdId = 'g';
		this.req = req;
		if(req) {
			// A request holds a 1-byte burst message and two 4-byte times, which makes 9.
			this.cmdLength = 9;
		} else {
			// A response adds a code byte in front, giving 10.
			this.cmdLength = 10;
		}
	}
	
	public void SetBurstMessage(byte msg) {
		this.burstMessage = msg;
	}
	public byte GetBurstMessage() {
		return this.burstMessage;
	}
	
	public void SetMinTime(int t) {
		this.minTime = t;
	}
	public int GetMinTime() {
		return this.minTime;
	}
	
	public void SetMaxTime(int t) {
		this.maxTime = t;
	}
	public int GetMaxTime() {
		return this.maxTime;
	}
	
	public void SetRspBurstMessage(byte msg) {
		this.rspBurstMessage = msg;
	}
	public byte GetRspBurstMessage() {
		return this.rspBurstMessage;
	}
	
	public void SetRspMinTime(int t) {
		this.rspMinTime = t;
	}
	public int GetRspMinTime() {
		return this.rspMinTime;
	}
	
	public void SetRspMaxTime(int t) {
		this.rspMaxTime = t;
	}
	public int GetRspMaxTime() {
		return this.rspMaxTime;
	}
	
	@Override
	public String GenerateReqPayload() {
		String payload = "";
		payload += Converter.ByteToHexString(this.burstMessage);
		// The two times follow the message byte in min-then-max order, the same order in which
		// ParseReqPayload assigns them from the int array.
		payload += Converter.IntToHexString(this.minTime);
		payload += Converter.IntToHexString(this.maxTime);
		return payload;
	}
	@Override
	public String GenerateReqCmd() {
		String cmd = "";
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(this.cmdLength);
		cmd += GenerateReqPayload();
		return cmd;
	}
	@Override
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}
	@Override
	public String GenerateRspPayload() {
		String payload = "";
		payload += Converter.ByteToHexString(this.rspCode);
		payload += Converter.ByteToHexString(this.rspBurstMessage);
		payload += Converter.IntToHexString(this.rspMinTime);
		payload += Converter.IntToHexString(this.rspMaxTime);
		return payload;
	}
	@Override
	public String GenerateRspCmd() {
		String cmd = "";
		cmd += Converter.CharToHexString(cmdId);
		cmd += Converter.ByteToHexString(this.cmdLength);
		cmd += GenerateRspPayload();
		return cmd;
	}
	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}
	@Override
	public void ParseReqPayload(String data) {
		try{
			// Characters 0 and 1 hold the message byte and characters 2 to 17 hold the two times,
			// eight hex characters each, because 1 + 4 + 4 bytes need 18 characters.
			this.burstMessage = Converter.HexStringToByte(data.substring(0, 2))[0];
			int[] temp = Converter.HexStringToInt(data.substring(2, 18));
			this.minTime = temp[0];
			this.maxTime = temp[1];
		}	catch(ArrayIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	@Override
	public void ParseRspPayload(String data) {
		try{
			// The response hex shifts by two characters for the code byte: the code is at
			// characters 0 and 1, the message at 2 and 3, and the times at 4 to 19.
			this.rspCode = Converter.HexStringToByte(data.substring(0, 2))[0];
			this.rspBurstMessage = Converter.HexStringToByte(data.substring(2, 4))[0];
			int[] temp = Converter.HexStringToInt(data.substring(4, 20));
			this.rspMinTime = temp[0];
			this.rspMaxTime = temp[1];
		} catch(ArrayIndexOutOfBoundsException e) {
			// A string shorter than the needed length throws from substring before the times are
			// assigned. For example, 10 characters in ParseRspPayload set the code and message but
			// leave both times unchanged.
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		} catch (StringIndexOutOfBoundsException e) {
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}
	@Override
	public String toString() {
		if(req) {
			return GenerateReqCmd();
		} else {
			return GenerateRspCmd();
		}
	}
	@Override
	public String toPurePayloadString() {
		if(req) {
			return GenerateReqPayload();
		} else {
			return GenerateRspPayload();
		}
	}
}
