/*
 * Builds and reads the hex form of a command with an empty request and a two-byte response holding
 * a code and rspTtl. The constructor flag picks the request or response form for toString and
 * toPurePayloadString. cmdLength is 0 or 2, and no method changes it afterwards.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd808 extends CmdInfo {
    private static final Logger logger = Logger.getLogger(Cmd808.class.getName());

    private byte rspCode;
    private byte rspTtl;


    public void SetRspTTL(byte t_l){
        rspTtl = t_l;
    }

    public byte GetRspTTL(){
        return rspTtl;
    }


    public byte GetRspCode(){
        return rspCode;
    }

    public void SetRspCode(byte rspC){
        rspCode = rspC;
    }

    public Cmd808(boolean isReq){
        cmdId = 0x0328;
        req = isReq;
        if(isReq)
            cmdLength = 0;
        else
            cmdLength = 2;
    }

    /**
     * Empty, so the request text is only cmdId followed by a cmdLength of 0.
     */
    public String GenerateReqPayload() {
        String str="";
        return str;
    }
    public String GenerateReqCmd() {
        String str="";

        str+=Converter.CharToHexString(cmdId);
        str+=Converter.ByteToHexString(cmdLength);
        str+=GenerateReqPayload();

        return str;
    }
    public byte[] GenerateReqCmdByteArray() {
        return Converter.HexStringToByte(GenerateReqCmd());
    }
    /**
     * Writes the code first, then rspTtl, in the order ParseRspPayload reads them.
     */
    public String GenerateRspPayload() {
        String str = "";

        str+=Converter.ByteToHexString(rspCode);
        str+=Converter.ByteToHexString(rspTtl);

        return str;
    }
    public String GenerateRspCmd() {
        String str="";

        str+=Converter.CharToHexString(cmdId);
        str+=Converter.ByteToHexString(cmdLength);
        str+=GenerateRspPayload();
		
        return str; 

    }
    public byte[] GenerateRspCmdByteArray() {
        return Converter.HexStringToByte(GenerateRspCmd());
    }
    /**
     * Takes the first four hex characters. A shorter string is only logged, and both fields keep
     * their previous values. Unlike the variable-length responses, nothing here touches cmdLength.
     */
    public void ParseRspPayload(String Rsp) {
        try {
            byte[] byteArray;
            String strSeg;

            strSeg = Rsp.substring(0, 4);
            byteArray = Converter.HexStringToByte(strSeg);

            rspCode = byteArray[0];
            rspTtl = byteArray[1];

        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException e) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }
    /**
     * Left empty because there is no request payload to read.
     */
    public void ParseReqPayload(String Req) {

    }

    public String toString() {
        if (req)
            return GenerateReqCmd();
        else
            return GenerateRspCmd();
    }

    /**
     * Returns only the payload text, without the cmdId and cmdLength header that toString adds.
     */
    public String toPurePayloadString() {
        if (req)
            return GenerateReqPayload();
        else
            return GenerateRspPayload();
    }

}
