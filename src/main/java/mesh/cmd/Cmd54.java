/*
 * Builds and reads the hex-string form of command 54 (0x36), whose request names one DV code and
 * whose response carries that variable's details. The response holds a code, the DV code, a 3-byte
 * sensor serial number, a units code, and four floats for the upper and lower limits, damping and
 * minimum span. It ends with the classification, the family and an int update period.
 * GenerateRspPayload writes the fields in one fixed order and ParseRspPayload walks a running
 * index through the decoded bytes in that same order, so the two must be changed together. The
 * request side uses only dvc; every other field is response state.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/*
 * HART
 * CMD 54: Read Device Variable Information
 * 
 * REQ :   DV Code (byte)
 * RSP :   Response Code (byte)
 *         DV Code (byte)
 *         Sensor Serial Number (byte array of 3 bytes long)
 *         Sensor Limits and Minimum Span Units Code (byte)
 *         Upper Sensor Limit (float)
 *         Lower Sensor Limit (float)
 *         Damping Value (float)
 *         Minimum Span (Float)
 *         DV Classification (Byte)
 *         Family Type (Byte)
 *         DV Update Period (Integer)
 */
public class Cmd54 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd54.class.getName());

    /**
     * Constructor
     */
    public Cmd54 (boolean req) {
        this.cmdId = (char) 0x36; // 0x36 54
        this.req = req;
        if (req) {
            this.cmdLength = (byte)0x01;
        } else {
            // 0x1c is 28: ParseRspPayload consumes 1+1+3+1+4*4+1+1 = 24 bytes before the update
            // period, leaving four for the int.
            this.cmdLength = (byte) 0x1c;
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
     * DV Code
     */
    private byte rspDVC;
    public byte GetRspDVC () {
        return this.rspDVC;
    }
    public void SetRspDVC (byte rspDVC) {
        this.rspDVC = rspDVC;
    }

    /**
     * Sensor Serial Number
     */
    private byte[] rspDVTSN = new byte[3];
    /**
     * Returns the internal array, not a copy, so writes through it change what GenerateRspPayload
     * emits.
     */
    public byte[] GetRspDVTSN () {
        return this.rspDVTSN;
    }
    public void SetRspDVTSN (byte[] rspDVTSN) {
        // Only the first three bytes are copied into the existing array. A shorter array is
        // ignored and the old serial number stays, and a null argument throws NullPointerException
        // on .length.
        if (rspDVTSN.length >= this.rspDVTSN.length)
            System.arraycopy(rspDVTSN, 0, this.rspDVTSN, 0, this.rspDVTSN.length);
    }

    /**
     * Sensor Limits and Minimum Span Units Code
     */
    private byte rspDVLSUC;
    public byte GetRspDVLSUC () {
        return this.rspDVLSUC;
    }
    public void SetRspDVLSUC (byte rspDVLSUC) {
        this.rspDVLSUC = rspDVLSUC;
    }

    /**
     * Upper Sensor Limit
     */
    private float rspDVUTL;
    public float GetRspDVUTL () {
        return this.rspDVUTL;
    }
    public void SetRspDVUTL (float rspDVUTL) {
        this.rspDVUTL = rspDVUTL;
    }

    /**
     * Lower Sensor Limit
     */
    private float rspDVLTL;
    public float GetRspDVLTL () {
        return this.rspDVLTL;
    }
    public void SetRspDVLTL (float rspDVLTL) {
        this.rspDVLTL = rspDVLTL;
    }

    /**
     * Damping Value
     */
    private float rspDVDV;
    public float GetRspDVDV () {
        return this.rspDVDV;
    }
    public void SetRspDVDV (float rspDVDV) {
        this.rspDVDV = rspDVDV;
    }
    
    /**
     * Minimum Span
     */
    private float rspDVMS;
    public float GetRspDVMS () {
        return this.rspDVMS;
    }
    public void SetRspDVMS (float rspDVMS) {
        this.rspDVMS = rspDVMS;
    }

    /**
     * DV Classification
     */
    private byte rspDVCL;
    public byte GetRspDVCL () {
        return this.rspDVCL;
    }
    public void SetRspDVCL (byte rspDVCL) {
        this.rspDVCL = rspDVCL;
    }

    /**
     * Family Type
     */
    private byte rspDVF;
    public byte GetRspDVF () {
        return this.rspDVF;
    }
    public void SetRspDVF (byte rspDVF) {
        this.rspDVF = rspDVF;
    }

    /**
     * DV Update Period
     */
    private int rspUTP;
    public int GetRspUTP () {
        return this.rspUTP;
    }
    public void SetRspUTP (int rspUTP) {
        this.rspUTP = rspUTP;
    }

    

    @Override
    public String GenerateReqPayload () {
        String strPayload = "";

        strPayload += Converter.ByteToHexString(dvc);
        
        return strPayload;
    }

    @Override
    public String GenerateReqCmd () {
        String strCmd = "";

        strCmd += Converter.CharToHexString(cmdId);
        strCmd += Converter.ByteToHexString(cmdLength);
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

        strPayload += Converter.ByteToHexString(this.rspCode);
        strPayload += Converter.ByteToHexString(this.rspDVC);
        // Writes all of rspDVTSN, which stays three bytes because the setter and the parser only
        // copy into the array created at that size.
        strPayload += Converter.ByteArrayToHexString(rspDVTSN);
        strPayload += Converter.ByteToHexString(rspDVLSUC);
        strPayload += Converter.FloatToHexString(rspDVUTL);
        strPayload += Converter.FloatToHexString(rspDVLTL);
        strPayload += Converter.FloatToHexString(rspDVDV);
        strPayload += Converter.FloatToHexString(rspDVMS);
        strPayload += Converter.ByteToHexString(rspDVCL);
        strPayload += Converter.ByteToHexString(rspDVF);
        strPayload += Converter.IntToHexString(rspUTP);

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
    public void ParseRspPayload (String str) {
        try {
            // If a read fails on a short response, fields before it are updated, the rest keep
            // their old values, and the error is only logged at INFO.
            byte[] buf = Converter.HexStringToByte(str);
            // index moves past each field as it is read; each float takes four bytes, hence the +=
            // 4 steps.
            int index = 0;
            
            this.rspCode = buf[index++];
            this.rspDVC = buf[index++];
            
            // Copies three bytes at offsets 2-4, so the units code is at 5 and the floats occupy
            // 6-9, 10-13, 14-17 and 18-21.
            System.arraycopy(buf, index, rspDVTSN, 0, rspDVTSN.length);
            index += rspDVTSN.length;
            
            this.rspDVLSUC = buf[index++];
            this.rspDVUTL = Converter.ByteArrayToFloat(buf, index);
            index += 4;
            this.rspDVLTL = Converter.ByteArrayToFloat(buf, index);
            index += 4;
            this.rspDVDV = Converter.ByteArrayToFloat(buf, index);
            index += 4;
            this.rspDVMS = Converter.ByteArrayToFloat(buf, index);
            index += 4;
            // Classification at byte 22 and family at 23; the update period int then starts at 24.
            this.rspDVCL = buf[index++];
            this.rspDVF = buf[index++];
            this.rspUTP = Converter.ByteArrayToInt(buf, index);
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload (String str) {

        try {
            // Reads just the first byte as the DV code; any further bytes are ignored.
            this.dvc = Converter.HexStringToByte(str)[0];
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
