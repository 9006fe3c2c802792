/*
 * Models command 178 as a request with no payload and a fixed 76-byte response that carries two
 * embedded command blocks, numbered 9 and 48, each behind its own number and byte count. The
 * private response fields are written only by ParseRspPayload and clone, so a response object that
 * was never parsed serializes as zeros plus the fixed headers. GenerateRspPayload writes the
 * fields back in the same order and with the same constant headers that ParseRspPayload checks, so
 * the two methods must keep identical offsets. The Generate*Cmd methods put cmdId and cmdLength in
 * front of the payload, and toString and toPurePayloadString choose the request or response form
 * from the req flag set at construction.
 */
package mesh.cmd;

import mesh.util.Converter;

public class Cmd178 extends CmdInfo {
	/**
	 * First byte of the response payload, at offset 0; both the generator and the parser handle it
	 * separately from the embedded command blocks.
	 */
	private byte rspCode = 0;
	// Response code for Command 1
	private byte cmd1ResponseCode;
	private byte cmd1ExtendedDeviceStatus;
	private byte pvDeviceVariableCode;
	private byte pvDeviceVariableClassification;
	private byte pvDeviceVariableUnitsCode;
	/**
	 * Each value array holds exactly four bytes. The parser fills it in place and clone copies
	 * four bytes into it, so the array object is never replaced.
	 */
	private byte[] pvDeviceVariableValue = new byte[4];
	private byte pvDeviceVariableStatus;
	private byte svDeviceVariableCode;
	private byte svDeviceVariableClassification;
	private byte svDeviceVariableUnitsCode;
	private byte[] svDeviceVariableValue = new byte[4];
	private byte svDeviceVariableStatus;
	private byte tvDeviceVariableCode;
	private byte tvDeviceVariableClassification;
	private byte tvDeviceVariableUnitsCode;
	private byte[] tvDeviceVariableValue = new byte[4];
	private byte tvDeviceVariableStatus;
	private byte qvDeviceVariableCode;
	private byte qvDeviceVariableClassification;
	private byte qvDeviceVariableUnitsCode;
	private byte[] qvDeviceVariableValue = new byte[4];
	private byte qvDeviceVariableStatus;
	private byte prDeviceVariableCode;
	private byte prDeviceVariableClassification;
	private byte prDeviceVariableUnitsCode;
	private byte[] prDeviceVariableValue = new byte[4];
	private byte prDeviceVariableStatus;
	private byte plcDeviceVariableCode;
	private byte plcDeviceVariableClassification;
	private byte plcDeviceVariableUnitsCode;
	private byte[] plcDeviceVariableValue = new byte[4];
	private byte plcDeviceVariableStatus;
	/**
	 * Four bytes at payload offsets 55-58, the last part of the 54-byte command 9 block.
	 */
	private byte[] pvTimeStamp = new byte[4];
	private byte cmd2ResponseCode;
	private byte transmitterStatus0;
	private byte transmitterStatus1;
	private byte transmitterStatus2;
	private byte transmitterStatus3;
	private byte transmitterStatus4;
	private byte transmitterStatus5;
	private byte cmd2ExtendedDeviceStatus;
	private byte deviceOperatingMode;
	private byte standardizeStatus0;
	private byte standardizeStatus1;
	private byte standardizeStatus2;
	private byte standardizeStatus3;
	/**
	 * constructor
	 * @param req, true for requested cmd, false for response cmd
	 * Default byte count: 0 for request, 76 for response
	 */
	public Cmd178(boolean req){
		this.cmdId = 178;
		this.req=req;
		if(this.req){
			// A request has no payload bytes, so the length field is 0 and GenerateReqPayload adds
			// nothing.
			cmdLength=0;
		}else{
			// 76 = rspCode 1 + fixed byte 1 + command 9 number 2 + its count 1 + its 54 data bytes
			// + command 48 number 2 + its count 1 + its 14 data bytes. This matches the highest
			// offset the parser reads, 75.
			cmdLength=76;
		}
	}
	public byte getRspCode(){
		return rspCode;
	}
	public byte getCmd1_ResponseCode(){
		return cmd1ResponseCode;
	}
	public byte getCmd1_extendedDeviceStatus(){
		return cmd1ExtendedDeviceStatus;
	}
	public byte getPV_deviceVariableClassification(){
		return pvDeviceVariableClassification;
	}
	public byte getPV_deviceVariableCode(){
		return pvDeviceVariableCode;
	}
	public byte getPV_deviceVariableStatus(){
		return pvDeviceVariableStatus;
	}
	public byte getPV_deviceVariableUnitsCode(){
		return pvDeviceVariableUnitsCode;
	}
	/**
	 * Returns the internal array rather than a copy, so writes by the caller change what
	 * GenerateRspPayload later emits and what clone copies.
	 */
	public byte[] getPV_deviceVariableValue(){
		return pvDeviceVariableValue;
	}
	/**
	 * The loopCurrent getters return the plc fields, which sit at payload offsets 47-54.
	 */
	public byte getPV_loopCurrent_deviceVariableClassification(){
		return plcDeviceVariableClassification;
	}
	public byte getPV_loopCurrent_deviceVariableCode(){
		return plcDeviceVariableCode;
	}
	public byte getPV_loopCurrent_deviceVariableStatus(){
		return plcDeviceVariableStatus;
	}
	public byte getPV_loopCurrent_deviceVariableUnitsCode(){
		return plcDeviceVariableUnitsCode;
	}
	public byte[] getPV_loopCurrent_deviceVariableValue(){
		return plcDeviceVariableValue;
	}
	/**
	 * The percentOfRange getters return the pr fields, which sit at payload offsets 39-46.
	 */
	public byte getPV_percentOfRange_deviceVariableClassification(){
		return prDeviceVariableClassification;
	}
	public byte getPV_percentOfRange_deviceVariableCode(){
		return prDeviceVariableCode;
	}
	public byte getPV_percentOfRange_deviceVariableStatus(){
		return prDeviceVariableStatus;
	}
	public byte getPV_percentOfRange_deviceVariableUnitsCode(){
		return prDeviceVariableUnitsCode;
	}
	public byte[] getPV_percentOfRange_deviceVariableValue(){
		return prDeviceVariableValue;
	}
	/**
	 * Also the internal array; see the value getters.
	 */
	public byte[] getPV_timeStamp(){
		return pvTimeStamp;
	}
	public byte getQV_deviceVariableClassification(){
		return qvDeviceVariableClassification;
	}
	public byte getQV_deviceVariableCode(){
		return qvDeviceVariableCode;
	}
	public byte getQV_deviceVariableStatus(){
		return qvDeviceVariableStatus;
	}
	public byte getQV_deviceVariableUnitsCode(){
		return qvDeviceVariableUnitsCode;
	}
	public byte[] getQV_deviceVariableValue(){
		return qvDeviceVariableValue;
	}
	public byte getSV_deviceVariableClassification(){
		return svDeviceVariableClassification;
	}
	public byte getSV_deviceVariableCode(){
		return svDeviceVariableCode;
	}
	public byte getSV_deviceVariableStatus(){
		return svDeviceVariableStatus;
	}
	public byte getSV_deviceVariableUnitsCode(){
		return svDeviceVariableUnitsCode;
	}
	public byte[] getSV_deviceVariableValue(){
		return svDeviceVariableValue;
	}
	public byte getTV_deviceVariableClassification(){
		return tvDeviceVariableClassification;
	}
	public byte getTV_deviceVariableCode(){
		return tvDeviceVariableCode;
	}
	public byte getTV_deviceVariableStatus(){
		return tvDeviceVariableStatus;
	}
	public byte getTV_deviceVariableUnitsCode(){
		return tvDeviceVariableUnitsCode;
	}
	public byte[] getTV_deviceVariableValue(){
		return tvDeviceVariableValue;
	}
	public byte getCmd2_extendedDeviceSatus(){
		return cmd2ExtendedDeviceStatus;
	}
	public byte getCmd2_responseCode(){
		return cmd2ResponseCode;
	}
	public byte getDeviceOperatingMode(){
		return deviceOperatingMode;
	}
	public byte getStandardizeStatus0(){
		return standardizeStatus0;
	}
	public byte getStandardizeStatus1(){
		return standardizeStatus1;
	}
	public byte getStandardizeStatus2(){
		return standardizeStatus2;
	}
	public byte getStandardizeStatus3(){
		return standardizeStatus3;
	}
	public byte getTransmitterStatus0(){
		return transmitterStatus0;
	}
	public byte getTransmitterStatus1(){
		return transmitterStatus1;
	}
	public byte getTransmitterStatus2(){
		return transmitterStatus2;
	}
	public byte getTransmitterStatus3(){
		return transmitterStatus3;
	}
	public byte getTransmitterStatus4(){
		return transmitterStatus4;
	}
	public byte getTransmitterStatus5(){
		return transmitterStatus5;
	}
	/**
	 * Requests carry no payload, so GenerateReqCmd writes only cmdId and cmdLength.
	 */
	@Override
	public String GenerateReqPayload() {
		String cmd="";
		return cmd;
	}

	@Override
	public String GenerateReqCmd() {
		String cmd="";
		// Frame layout is a two-byte cmdId, a one-byte length, then the payload. For a request
		// that adds up to three bytes, because the payload is empty.
		cmd+=Converter.CharToHexString(cmdId);
		cmd+=Converter.ByteToHexString(cmdLength);
		cmd+=GenerateReqPayload();
		return cmd;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		// Hex-encodes the frame and converts it straight back, so the byte array holds exactly the
		// frame that GenerateReqCmd describes.
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	@Override
	public String GenerateRspPayload() {
		String cmd="";
		// Offset 0. The rest of this method must follow the offsets that ParseRspPayload reads.
		cmd+= Converter.ByteToHexString(rspCode);
		
		// Constant value 2 at offset 1. ParseRspPayload rejects any other value here.
		cmd+= Converter.ByteToHexString((byte) 2); // byte count
		// Written as a two-byte char at offsets 2-3, which is why the parser reads it with
		// ByteArrayToChar and finds the byte count at offset 4.
		cmd+= Converter.CharToHexString((char) 9); // command1 number
		// 54 covers offsets 5-58: two status bytes, then six 8-byte variable groups (code,
		// classification, units, 4-byte value, status), then a 4-byte timestamp. That gives 2 + 48
		// + 4 = 54.
		cmd+= Converter.ByteToHexString((byte) 54); // command1 byte count
		cmd+= Converter.ByteToHexString(cmd1ResponseCode);
		cmd+= Converter.ByteToHexString(cmd1ExtendedDeviceStatus);
		cmd+= Converter.ByteToHexString(pvDeviceVariableCode);
		cmd+= Converter.ByteToHexString(pvDeviceVariableClassification); // pv device variable classification
		cmd+= Converter.ByteToHexString(pvDeviceVariableUnitsCode);
		cmd+= Converter.ByteArrayToHexString(pvDeviceVariableValue); // pv device variable value
		cmd+= Converter.ByteToHexString(pvDeviceVariableStatus);
		
		// Each group follows the previous one by eight bytes, so sv covers offsets 15-22 and tv
		// covers 23-30.
		cmd+= Converter.ByteToHexString(svDeviceVariableCode);
		cmd+= Converter.ByteToHexString(svDeviceVariableClassification); // sv device variable classification
		cmd+= Converter.ByteToHexString(svDeviceVariableUnitsCode);
		cmd+= Converter.ByteArrayToHexString(svDeviceVariableValue); // sv device variable value
		cmd+= Converter.ByteToHexString(svDeviceVariableStatus);
		
		cmd+= Converter.ByteToHexString(tvDeviceVariableCode);
		cmd+= Converter.ByteToHexString(tvDeviceVariableClassification); // tv device variable classification
		cmd+= Converter.ByteToHexString(tvDeviceVariableUnitsCode);
		cmd+= Converter.ByteArrayToHexString(tvDeviceVariableValue); // tv device variable value
		cmd+= Converter.ByteToHexString(tvDeviceVariableStatus);
		
		cmd+= Converter.ByteToHexString(qvDeviceVariableCode);
		cmd+= Converter.ByteToHexString(qvDeviceVariableClassification); // qv device variable classification
		cmd+= Converter.ByteToHexString(qvDeviceVariableUnitsCode);
		cmd+= Converter.ByteArrayToHexString(qvDeviceVariableValue); // qv device variable value
		cmd+= Converter.ByteToHexString(qvDeviceVariableStatus);
		
		cmd+= Converter.ByteToHexString(prDeviceVariableCode);
		cmd+= Converter.ByteToHexString(prDeviceVariableClassification); // pr device variable classification
		cmd+= Converter.ByteToHexString(prDeviceVariableUnitsCode);
		cmd+= Converter.ByteArrayToHexString(prDeviceVariableValue); // pr device variable value
		cmd+= Converter.ByteToHexString(prDeviceVariableStatus);
		
		cmd+= Converter.ByteToHexString(plcDeviceVariableCode);
		cmd+= Converter.ByteToHexString(plcDeviceVariableClassification); // plc device variable classification
		cmd+= Converter.ByteToHexString(plcDeviceVariableUnitsCode);
		cmd+= Converter.ByteArrayToHexString(plcDeviceVariableValue); // plc device variable value
		cmd+= Converter.ByteToHexString(plcDeviceVariableStatus);
		
		cmd+= Converter.ByteArrayToHexString(pvTimeStamp); // PV time stamp
		
		// Two-byte command number at offsets 59-60, directly after the timestamp.
		cmd+= Converter.CharToHexString((char) 48); // Command2 number
		// 14 covers offsets 62-75: response code, six transmitter status bytes, extended status,
		// operating mode, two standardize bytes, the zero byte, and two more standardize bytes.
		cmd+= Converter.ByteToHexString((byte)14); // Command2 byte count
		cmd+= Converter.ByteToHexString(cmd2ResponseCode);
		cmd+= Converter.ByteToHexString(transmitterStatus0);
		cmd+= Converter.ByteToHexString(transmitterStatus1);
		cmd+= Converter.ByteToHexString(transmitterStatus2);
		cmd+= Converter.ByteToHexString(transmitterStatus3);
		cmd+= Converter.ByteToHexString(transmitterStatus4);
		cmd+= Converter.ByteToHexString(transmitterStatus5);
		cmd+= Converter.ByteToHexString(cmd2ExtendedDeviceStatus);
		cmd+= Converter.ByteToHexString(deviceOperatingMode);
		cmd+= Converter.ByteToHexString(standardizeStatus0);
		cmd+= Converter.ByteToHexString(standardizeStatus1);
		// No field backs this byte, so it is always written as zero. The parser rejects a nonzero
		// value at offset 73, which lets output from this method parse back.
		cmd+= Converter.ByteToHexString((byte)0); // Analog channel saturated
		cmd+= Converter.ByteToHexString(standardizeStatus2);
		cmd+= Converter.ByteToHexString(standardizeStatus3);
		return cmd;
	}

	@Override
	public String GenerateRspCmd() {
		String cmd="";
		cmd+=Converter.CharToHexString(cmdId);
		// Uses cmdLength exactly as stored. The response constructor sets it to 76 to match the
		// payload, and ParseRspPayload never changes it.
		cmd+=Converter.ByteToHexString(cmdLength);
		cmd+=GenerateRspPayload();
		return cmd;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	@Override
	public void ParseRspPayload(String rspPayload) {
		try{
			// The payload arrives without cmdId and cmdLength, so offset 0 is rspCode, mirroring
			// GenerateRspPayload.
			byte[] uInt8Array = Converter.HexStringToByte(rspPayload);
			// Assigned before any check runs. When a later check fails, every field written up to
			// that point keeps its new value and the remaining fields keep their old ones.
			rspCode= uInt8Array[0];
			byte temp = uInt8Array[1]; // byte count
			if(temp != 2){
				// Exceptions thrown inside this try are caught below, so a mismatch stops parsing
				// at this point instead of reaching the caller.
				throw new Exception("byte count == " + temp + " != 2");
			}

			// Reads the two bytes at offsets 2 and 3 as one char, matching the CharToHexString
			// call in the generator.
			char command1Number = Converter.ByteArrayToChar(uInt8Array, 2);
			if(command1Number != 9){
				throw new Exception("command1 number == " + command1Number + " != 9");
			}

			temp = uInt8Array[4]; // command1ByteCount
			if(temp != 54){
				throw new Exception("command1ByteCount == " + temp + " != 54");
			}

			// Offsets 5 and 6 are the two status bytes that open the 54-byte command 9 block.
			this.cmd1ResponseCode = uInt8Array[5];
			this.cmd1ExtendedDeviceStatus = uInt8Array[6];
			
			// Start of the six 8-byte groups. The pv group covers offsets 7-14, and each later
			// group begins eight bytes after the previous one, ending with plc at 47-54.
			this.pvDeviceVariableCode = uInt8Array[7];
			this.pvDeviceVariableClassification = uInt8Array[8];
			this.pvDeviceVariableUnitsCode = uInt8Array[9];
			this.pvDeviceVariableValue[0] = uInt8Array[10];
			this.pvDeviceVariableValue[1] = uInt8Array[11];
			this.pvDeviceVariableValue[2] = uInt8Array[12];
			this.pvDeviceVariableValue[3] = uInt8Array[13];
			this.pvDeviceVariableStatus = uInt8Array[14];
			
			this.svDeviceVariableCode = uInt8Array[15];
			this.svDeviceVariableClassification = uInt8Array[16];
			this.svDeviceVariableUnitsCode = uInt8Array[17];
			this.svDeviceVariableValue[0] = uInt8Array[18];
			this.svDeviceVariableValue[1] = uInt8Array[19];
			this.svDeviceVariableValue[2] = uInt8Array[20];
			this.svDeviceVariableValue[3] = uInt8Array[21];
			this.svDeviceVariableStatus = uInt8Array[22];
			
			this.tvDeviceVariableCode = uInt8Array[23];
			this.tvDeviceVariableClassification = uInt8Array[24];
			this.tvDeviceVariableUnitsCode = uInt8Array[25];
			this.tvDeviceVariableValue[0] = uInt8Array[26];
			this.tvDeviceVariableValue[1] = uInt8Array[27];
			this.tvDeviceVariableValue[2] = uInt8Array[28];
			this.tvDeviceVariableValue[3] = uInt8Array[29];
			this.tvDeviceVariableStatus = uInt8Array[30];
			
			this.qvDeviceVariableCode = uInt8Array[31];
			this.qvDeviceVariableClassification = uInt8Array[32];
			this.qvDeviceVariableUnitsCode = uInt8Array[33];
			this.qvDeviceVariableValue[0] = uInt8Array[34];
			this.qvDeviceVariableValue[1] = uInt8Array[35];
			this.qvDeviceVariableValue[2] = uInt8Array[36];
			this.qvDeviceVariableValue[3] = uInt8Array[37];
			this.qvDeviceVariableStatus = uInt8Array[38];
			
			this.prDeviceVariableCode = uInt8Array[39];
			this.prDeviceVariableClassification = uInt8Array[40];
			this.prDeviceVariableUnitsCode = uInt8Array[41];
			this.prDeviceVariableValue[0] = uInt8Array[42];
			this.prDeviceVariableValue[1] = uInt8Array[43];
			this.prDeviceVariableValue[2] = uInt8Array[44];
			this.prDeviceVariableValue[3] = uInt8Array[45];
			this.prDeviceVariableStatus = uInt8Array[46];
			
			this.plcDeviceVariableCode = uInt8Array[47];
			this.plcDeviceVariableClassification = uInt8Array[48];
			this.plcDeviceVariableUnitsCode = uInt8Array[49];
			this.plcDeviceVariableValue[0] = uInt8Array[50];
			this.plcDeviceVariableValue[1] = uInt8Array[51];
			this.plcDeviceVariableValue[2] = uInt8Array[52];
			this.plcDeviceVariableValue[3] = uInt8Array[53];
			this.plcDeviceVariableStatus = uInt8Array[54];
			
			this.pvTimeStamp[0] = uInt8Array[55];
			this.pvTimeStamp[1] = uInt8Array[56];
			this.pvTimeStamp[2] = uInt8Array[57];
			this.pvTimeStamp[3] = uInt8Array[58];

			// The command 48 header sits at offsets 59-61, straight after the timestamp.
			char command2Number = Converter.ByteArrayToChar(uInt8Array, 59);
			if(command2Number != 48){
				throw new Exception("Command2 number == " + command2Number + " != 48");
			}
			temp = uInt8Array[61]; // Command2 ByteCount
			if(temp != 14){
				throw new Exception("Command2 byte count == " + temp + " != 14");
			}
			
			this.cmd2ResponseCode = uInt8Array[62];
			this.transmitterStatus0 = uInt8Array[63];
			this.transmitterStatus1 = uInt8Array[64];
			this.transmitterStatus2 = uInt8Array[65];
			this.transmitterStatus3 = uInt8Array[66];
			this.transmitterStatus4 = uInt8Array[67];
			this.transmitterStatus5 = uInt8Array[68];
			this.cmd2ExtendedDeviceStatus = uInt8Array[69];
			this.deviceOperatingMode = uInt8Array[70];
			
			this.standardizeStatus0 = uInt8Array[71];

			this.standardizeStatus1 = uInt8Array[72];
			// Checked rather than stored, because the generator always writes zero at this offset.
			temp = uInt8Array[73]; // Analog channel saturated
			if(temp != 0){
				throw new Exception("Analog Channel Saturated == " + temp + " != 0");
			}
			
			this.standardizeStatus2 = uInt8Array[74];
			this.standardizeStatus3 = uInt8Array[75];
			
		} catch (Exception e) {
			// Catches both the checks above and an ArrayIndexOutOfBoundsException from a payload
			// shorter than 76 bytes. The method then returns normally, so the caller gets no sign
			// that parsing stopped partway.
			System.out.println("Exception in Cmd178.java, response parser:\n" + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Leaves the state unchanged, because a request of this command has no payload to read.
	 */
	@Override
	public void ParseReqPayload(String s) {
		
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

	@Override
	public Cmd178 clone() {
		// The copy keeps this object's mode. cmdId, cmdLength and req come from the Cmd178(req) constructor,
		// so cloning a request gives req true and cmdLength 0. Value arrays are
		// copied element by element, so the clone shares no array with the original.
		Cmd178 rtn = new Cmd178(req);
		rtn.rspCode = rspCode;
		rtn.cmd1ResponseCode = cmd1ResponseCode; 
		rtn.cmd1ExtendedDeviceStatus = cmd1ExtendedDeviceStatus; 
		rtn.pvDeviceVariableCode = pvDeviceVariableCode; 
		rtn.pvDeviceVariableClassification = pvDeviceVariableClassification; 
		rtn.pvDeviceVariableUnitsCode = pvDeviceVariableUnitsCode; 
		System.arraycopy(pvDeviceVariableValue, 0, rtn.pvDeviceVariableValue, 0, 4);
		rtn.pvDeviceVariableStatus = pvDeviceVariableStatus; 
		rtn.svDeviceVariableCode = svDeviceVariableCode; 
		rtn.svDeviceVariableClassification = svDeviceVariableClassification; 
		rtn.svDeviceVariableUnitsCode = svDeviceVariableUnitsCode; 
		System.arraycopy(svDeviceVariableValue, 0, rtn.svDeviceVariableValue, 0, 4);
		rtn.svDeviceVariableStatus = svDeviceVariableStatus; 
		rtn.tvDeviceVariableCode = tvDeviceVariableCode; 
		rtn.tvDeviceVariableClassification = tvDeviceVariableClassification; 
		rtn.tvDeviceVariableUnitsCode = tvDeviceVariableUnitsCode; 
		System.arraycopy(tvDeviceVariableValue, 0, rtn.tvDeviceVariableValue, 0, 4);
		rtn.tvDeviceVariableStatus = tvDeviceVariableStatus; 
		rtn.qvDeviceVariableCode = qvDeviceVariableCode; 
		rtn.qvDeviceVariableClassification = qvDeviceVariableClassification; 
		rtn.qvDeviceVariableUnitsCode = qvDeviceVariableUnitsCode; 
		System.arraycopy(qvDeviceVariableValue, 0, rtn.qvDeviceVariableValue, 0, 4);
		rtn.qvDeviceVariableStatus = qvDeviceVariableStatus; 
		rtn.prDeviceVariableCode = prDeviceVariableCode; 
		rtn.prDeviceVariableClassification = prDeviceVariableClassification; 
		rtn.prDeviceVariableUnitsCode = prDeviceVariableUnitsCode; 
		System.arraycopy(prDeviceVariableValue, 0, rtn.prDeviceVariableValue, 0, 4);
		rtn.prDeviceVariableStatus = prDeviceVariableStatus; 
		rtn.plcDeviceVariableCode = plcDeviceVariableCode; 
		rtn.plcDeviceVariableClassification = plcDeviceVariableClassification; 
		rtn.plcDeviceVariableUnitsCode = plcDeviceVariableUnitsCode; 
		System.arraycopy(plcDeviceVariableValue, 0, rtn.plcDeviceVariableValue, 0, 4);
		rtn.plcDeviceVariableStatus = plcDeviceVariableStatus; 
		System.arraycopy(pvTimeStamp, 0, rtn.pvTimeStamp, 0, 4); 
		rtn.cmd2ResponseCode = cmd2ResponseCode; 
		rtn.transmitterStatus0 = transmitterStatus0;
		rtn.transmitterStatus1 = transmitterStatus1; 
		rtn.transmitterStatus2 = transmitterStatus2; 
		rtn.transmitterStatus3 = transmitterStatus3; 
		rtn.transmitterStatus4 = transmitterStatus4; 
		rtn.transmitterStatus5 = transmitterStatus5; 
		rtn.cmd2ExtendedDeviceStatus = cmd2ExtendedDeviceStatus; 
		rtn.deviceOperatingMode = deviceOperatingMode; 
		rtn.standardizeStatus0 = standardizeStatus0; 
		rtn.standardizeStatus1 = standardizeStatus1; 
		rtn.standardizeStatus2 = standardizeStatus2; 
		rtn.standardizeStatus3 = standardizeStatus3;
		
		return rtn;
	}
	
	

}
