/*
 * Builds and reads the hex-string form of command 53 (0x35), which sends a DV code and a DV units
 * code; its response repeats both after a response code. Request values live in dvc and dvuc and
 * response values in rspDVC and rspDVUC. Nothing copies one pair into the other, so a caller
 * building a response must set the rsp fields itself. The frame is id, length and payload, and the
 * req flag chosen in the constructor picks which half toString and toPurePayloadString emit.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/*
 * HART
 * CMD 53: Write DV Units Code
 * 
 * REQ :   DV Code (byte)
 *         DV Units Code (byte)
 * RSP :   Response Code (byte)
 *         DV Code (byte)
 *         DV Units Code (byte)
 */
public class Cmd53 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd53.class.getName());

    /**
     * Constructor
     */
    public Cmd53 (boolean req) {
        this.cmdId = (char) 0x35; // 0x35 53
        this.req = req;
        if (req) {
            // 2 and 3 are payload byte counts: dvc and dvuc for a request, plus the response code
            // for a response.
            this.cmdLength = (byte)0x02;
        } else {
            this.cmdLength = (byte) 0x03;
        }
    }
    

    /**
     * Response Code
     */
    private byte rspCode;
    public void SetRspCode (byte rspCode) {
        this.rspCode = rspCode;
    }
    public byte GetRspCode () {
        return this.rspCode;
    }

    /**
     * DV Code
     */
    private byte dvc;
    public byte GetDVC () {
        return this.dvc;
    }
    public void SetDVC (byte dvc) {
        this.dvc = dvc;
    }

    /**
     * Response DV Code
     */
    private byte rspDVC;
    public byte GetRspDVC () {
        return this.rspDVC;
    }
    public void SetRspDVC (byte rspDVC) {
        this.rspDVC = rspDVC;
    }

    /**
     * DV Units Code
     */
    private byte dvuc;
    public byte GetDVUC () {
        return this.dvuc;
    }
    public void SetDVUC (byte dvuc) {
        this.dvuc = dvuc;
    }

    /**
     * Response DV Units Code
     */
    private byte rspDVUC;
    public byte GetRspDVUC () {
        return this.rspDVUC;
    }
    public void SetRspDVUC (byte rspDVUC) {
        this.rspDVUC = rspDVUC;
    }
    
    @Override
    public String GenerateReqPayload () {
        String strPayload = "";

        // dvc before dvuc; ParseReqPayload reads them back from bytes 0 and 1 in this order, so
        // the two methods must change together.
        strPayload += Converter.ByteToHexString(dvc);
        strPayload += Converter.ByteToHexString(dvuc);

        return strPayload;
    }

    @Override
    public String GenerateReqCmd () {
        String strCmd = "";

        strCmd += Converter.CharToHexString(cmdId);
        strCmd += Converter.ByteToHexString(cmdLength);
        // The length byte is the fixed value from the constructor, not measured from the payload,
        // so adding a field means updating both places.
        strCmd += GenerateReqPayload();

        return strCmd;
    }

    @Override
    public byte[] GenerateReqCmdByteArray () {
        return Converter.HexStringToByte(GenerateReqCmd());
    }   
    
    @Override
    public String GenerateRspPayload () {
        String strPayload = "";

        // Code, DVC and DVUC sit at bytes 0, 1 and 2, the positions ParseRspPayload reads.
        strPayload += Converter.ByteToHexString(this.rspCode);
        strPayload += Converter.ByteToHexString(this.rspDVC);
        strPayload += Converter.ByteToHexString(rspDVUC);

        return strPayload;
    }

    @Override
    public String GenerateRspCmd () {

        String strCmd = "";

        strCmd += Converter.CharToHexString(cmdId);
        strCmd += Converter.ByteToHexString(cmdLength);
        strCmd += GenerateRspPayload();

        return strCmd;
    }

    @Override
    public byte[] GenerateRspCmdByteArray () {
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    @Override
    public void ParseReqPayload (String str) {

        try {
            // On a one-byte input dvc is updated but dvuc keeps its old value; the exception is
            // only logged at INFO.
            byte[] buf = Converter.HexStringToByte(str);

            this.dvc = buf[0];
            this.dvuc = buf[1];
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseRspPayload (String str) {
        try {
            // Extra bytes past index 2 are ignored. Missing ones stop the fill part-way, as in
            // ParseReqPayload.
            byte[] buf = Converter.HexStringToByte(str);

            this.rspCode = buf[0];
            this.rspDVC = buf[1];
            this.rspDVUC = buf[2];
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public String toString () {
        if ( this.req ) {  // request
            return GenerateReqCmd();
        } else {  // response
            return GenerateRspCmd();
        }
    }

    @Override
    public String toPurePayloadString () {
        if ( this.req ) {
            return GenerateReqPayload();
        } else {
            return GenerateRspPayload();
        }
    }

}
