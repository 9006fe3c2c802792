package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Request and response fields share one object. The flag set in the constructor picks which one
 * toString and toPurePayloadString produce.
 */
public class Cmd76 extends CmdInfo {

    /*
     * Command 76 ('L').
     *
     * Request has no payload.
     *
     * Response payload:
     *      byte 0: response code
     *      byte 1: lock status
     * */

    private static final Logger logger = Logger.getLogger(Cmd76.class.getName());

    //for request should have no private member variable for command 76

    //Response members.
    //Response code.
    private byte rspCode;
    //Lock Status.
    private byte lockStatus;

    //CmdInfo(Identity), inherit cmdId, cmdLength, req from super class.
    public Cmd76(boolean isRequestedCmd) {
        this.cmdId = ((char) 76);
        //command is requested or a response.
        this.req = isRequestedCmd;
        if(isRequestedCmd){
            this.cmdLength = ((byte) 0);
        }else{
            // 2 matches the response payload: one byte of response code and one byte of lock
            // status.
            this.cmdLength = ((byte) 2);
        }
    }

    //set Rsp Code for Command 76 Response.
    public void SetRspCode(byte rspCode){
        this.rspCode = rspCode;
    }
    //get Rsp Code.
    public byte GetRspCode(){
        return this.rspCode;
    }
    //get Lock Status.
    public byte GetLockStatus(){return this.lockStatus;}

    //set Lock Status, the second field in response payload.
    public void SetLockStatus(byte lockStatus){
        this.lockStatus = lockStatus;
    }

    //Generate payload for Command 76 Request.
    //Request has no payload, no need to do anything.
    @Override
    public String GenerateReqPayload(){
        String payload = "";
        return payload;
    }

    //Generate real command for Command 76 Request.
    @Override
    public String GenerateReqCmd(){
        String cmd = "";
        // The payload is appended last. Here it is empty, so the request is only the two header
        // values.
        cmd += Converter.CharToHexString(this.cmdId);
        cmd += Converter.ByteToHexString(this.cmdLength);
        cmd += GenerateReqPayload();
        return cmd;
    }

    //Generate real byte array command for Command 76 Request.
    @Override
    public byte[] GenerateReqCmdByteArray(){
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    //Generate hex representation payload for Command 76 Response.
    @Override
    public String GenerateRspPayload(){
        String payload = "";
        payload += Converter.ByteToHexString(this.rspCode);
        payload += Converter.ByteToHexString(this.lockStatus);
        return payload;
    }

    //Generate real command for Command 76 Response.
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

    //Parse payload for the response with Lock Status.
    @Override
    public void ParseRspPayload(String payload){
        // The payload is hex text, two digits per byte. Only the first two bytes are read and any
        // further bytes are ignored. If only one byte is present, rspCode is set, lockStatus keeps
        // its earlier value, and the index exception is logged rather than thrown.
        try {
            byte[] payloadByteArray = Converter.HexStringToByte(payload);
            this.rspCode = payloadByteArray[0];
            this.lockStatus = payloadByteArray[1];
        }catch(ArrayIndexOutOfBoundsException e){
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }catch(StringIndexOutOfBoundsException e){
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    //Parse payload for the request with no payload. Nothing can be done, but override the method here.
    @Override
    public void ParseReqPayload(String payload){}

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
