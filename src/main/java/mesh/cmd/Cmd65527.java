/*
 * Builds and reads command 65527. The request carries a 5-byte unique ID and a 2-byte nickname,
 * and the response carries the same two fields after a 1-byte response code. The constructor fixes
 * cmdLength for the direction chosen by a_req and creates a NodeUniqueID for both sides, so the
 * unique-ID fields start non-null. Generate methods write the command number, the fixed length
 * byte and the hex payload. Parse methods read fields at fixed hex offsets, logging and swallowing
 * index exceptions, and req decides which side toString and toPurePayloadString render.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.NodeUniqueID;
import mesh.util.Converter;

public class Cmd65527 extends CmdInfo
{
	private static final Logger logger = Logger.getLogger (Cmd65527.class.getName());

	/* request */
	// Unique-ID (5 bytes) and Nickname (2 bytes)
	private NodeUniqueID uniqueId;
	private char nickname;

	/* response */
	private byte rspCode;

	// Unique-ID (5 bytes) and Nickname (2 bytes)
	private NodeUniqueID rspUniqueId;
	private char rspNickname;

	/* get/set for request */
	// Nickname
    public void SetNickname(char a_nickName) {

    	nickname = a_nickName;
    }

    public char GetNickname() {

    	return nickname;
    }

	/* set for Nickname of response */
    public void SetRspNickname(char a_nickName) {

    	rspNickname = a_nickName;
    }

    public char GetRspNickname() {

    	return rspNickname;
    }

	public void SetRspCode(byte code) {

		rspCode = code;
	}

	public byte GetRspCode() {

		return rspCode;
	}

	/* get/set for Unique-ID */
    public void SetUniqueID(NodeUniqueID uniqueId) {

    	// Stores the reference, not a copy, so ParseReqPayload later writes through
    	// Set5ByteUniqueID into the caller's object. Passing null makes generating or parsing the
    	// request throw a NullPointerException.
    	this.uniqueId = uniqueId;
    }

    public NodeUniqueID GetUniqueID() {

    	return uniqueId;
    }

    public void SetRspUniqueID(NodeUniqueID rspUniqueId) {

    	// Shares the passed object in the same way as SetUniqueID, here with ParseRspPayload and
    	// the response payload.
    	this.rspUniqueId = rspUniqueId;
    }

    public NodeUniqueID GetRspUniqueID() {

    	return this.rspUniqueId;
    }


    public Cmd65527(boolean a_req) {
    	super();

        cmdId = (char) 65527;

        req = a_req;

        // cmdLength is fixed rather than computed: 5 + 2 = 7 for the request, 1 + 5 + 2 = 8 for the
        // response.
        if (a_req) {
            cmdLength = 7;
        } else {
            cmdLength = 8;
        }

        // Both objects are created whatever a_req is, so either side's getter returns a usable
        // object until a setter replaces it.
        uniqueId = new NodeUniqueID();
        rspUniqueId = new NodeUniqueID();
    }


	@Override
	public String GenerateReqPayload() {

         // The hex order is unique ID, then nickname: 10 + 4 = 14 characters, which is 7 bytes and
         // matches the request cmdLength.
         String cmdInfo = Converter.ByteArrayToHexString(uniqueId.Get5ByteUniqueID());
         cmdInfo += Converter.CharToHexString(nickname);

         return cmdInfo;
	}

	@Override
	public String GenerateReqCmd() {

        // command number
        String command = Converter.CharToHexString(cmdId);

        // payload length
        command += Converter.ByteToHexString(cmdLength);

        String cmdInfo = this.GenerateReqPayload();

        // information
        command += cmdInfo;

        return command;
    }

	@Override
	public byte[] GenerateReqCmdByteArray() {

		String command = this.GenerateReqCmd();

		return Converter.HexStringToByte(command);
	}

	@Override
	public String GenerateRspPayload() {

		 // response code (1 byte)
         String cmdInfo = Converter.ByteToHexString(rspCode);

         // Unique-ID (5 bytes)
         cmdInfo += Converter.ByteArrayToHexString(rspUniqueId.Get5ByteUniqueID());

         // Nickname (2 bytes)
         cmdInfo += Converter.CharToHexString(rspNickname);

         // The result is 2 + 10 + 4 = 16 hex characters, or 8 bytes, which matches the response
         // cmdLength of 8.
         return cmdInfo;
	}

	@Override
	public String GenerateRspCmd() {

        // command number
        String command = Converter.CharToHexString(cmdId);

        // payload length
        command += Converter.ByteToHexString(cmdLength);

        // generate response payload
        String cmdInfo = GenerateRspPayload();

        // information
        command += cmdInfo;

        return command;
    }

	@Override
	public byte[] GenerateRspCmdByteArray() {

		String command = this.GenerateRspCmd();

		return Converter.HexStringToByte(command);
	}

    @Override
    public void ParseRspPayload(String cmdInfo) {

        try
        {
	         // response code (1 byte)
	         rspCode = Converter.HexStringToByte(cmdInfo.substring(0, 2))[0];

	         // Unique-ID (5 bytes)
	         byte[] tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(2, 12));
             // Fields are written in order. If the nickname substring from 12 to 16 is out of
             // range, rspCode and the unique ID keep their new values and only the nickname stays
             // as before.
             rspUniqueId.Set5ByteUniqueID(tmpByteArray);

	         // Nickname (2 bytes)
             rspNickname = Converter.HexStringToChar(cmdInfo.substring(12, 16))[0];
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
	public void ParseReqPayload(String cmdInfo) {

        try
        {
	         // Unique-ID (5 bytes)
	         byte[] tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(0, 10));
             // Hex characters 0 to 10 hold the unique ID and characters 10 to 14 the nickname, 4
             // characters for the 2-byte char. A string too short for the nickname leaves the new
             // unique ID in place.
             this.uniqueId.Set5ByteUniqueID(tmpByteArray);

	         // Nickname (2 bytes)
             this.nickname = Converter.HexStringToChar(cmdInfo.substring(10, 14))[0];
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
