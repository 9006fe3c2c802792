/*
 * Encodes and decodes a command that carries a device number. The request holds two device bytes.
 * The response holds a one-byte result code, followed by two device bytes only when that code is
 * zero. The parse methods decode hex strings into the fields, and the generate methods write the
 * fields back out, wrapping each payload with the command ID and a one-byte length. The req flag
 * set at construction decides whether toString and toPurePayloadString emit the request form or
 * the response form.
 */
package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64004 extends CmdInfo {

	private static final Logger logger = Logger.getLogger(Cmd64004.class.getName());

	/**
	 * Device number sent in the request, filled by setDevice or ParseReqPayload.
	 */
	private int device;

	/**
	 * Zero marks success and is the only value for which rspDevice is parsed or written.
	 */
	private byte rspCode;
	private int rspDevice;

	public Cmd64004(boolean isReq) {
		this.cmdId = 0xFA04;
		this.req = isReq;
	}

	public int getDevice() {
		return device;
	}

	public void setDevice(int device) {
		this.device = device;
	}

	public byte getRspCode() {
		return rspCode;
	}

	public void setRspCode(byte rspCode) {
		this.rspCode = rspCode;
	}

	public int getRspDevice() {
		return rspDevice;
	}

	public void setRspDevice(int rspDevice) {
		this.rspDevice = rspDevice;
	}


	@Override
	public void ParseReqPayload(String reqPayload) {
		ByteBuffer buffer = ByteBuffer.wrap(Converter.HexStringToByte(reqPayload));
		try {
			byte[] d = new byte[2];
			// A payload shorter than two bytes makes buffer.get throw; the exception is logged and
			// device keeps its previous value.
			buffer.get(d);
			device = (int)Converter.TwoBytesToInt(d);
		} catch (Exception ex) {
			logger.log(Level.INFO, "ParseRspPayloadException occurs", ex);
		}
	}
	public byte[] generateReqPayload() {
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		try {
			payload.write((byte[]) Converter.IntToTwoBytes((int)device));
		} catch (Exception ex) {
			logger.log(Level.SEVERE, "generateReqPayload exception", ex);
		}
		return payload.toByteArray();
	}


	public byte[] generateReqCmd() {
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		byte[] p = generateReqPayload();
		// The length counts payload bytes only, not the ID or itself. It is narrowed to a byte,
		// and the write(int) below emits just its low eight bits.
		cmdLength = (byte)p.length;
		try {
			payload.write(Converter.CharToByteArray((char) cmdId));
			payload.write(cmdLength);
			payload.write(p);
		} catch (Exception ex) {
			logger.log(Level.SEVERE, "generateReqCmd exception", ex);
		}
		return payload.toByteArray();
	}
	
	@Override
	public byte[] GenerateReqCmdByteArray() {
		return generateReqCmd();
	}



    @Override
    public void ParseRspPayload(String rspPayload) {
        ByteBuffer buffer = ByteBuffer.wrap(Converter.HexStringToByte(rspPayload));
        try {
            rspCode = buffer.get();
            // the device bytes only follow a successful response code
            if (rspCode != 0) {
                // Returning early leaves rspDevice at its previous value.
                return;
            }
            byte[] d = new byte[2];
            buffer.get(d);
            rspDevice = (int)Converter.TwoBytesToInt(d);
        } catch (Exception ex) {
            logger.log(Level.INFO, "ParseRspPayloadException occurs", ex);
        }
    }

    public byte[] generateRspPayload() {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        try {
            payload.write(rspCode);
            // For a failure code the payload is just that one byte, so code 1 gives hex 01 and a
            // length byte of 1; only code 0 appends the device bytes.
            if (rspCode != 0) {
                return payload.toByteArray();
            }
            payload.write((byte[]) Converter.IntToTwoBytes((int)rspDevice));
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "generateRspPayload exception", ex);
        }
        return payload.toByteArray();
    }

    public byte[] generateRspCmd() {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        byte[] p;
        p = generateRspPayload();
        cmdLength = (byte)p.length;
        try {
            payload.write(Converter.CharToByteArray((char) cmdId));
            payload.write(cmdLength);
            payload.write(p);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "generateRspCmd exception", ex);
        }
        return payload.toByteArray();
    }
    
	@Override
	public byte[] GenerateRspCmdByteArray() {
		return generateRspCmd();
	}

    @Override
    public String toString() {
        // Picks the full encoding for the role set in the constructor; toPurePayloadString makes
        // the same choice without the ID and length header.
        if (req) {
            return Converter.ByteArrayToHexString(generateReqCmd());
        } else {
            return Converter.ByteArrayToHexString(generateRspCmd());
        }
    }
    
    


    @Override
    public String toPurePayloadString() {
        if (req) {
            return Converter.ByteArrayToHexString(generateReqPayload());
        } else {
            return Converter.ByteArrayToHexString(generateRspPayload());
        }
    }
}
