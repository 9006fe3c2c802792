package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.Key;
import mesh.util.Converter;

/**
 * The constructor creates both keys, so generating or parsing works before any setter is called.
 */
public class Cmd768 extends CmdInfo {

    /*
     * Command 768: Join Key.
     *
     * Request payload:
     *      bytes 0-15: join key
     *
     * Response payload:
     *      byte 0:     response code
     *      bytes 1-16: response join key
     * */

    private static final Logger logger = Logger.getLogger(Cmd768.class.getName());

    //request members.
    //join key for Request Join Key Command.
    private Key joinKey;

    //response members.
    //response Join Key for Response Join Key Command.
    private Key rspJoinKey;
    //response code for Response Join Key Command.
    private byte rspCode;

    //set Join Key for Request.
    public void SetJoinKey(Key joinKey){
        // Stores the caller's Key object itself, so later changes to that object change the next
        // payload. A null key makes GenerateReqPayload throw NullPointerException.
        this.joinKey = joinKey;
    }
    //get Join Key.
    public Key GetJoinKey(){
        return this.joinKey;
    }
    //set Join Key for Response.
    public void SetRspJoinKey(Key rspJoinKey){
        // Same rule as SetJoinKey. A null key here breaks GenerateRspPayload.
        this.rspJoinKey = rspJoinKey;
    }
    //get Join Key for Response.
    public Key GetRspJoinKey(){
        return this.rspJoinKey;
    }
    //set Rsp Code for Response Join Key Command.
    public void SetRspCode(byte rspCode){
        this.rspCode = rspCode;
    }
    //get Rsp Code.
    public byte GetRspCode(){
        return this.rspCode;
    }

    //CmdInfo, inherit cmdId, cmdLength, req from super class.
    public Cmd768(boolean isRequestedCmd) {
        this.cmdId = ((char) 768);
        //command is requested or a response.
        this.req = isRequestedCmd;
        this.joinKey = new Key();
        this.rspJoinKey = new Key();
        if(isRequestedCmd){
            // 16 and 17 equal the payload sizes: a 16 byte key for the request, and 1 + 16 bytes
            // for the response.
            this.cmdLength = ((byte) 16);
        }else{
            this.cmdLength = ((byte) 17);
        }
    }

    //Generate payload for Join Key Request.
    @Override
    public String GenerateReqPayload(){
        String payload = "";
        // For ParseReqPayload to read the same key back, this text must be 32 hex digits.
        payload += this.joinKey.toString();
        return payload;
    }

    //Generate real command for Join Key Request.
    @Override
    public String GenerateReqCmd(){
        String cmd = "";
        cmd += Converter.CharToHexString(this.cmdId);
        cmd += Converter.ByteToHexString(this.cmdLength);
        cmd += GenerateReqPayload();
        return cmd;
    }

    //Generate real byte array command for Join Key Request.
    @Override
    public byte[] GenerateReqCmdByteArray(){
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    //Generate real payload for Join Key Response.
    @Override
    public String GenerateRspPayload(){
        String payload = "";
        payload += Converter.ByteToHexString(this.rspCode);
        payload += this.rspJoinKey.toString();
        return payload;
    }

    //Generate real command for Join Key Response.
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

    //Parse payload for the response with Join Key.
    @Override
    public void ParseRspPayload(String payload){
        String substring = "";

        try {
            // Offsets are in hex digits, two per byte. Digits 0-2 hold the code and 2-34 hold the
            // 16 key bytes, and anything past 34 is ignored. With 2 to 33 digits the code is set,
            // the key stays unchanged, and the error is only logged. A null payload throws
            // NullPointerException, which is not caught.
            substring = payload.substring(0, 2);
            byte[] resParse0 = Converter.HexStringToByte(substring);
            this.rspCode = resParse0[0];

            substring = payload.substring(2, 34);
            byte[] resParse1 = Converter.HexStringToByte(substring);
            this.rspJoinKey.setKey(resParse1);
        }catch(ArrayIndexOutOfBoundsException e){
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }catch(StringIndexOutOfBoundsException e){
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    //Parse payload for the request with Join Key.
    @Override
    public void ParseReqPayload(String payload){
        String substring = "";

        try {
            // Only the first 32 hex digits are read. A shorter payload is logged and leaves the
            // key as it was.
            substring = payload.substring(0, 32);
            byte[] resParse0 = Converter.HexStringToByte(substring);
            this.joinKey.setKey(resParse0);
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
