/*
 * Builds and reads command 65526. The request carries a 5-byte ASN, and the response carries a
 * 1-byte response code followed by a 5-byte ASN. The constructor allocates only the array for the
 * direction given by a_req and fixes cmdLength to match, so an instance serves one direction. The
 * Set methods copy into that array, the Generate methods hex-encode it after the command number
 * and length byte, and the Parse methods decode hex text back into it.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd65526 extends CmdInfo
{
	private static final Logger logger = Logger.getLogger (Cmd65526.class.getName());

    /* request */
	// ASN (5 bytes)
	private byte[] asn = null;

	/* response */
	private byte rspCode;

	// ASN (5 bytes)
	private byte[] rspAsn = null;


	public void SetRspCode(byte code) {

		rspCode = code;
	}

	public byte GetRspCode() {

		return rspCode;
	}

    // update request data
	// asn[5]
    public void SetASN(byte[] a_asn) {

    	// On an instance built for the response side, asn is null, so this does nothing. Otherwise
    	// exactly 5 bytes are copied, and a shorter source array makes arraycopy throw.
    	if (asn != null) {
    		System.arraycopy(a_asn, 0, asn, 0, 5);
    	}
    }

    public byte[] GetASN() {

    	// Returns the internal array rather than a copy, so writes through it change the next
    	// generated frame.
    	return asn;
    }

	// update response data
	// asn[5]
    public void SetRspASN(byte[] a_asn) {

    	if (rspAsn != null) {
    		System.arraycopy(a_asn, 0, rspAsn, 0, 5);
    	}
    }

    public byte[] GetRspASN() {

    	return rspAsn;
    }


    public Cmd65526(boolean a_req) {
    	super();

        cmdId = (char) 65526;
        req = a_req;

        // Only the array for the chosen direction is allocated; the other stays null. cmdLength is fixed:
        // 5 for the ASN alone, 6 for the response code plus the ASN.
        if (a_req) {
            cmdLength = 5;
            asn = new byte[5];
        } else {
            cmdLength = 6;
            rspAsn = new byte[5];
        }
    }

	@Override
	public String GenerateReqPayload() {

         // Emits 10 hex characters for the 5 bytes, which matches the fixed cmdLength of 5.
         return Converter.ByteArrayToHexString(asn);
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

         // ASN (5 bytes)
         cmdInfo += Converter.ByteArrayToHexString(rspAsn);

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

	         // ASN (5 bytes)
	         byte[] tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(2, 12));
	         // rspCode is assigned before this point. So if the string is long enough for the code
	         // but too short for the ASN, the new code stays alongside the old ASN once the
	         // exception is logged.
	         System.arraycopy(tmpByteArray, 0, rspAsn, 0, 5);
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
	         // ASN (5 bytes)
	         byte[] tmpByteArray = Converter.HexStringToByte(cmdInfo.substring(0, 10));
	         // Only hex characters 0 to 10 are read, and anything after them is ignored.
	         System.arraycopy(tmpByteArray, 0, asn, 0, 5);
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

		// cmdLength is not recomputed, so the length byte is always the one the constructor fixed
		// for this direction.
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
