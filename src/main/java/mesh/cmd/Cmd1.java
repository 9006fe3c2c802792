/*
 * Encodes and decodes command 1, whose request has no payload and whose 6-byte response holds a
 * response code, a unit byte and a 4-byte float value. The request frame is only the command ID
 * and a zero length, while the response frame appends the payload built by GenerateRspPayload.
 * ParseRspPayload reads the same layout back from a hex string and rebuilds the float from its raw
 * bit pattern. toString picks request or response output from the req flag.
 */
package mesh.cmd;

import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd1 extends CmdInfo {

	private static final Logger logger = Logger.getLogger(Cmd1.class.getName());
	private byte rspCode;
	private byte pvu;
	private float pv;
	
	public Cmd1(boolean req) {
		this.cmdId = 1;
		this.req = req;
		if(req) {
			this.cmdLength = 0;
		} else {
			// The length is 1 byte of response code, 1 byte of unit and 4 bytes of float.
			this.cmdLength = 6;
		}
	}
	
	public byte GetPVU() {
		return pvu;
	}
	
	public void SetPVU(byte p) {
		pvu = p;
	}
	
	public float GetPV() {
		return pv;
	}
	
	public void SetPV(float v) {
		pv = v;
	}

	@Override
	public String GenerateReqPayload() {
		return "";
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
		payload += Converter.ByteToHexString(this.pvu);
		// ByteBuffer writes big-endian by default, so the float's most significant byte comes
		// first, matching the left-to-right hex that ParseRspPayload reads.
		ByteBuffer buffer = ByteBuffer.allocate(Float.BYTES);
		buffer.putFloat(pv);
		byte[] b = buffer.array();
		payload += Converter.ByteArrayToHexString(b);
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
	}

	@Override
	public void ParseRspPayload(String data) {
		try{
			// The first four hex characters hold the response code and unit bytes.
			byte[] tempBytes = Converter.HexStringToByte(data.substring(0, 4));
			this.rspCode = tempBytes[0];
			this.pvu = tempBytes[1];
			// the value is carried as the raw IEEE 754 bits in hex
			long intValue = Long.parseLong(data.substring(4, 12), 16);
			float pvValue = Float.intBitsToFloat((int)intValue);
			this.pv = pvValue;

		}	catch(ArrayIndexOutOfBoundsException e) {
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
