/*
 * Builds and reads the request and response frames of command 787 as hex text, with a response
 * whose length varies. The request payload is two bytes. The response payload has four header
 * bytes (code, table index, count read, total count), followed by one nick name and one RSL byte
 * for each neighbor, kept as NeighborRSLPair entries in neighborRslPairs. ParseRspPayload fills
 * the header fields and the list and grows cmdLength as it goes. GenerateRspPayload writes the
 * header fields and then each listed pair, while pairs added straight to the public list leave
 * cmdLength unchanged.
 */
package mesh.cmd;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd787 extends CmdInfo {
	private final static Logger logger = Logger.getLogger(Cmd787.class.getName());
	// define req data
	private byte reqFirst;
	private byte reqSecond;

	// define rsp data
	private byte rspCode;
	private byte rspNeighborTableIndex;
	private byte numNeighborRead;
	private byte totalNumNeighbor;
	/**
	 * The list is public and shared with callers, and GenerateRspPayload writes whatever it holds,
	 * whatever numNeighborRead says.
	 */
	public ArrayList<NeighborRSLPair> neighborRslPairs;

	public void SetTotalNumNeighbor(byte tnn) {
		totalNumNeighbor = tnn;
	}

	public byte GetTotalNumNeighbor() {
		return totalNumNeighbor;
	}

	public void SetRspCode(byte code) {
		rspCode = code;
	}

	public byte GetRspCode() {
		return rspCode;
	}

	public void SetRspNeighborTableIndex(byte index) {
		rspNeighborTableIndex = index;
	}

	public byte GetRspNeighborTableIndex() {
		return rspNeighborTableIndex;
	}

	public void SetNumNeighborRead(byte num) {
		numNeighborRead = num;
	}

	public byte GetNumNeighborRead() {
		return numNeighborRead;
	}

	public Cmd787(boolean pIsReq) {
		cmdId = (char) 787;
		req = pIsReq;
		// Starting sizes are 2 bytes for the request and 4 header bytes for the response.
		// ParseRspPayload adds 3 to cmdLength for each neighbor it reads.
		if (pIsReq) {
			cmdLength = (byte) 2;
		} else {
			cmdLength = (byte) 4;
		}
		neighborRslPairs = new ArrayList<NeighborRSLPair>();
	}

	@Override
	public String GenerateReqPayload() {
		String result = "";
		// reqFirst and reqSecond are private and set only by ParseReqPayload, so a fresh request
		// writes them as zero bytes.
		result += Converter.ByteToHexString(reqFirst);
		result += Converter.ByteToHexString(reqSecond);
		return result;
	};

	@Override
	public String GenerateReqCmd() {
		String result = "";
		result += Converter.CharToHexString(cmdId);
		result += Converter.ByteToHexString(cmdLength);
		result += GenerateReqPayload();
		return result;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {
		return Converter.HexStringToByte(GenerateReqCmd());
	}

	@Override
	public String GenerateRspPayload() {
		String result = "";
		result += Converter.ByteToHexString(rspCode);
		result += Converter.ByteToHexString(rspNeighborTableIndex);
		result += Converter.ByteToHexString(numNeighborRead);
		result += Converter.ByteToHexString(totalNumNeighbor);
		// Each pair's toString is appended as is, so for the frame to parse back, each pair's text
		// has to take the six hex digits per pair that ParseRspPayload reads.
		for(int i=0; i<neighborRslPairs.size();i++)
			result += neighborRslPairs.get(i).toString();
		return result;
	};

	@Override
	public String GenerateRspCmd() {
		String result = "";
		result += Converter.CharToHexString(cmdId);
		result += Converter.ByteToHexString(cmdLength);
		result += GenerateRspPayload();
		return result;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {
		return Converter.HexStringToByte(GenerateRspCmd());
	}

	@Override
	public void ParseRspPayload(String pPayload) {
		try {
			int startIndex = 0;

			String rspCodeStr = pPayload.substring(0, 2);
			rspCode = Converter.HexStringToByte(rspCodeStr)[0];
			// startIndex tracks the next unread hex digit, and after the four header bytes it is
			// 8, where the first neighbor starts.
			startIndex += 2;

			String rspNITbIndex = pPayload.substring(2, 4);
			rspNeighborTableIndex = Converter.HexStringToByte(rspNITbIndex)[0];
			startIndex += 2;

			String numNbRStr = pPayload.substring(4, 6);
			numNeighborRead = Converter.HexStringToByte(numNbRStr)[0];
			startIndex += 2;

			String totalNumNbStr = pPayload.substring(6, 8);
			totalNumNeighbor = Converter.HexStringToByte(totalNumNbStr)[0];
			startIndex += 2;

			// numNeighborRead is a signed byte, so counts of 0x80 and above are negative and read
			// no neighbors. Example: a count of 2 needs 8 + 2 × 6 = 20 hex digits and leaves cmdLength at
			// 4 + 2 × 3 = 10.
			for (int i = 0; i < numNeighborRead; i++) {
				String nickNameStr = pPayload.substring(startIndex, startIndex + 4);
				char nickName = Converter.HexStringToChar(nickNameStr)[0];
				startIndex += 4;

				String RSLStr = pPayload.substring(startIndex, startIndex + 2);
				byte RSL = Converter.HexStringToByte(RSLStr)[0];
				startIndex += 2;

				NeighborRSLPair neighborRSLPair = new NeighborRSLPair(nickName, RSL);
				// The list is not cleared here, so parsing twice on one object appends both sets
				// and raises cmdLength for each. A payload cut off mid-entry keeps the pairs already
				// added.
				neighborRslPairs.add(neighborRSLPair);
				// cmdLength is a byte, so the sum wraps past 127: 41 neighbors give 4 + 123 = 127,
				// and a 42nd gives 130, which is stored as -126.
				cmdLength = (byte) (cmdLength + 3);
			}
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}

	}

	@Override
	public void ParseReqPayload(String pPayload) {
		try {
			// The two request bytes are the first four hex digits, and if the second byte is
			// missing, reqFirst is still updated.
			String reqFirstStr = pPayload.substring(0, 2);
			reqFirst = Converter.HexStringToByte(reqFirstStr)[0];
			String reqSecondStr = pPayload.substring(2, 4);
			reqSecond = Converter.HexStringToByte(reqSecondStr)[0];
		}catch(ArrayIndexOutOfBoundsException e){
			logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
		}catch(StringIndexOutOfBoundsException e){
			logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
		}
	}

	@Override
	public String toString() {
		if (req) {
			// req
			return GenerateReqCmd();
		} else {
			// rsp
			return GenerateRspCmd();
		}
	}

	@Override
	public String toPurePayloadString() {
		if (req) {
			// req
			return GenerateReqPayload();
		} else {
			// rsp
			return GenerateRspPayload();
		}
	}
}
