package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Both directions are fixed width: a 4 byte request and a 10 byte response, written and read in
 * the order of the header comment.
 */
public class Cmd770 extends CmdInfo {

    /*
     * Command 770.
     *
     * Request payload:
     *      bytes 0-3: request value
     *
     * Response payload:
     *      byte 0:    response code
     *      bytes 1-4: response value 1
     *      bytes 5-8: response value 2
     *      byte 9:    response value 3
     * */

    private static final Logger logger = Logger.getLogger(Cmd770.class.getName());

    //request members.
    //request value.
    private int reqValue;


    //response members.
    //response code for Command 770 Response.
    private byte rspCode;
    //response value 1 for Command 770 Response.
    private int rspValue1;
    //response value 2 for Command 770 Response.
    private int rspValue2;
    //response value 3 for Command 770 Response.
    private byte rspValue3;


    //CmdInfo, inherit cmdId, cmdLength, req from super class.
    public Cmd770(boolean isRequestedCmd) {
        this.cmdId = ((char) 770);
        //command is requested or a response.
        this.req = isRequestedCmd;
        // 4 is the request payload size, one int. 10 = 1 + 4 + 4 + 1 for the response.
        if(isRequestedCmd){
            this.cmdLength = ((byte) 4);
        }else{
            this.cmdLength = ((byte) 10);
        }
    }

    //Generate payload for Command 770 Request.
    @Override
    public String GenerateReqPayload(){
        String payload = "";
        payload += Converter.IntToHexString(reqValue);
        return payload;
    }

    //Generate real command for Command 770 Request.
    @Override
    public String GenerateReqCmd(){
        String cmd = "";
        cmd += Converter.CharToHexString(this.cmdId);
        cmd += Converter.ByteToHexString(this.cmdLength);
        cmd += GenerateReqPayload();
        return cmd;
    }

    //Generate real byte array command for Command 770 Request.
    @Override
    public byte[] GenerateReqCmdByteArray(){
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    //Generate real payload for Command 770 Response.
    @Override
    public String GenerateRspPayload(){
        String payload = "";
        payload += Converter.ByteToHexString(this.rspCode);
        // rspValue1 must be written before rspValue2, because ParseRspPayload takes the first int
        // of its slice as rspValue1.
        payload += Converter.IntToHexString(this.rspValue1);
        payload += Converter.IntToHexString(this.rspValue2);
        payload += Converter.ByteToHexString(this.rspValue3);
        return payload;
    }

    //Generate real command for Command 770 Response.
    @Override
    public String GenerateRspCmd(){
        String cmd = "";
        cmd += Converter.CharToHexString(this.cmdId);
        cmd += Converter.ByteToHexString(this.cmdLength);
        cmd += GenerateRspPayload();
        return cmd;
    }

    //Generate real command and return it in byte array format.
    @Override
    public byte[] GenerateRspCmdByteArray(){
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    //Parse payload for the response.
    @Override
    public void ParseRspPayload(String payload){
        String substring = "";

        // A short payload fills the fields up to the failure, keeps earlier values for the rest,
        // and only logs. A null payload throws NullPointerException, which is not caught.
        try {
            // Offsets are in hex digits, two per byte: 0-2 code, 2-18 two ints, 18-20 the last
            // byte. That is 20 digits in all, and extra digits are ignored.
            substring = payload.substring(0, 2);
            byte[] resParse0 = Converter.HexStringToByte(substring);
            this.rspCode = resParse0[0];

            substring = payload.substring(2, 18);
            int[] resParse1 = Converter.HexStringToInt(substring);
            this.rspValue1 = resParse1[0];
            this.rspValue2 = resParse1[1];

            substring = payload.substring(18, 20);
            byte[] resParse2 = Converter.HexStringToByte(substring);
            this.rspValue3 = resParse2[0];

        }catch(ArrayIndexOutOfBoundsException e){
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }catch(StringIndexOutOfBoundsException e){
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    //Parse payload for the request.
    @Override
    public void ParseReqPayload(String payload){
        String substring = "";

        try {
            // Only the first 8 hex digits, one int, are read. Fewer digits leave reqValue
            // unchanged and the error is logged.
            substring = payload.substring(0, 8);
            int[] resParse0 = Converter.HexStringToInt(substring);
            this.reqValue = resParse0[0];
        }catch(ArrayIndexOutOfBoundsException e){
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }catch(StringIndexOutOfBoundsException e){
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    //print out representation of this command object.
    @Override
    public String toString(){
        if(this.req){
            return GenerateReqCmd();
        }else{
            return GenerateRspCmd();
        }
    }

    //return pure payload string based on req (req is true, generate request payload, otherwise, generate response payload command).
    @Override
    public String toPurePayloadString(){
        if(this.req){
            return GenerateReqPayload();
        }else{
            return GenerateRspPayload();
        }
    }
};
