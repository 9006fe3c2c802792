package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Command 65518 carries one device identity block in both directions, and the response puts a
 * 1-byte response code in front of it. The plain fields hold the request side and the rsp* fields
 * hold the response side. req picks which side toString and toPurePayloadString produce.
 */
public class Cmd65518 extends CmdInfo
{
	private static final Logger logger = Logger.getLogger (Cmd65518.class.getName());

	private char nickname;
	/**
	 * Each array field keeps its declared length. Setters pass these arrays to copyByteArray as
	 * the destination instead of replacing them. Getters return the arrays themselves, so writing
	 * into a returned array changes the next generated payload.
	 */
	private byte[] uniqueId = new byte[5]; // 5-byte
	private byte[] manufacturerId = new byte[2]; // 2-byte
	private byte[] expandedDeviceTypeCode = new byte[2]; // 2-byte
	private byte[] deviceId = new byte[3]; // 3-byte
    private byte universalCmdRevisionLevel;
    private byte[] longTag = new byte[32]; // 32-byte
    private byte deviceRevision;

    private byte deviceProfile;
    private byte[] privateLabelDistributorCode = new byte[2]; // 2-byte

	/* response */
	private byte rspCode;
	private char rspNickname;
	private byte[] rspUniqueId = new byte[5]; // 5-byte
	private byte[] rspManufacturerId = new byte[2]; // 2-byte
	private byte[] rspExpandedDeviceTypeCode = new byte[2]; // 2-byte
	private byte[] rspDeviceId = new byte[3]; // 3-byte
    private byte rspUniversalCmdRevisionLevel;
    private byte[] rspLongTag = new byte[32]; // 32-byte
    private byte rspDeviceRevision;

    private byte rspDeviceProfile;
    private byte[] rspPrivateLabelDistributorCode = new byte[2]; // 2-byte


    /**
     * a_req only sets req. cmdLength is not set here; GenerateReqCmd and GenerateRspCmd compute it from the
     * payload each time.
     */
    public Cmd65518(boolean a_req) {
    	super();

        cmdId = (char) 65518;
        req = a_req;
    }

	public byte[] getUniqueID() {

		return this.uniqueId;
	}

	public void setUniqueID(byte[] a_uniqueId) {

		this.copyByteArray(a_uniqueId, this.uniqueId);
	}

	public byte[] getRspUniqueID() {

		return this.rspUniqueId;
	}

	public void setRspUniqueID(byte[] a_uniqueId) {

		this.copyByteArray(a_uniqueId, this.rspUniqueId);
	}

    public byte[] getLongTag() {

		return this.longTag;
    }

    public void setLongTag(byte[] a_longTag) {

    	this.copyByteArray(a_longTag, this.longTag);
    }

    public byte[] getRspLongTag() {

		return this.rspLongTag;
    }

    public void setRspLongTag(byte[] a_longTag) {

    	this.copyByteArray(a_longTag, this.rspLongTag);
    }

    public byte[] getDeviceID() {

		return this.deviceId;
    }

    public void setDeviceID(byte[] a_deviceId) {

    	this.copyByteArray(a_deviceId, deviceId);
    }

    public byte getDeviceProfile() {
    	return deviceProfile;
    }

    public void setDeviceProfile(byte a_deviceProfile) {
    	deviceProfile = a_deviceProfile;
    }

    public byte getDeviceRevision() {

    	return this.deviceRevision;
    }

    public void setDeviceRevision(byte a_deviceRevision) {

    	this.deviceRevision = a_deviceRevision;
    }

    public byte[] getExpandedDeviceTypeCode() {
    	return expandedDeviceTypeCode;
    }

    public void setExpandedDeviceTypeCode(byte[] a_expandedDeviceTypeCode) {

    	this.copyByteArray(a_expandedDeviceTypeCode, this.expandedDeviceTypeCode);
    }

    public byte[] getManufacturerID() {

		return this.manufacturerId;
    }

    public void setManufacturerID(byte[] a_manufacturerId) {

    	this.copyByteArray(a_manufacturerId, this.manufacturerId);
    }

	public char getNickname() {
		return this.nickname;
	}

	public void setNickname(char nickname) {
		this.nickname = nickname;
	}

	public byte[] getPrivateLabelDistributorCode() {

    	return this.privateLabelDistributorCode;
	}

	public void setPrivateLabelDistributorCode(byte[] a_privateLabelDistributorCode) {

		this.copyByteArray(a_privateLabelDistributorCode, this.privateLabelDistributorCode);
	}

	public byte getRspCode() {

		return this.rspCode;
	}

	public void setRspCode(byte rspCode) {

		this.rspCode = rspCode;
	}

    public byte[] getRspDeviceID() {

		return this.rspDeviceId;
    }

    public void setRspDeviceID(byte[] a_deviceId) {

    	this.copyByteArray(a_deviceId, this.rspDeviceId);
    }

    public byte getRspDeviceProfile() {

    	return this.rspDeviceProfile;
    }

    public void setRspDeviceProfile(byte a_rspDeviceProfile) {

    	this.rspDeviceProfile = a_rspDeviceProfile;
    }

    public byte getRspDeviceRevision() {

    	return this.rspDeviceRevision;
    }

    public void setRspDeviceRevision(byte a_rspDeviceRevision) {

    	this.rspDeviceRevision = a_rspDeviceRevision;
    }

    public byte[] getRspExpandedDeviceTypeCode() {

    	return this.rspExpandedDeviceTypeCode;
    }

    public void setRspExpandedDeviceTypeCode(byte[] a_rspExpandedDeviceTypeCode) {

    	this.copyByteArray(a_rspExpandedDeviceTypeCode, this.rspExpandedDeviceTypeCode);
    }

    public byte[] getRspManufacturerID() {

		return this.rspManufacturerId;
    }

    public void setRspManufacturerID(byte[] a_manufacturerId) {

    	this.copyByteArray(a_manufacturerId, this.rspManufacturerId);
    }

	public char getRspNickname() {

		return this.rspNickname;
	}

	public void setRspNickname(char rspNickname) {

		this.rspNickname = rspNickname;
	}

	public byte[] getRspPrivateLabelDistributorCode() {

		return this.rspPrivateLabelDistributorCode;
	}

	public void setRspPrivateLabelDistributorCode(byte[] rspPrivateLabelDistributorCode) {

		this.copyByteArray(rspPrivateLabelDistributorCode, this.rspPrivateLabelDistributorCode);
	}

    public byte getRspUniversalCmdRevisionLevel() {

    	return this.rspUniversalCmdRevisionLevel;
    }

    public void setRspUniversalCmdRevisionLevel(byte a_rspUniversalCmdRevisionLevel) {

    	this.rspUniversalCmdRevisionLevel = a_rspUniversalCmdRevisionLevel;
    }

    public byte getUniversalCmdRevisionLevel() {

    	return this.universalCmdRevisionLevel;
    }

    public void setUniversalCmdRevisionLevel(byte a_universalCmdRevisionLevel) {

    	this.universalCmdRevisionLevel = a_universalCmdRevisionLevel;
    }

    /* for request */
	@Override
	public String GenerateReqPayload() {

		// 2-byte Nickname
        String cmdInfo = "";
        // The field order must match the offsets in ParseReqPayload: 2+5+2+2+3+1+32+1+1+2 = 51
        // bytes, which is 102 hex characters.
        cmdInfo += Converter.CharToHexString(nickname);

        // 5-byte Unique-ID
        cmdInfo += Converter.ByteArrayToHexString(uniqueId);

        // 2-byte Manufacturer ID
        cmdInfo += Converter.ByteArrayToHexString(manufacturerId);

        // 2-byte Expanded Device Type Code
        cmdInfo += Converter.ByteArrayToHexString(expandedDeviceTypeCode);

        // 3-byte Device ID
        cmdInfo += Converter.ByteArrayToHexString(deviceId);

        // 1-byte Universal Command Revision Level
        cmdInfo += Converter.ByteToHexString(universalCmdRevisionLevel);

        // 32-byte Long Tag
        cmdInfo += Converter.ByteArrayToHexString(longTag);

        // 1-byte Device Revision
        cmdInfo += Converter.ByteToHexString(deviceRevision);

        // 1-byte Device Profile
        cmdInfo += Converter.ByteToHexString(deviceProfile);

        // 2-byte Private Label Distributor Code
        cmdInfo += Converter.ByteArrayToHexString(privateLabelDistributorCode);

        return cmdInfo;
	}

	/* for request */
	@Override
	public String GenerateReqCmd() {

		// 2 bytes Command Number
        String command = Converter.CharToHexString(cmdId);

        // cmdLength is overwritten from the payload actually built: 102 hex characters / 2 = 51 bytes,
        // formatted as "33". The cast keeps only the low 8 bits, so the payload has to stay within
        // one byte's range.
        String cmdInfo = this.GenerateReqPayload();

        // 1 byte Payload Length
        cmdLength = (byte) (cmdInfo.length() / 2);
        command += String.format("%02X", cmdLength);

        command += cmdInfo;

        return command;
	}

	@Override
	public byte[] GenerateReqCmdByteArray() {

		String command = this.GenerateReqCmd();

		// The byte form is the hex frame decoded: command number, length byte, then payload.
		return Converter.HexStringToByte(command);
	}

	/* for response */
	@Override
	public String GenerateRspPayload() {

		// 1-byte Response Code
        String cmdInfo = "";
        // The response payload is one byte longer than the request, 52 bytes or 104 hex
        // characters, so GenerateRspCmd writes a length of 52 ("34").
        cmdInfo += Converter.ByteToHexString(rspCode);

        // 2-byte Nickname
        cmdInfo += Converter.CharToHexString(rspNickname);

        // 5-byte Unique-ID
        cmdInfo += Converter.ByteArrayToHexString(rspUniqueId);

        // 2-byte Manufacturer ID
        cmdInfo += Converter.ByteArrayToHexString(rspManufacturerId);

        // 2-byte Expanded Device Type Code
        cmdInfo += Converter.ByteArrayToHexString(rspExpandedDeviceTypeCode);

        // 3-byte Device ID
        cmdInfo += Converter.ByteArrayToHexString(rspDeviceId);

        // 1-byte Universal Command Revision Level
        cmdInfo += Converter.ByteToHexString(rspUniversalCmdRevisionLevel);

        // 32-byte Long Tag
        cmdInfo += Converter.ByteArrayToHexString(rspLongTag);

        // 1-byte Device Revision
        cmdInfo += Converter.ByteToHexString(rspDeviceRevision);

        // 1-byte Device Profile
        cmdInfo += Converter.ByteToHexString(rspDeviceProfile);

        // 2-byte Private Label Distributor Code
        cmdInfo += Converter.ByteArrayToHexString(rspPrivateLabelDistributorCode);

        return cmdInfo;
	}

	/* for response */
	@Override
	public String GenerateRspCmd() {

		// 2 bytes Command Number
        String command = Converter.CharToHexString(cmdId);

        // This follows the same length rule as GenerateReqCmd: 104 / 2 = 52.
        String cmdInfo = this.GenerateRspPayload();

        // 1 byte Payload Length
        cmdLength = (byte) (cmdInfo.length() / 2);
        command += String.format("%02X", cmdLength);

        command += cmdInfo;

        return command;
	}

	@Override
	public byte[] GenerateRspCmdByteArray() {

		String command = this.GenerateRspCmd();

		return Converter.HexStringToByte(command);
	}

	/* for response */
	@Override
	public void ParseRspPayload(String cmdInfo) {

        // Offsets count hex characters, two per byte. They sit 2 ahead of ParseReqPayload because
        // the response code comes first. With a string shorter than 104 characters, parsing stops
        // at the first field that does not fit. Fields before it keep the new values, fields after
        // it keep their old ones, and the exception is only logged. A null string throws
        // NullPointerException, which is not caught.
        try
        {
        	// parse Response Code
	        rspCode = Converter.HexStringToByte(cmdInfo.substring(0, 2))[0];

	        // parse Nickname
	        rspNickname = Converter.HexStringToChar(cmdInfo.substring(2, 6))[0];

	        // parse Unique-ID
	        byte[] tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(6, 16));
	        // Exactly 5 bytes are copied into the existing array. A shorter decoded array raises
	        // ArrayIndexOutOfBoundsException, which the catch below handles.
	        System.arraycopy(tmpByteArray, 0, rspUniqueId, 0, 5);

	        // parse Manufacturer ID
	        tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(16, 20));
	        System.arraycopy(tmpByteArray, 0, rspManufacturerId, 0, 2);

	        // parse Expanded Device Type Code
	        tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(20, 24));
	        System.arraycopy(tmpByteArray, 0, rspExpandedDeviceTypeCode, 0, 2);

	        // parse Device ID
	        tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(24, 30));
	        System.arraycopy(tmpByteArray, 0, rspDeviceId, 0, 3);

	        // parse Universal Command Revision Level
	        rspUniversalCmdRevisionLevel = Converter.HexStringToByte(cmdInfo.substring(30, 32))[0];

	        // parse Long Tag
	        tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(32, 96));
	        // The substring from 32 to 96 is 64 hex characters, so exactly 32 bytes are copied
	        // into rspLongTag.
	        System.arraycopy(tmpByteArray, 0, rspLongTag, 0, 32);

	        // parse Device Revision
	        rspDeviceRevision = Converter.HexStringToByte(cmdInfo.substring(96, 98))[0];

	        // parse Device Profile
	        rspDeviceProfile = Converter.HexStringToByte(cmdInfo.substring(98, 100))[0];

	        // parse Private Label Distributor Code
	        tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(100, 104));
	        System.arraycopy(tmpByteArray, 0, rspPrivateLabelDistributorCode, 0, 2);

        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException e)
        {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
	}

	/* for request */
	@Override
	public void ParseReqPayload(String cmdInfo) {

        // The request has no response code, so the nickname starts at offset 0 and the block ends
        // at 102. Short input is handled as in ParseRspPayload: a partial update, and the
        // exception is only logged.
        try
        {
	        // parse Nickname
	        nickname = Converter.HexStringToChar(cmdInfo.substring(0, 4))[0];

	        // parse Unique-ID
	        byte[] tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(4, 14));
	        System.arraycopy(tmpByteArray, 0, uniqueId, 0, 5);

	        // parse Manufacturer ID
	        tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(14, 18));
	        System.arraycopy(tmpByteArray, 0, manufacturerId, 0, 2);

	        // parse Expanded Device Type Code
	        tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(18, 22));
	        System.arraycopy(tmpByteArray, 0, expandedDeviceTypeCode, 0, 2);

	        // parse Device ID
	        tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(22, 28));
	        System.arraycopy(tmpByteArray, 0, deviceId, 0, 3);

	        // parse Universal Command Revision Level
	        universalCmdRevisionLevel = Converter.HexStringToByte(cmdInfo.substring(28, 30))[0];

	        // parse Long Tag
	        tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(30, 94));
	        System.arraycopy(tmpByteArray, 0, longTag, 0, 32);

	        // parse Device Revision
	        deviceRevision = Converter.HexStringToByte(cmdInfo.substring(94, 96))[0];

	        // parse Device Profile
	        deviceProfile = Converter.HexStringToByte(cmdInfo.substring(96, 98))[0];

	        // parse Private Label Distributor Code
	        tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(98, 102));
	        System.arraycopy(tmpByteArray, 0, privateLabelDistributorCode, 0, 2);

        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException e)
        {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
	}

	@Override
	public String toString() {

		// req, set from a_req in the constructor, decides whether the request or the response frame
		// is returned.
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
