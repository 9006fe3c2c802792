/*
 * Models command 0x0304, whose request has no payload and whose response reports a code, a join
 * mode, a four-byte join-shed time and a max-retries byte. Frames are hex strings of cmdId,
 * cmdLength and payload. The response length is fixed at 7 (1 + 1 + 4 + 1) because the retries
 * byte is always present here. Only the response side is parsed, and the constructor flag picks
 * which side toString and toPurePayloadString render.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd772 extends CmdInfo{
    private static final Logger logger = Logger.getLogger(Cmd772.class.getName());
    private byte rspCode;
    private byte rspJoinMode;
    private int rspJoinShedTime;
    /**
     * Has no setter and is filled only by ParseRspPayload, so a built response carries the byte
     * default 0 unless a payload was parsed first.
     */
    private byte maxJoinRetries;

    public void SetRspJoinShedTime(int joinShedTime){
        this.rspJoinShedTime=joinShedTime;
    }
    public int GetRspJoinShedTime(){
        return rspJoinShedTime;
    }

    public void SetRspJoinMode(byte joinMode){
        this.rspJoinMode=joinMode;
    }
    public byte GetRspJoinMode(){
        return rspJoinMode;
    }

    public void SetRspCode(byte code){
        this.rspCode=code;
    }

    public byte GetRspCode(){
        return rspCode;
    }

    public byte GetMaxJoinRetries(){
        return maxJoinRetries;
    }

    public Cmd772(boolean isReq){
        super();
        cmdId=(char) 0X0304;
        this.req = isReq;
        // A request frame is just the id and a zero length byte.
        if(isReq)
            cmdLength = 0x00; //0
        else
            cmdLength = 0X07;//7
    }

    //request
    @Override
    public String GenerateReqPayload(){
        // Always empty, so GenerateReqCmd yields only the hex of cmdId and cmdLength.
        StringBuilder payload = new StringBuilder();
        return payload.toString();
    }

    @Override
    public String GenerateReqCmd(){
        StringBuilder reqCmd = new StringBuilder();
        reqCmd.append(Converter.CharToHexString(cmdId));
        reqCmd.append(Converter.ByteToHexString(cmdLength));
        reqCmd.append(GenerateReqPayload());
        return reqCmd.toString();
    }
    @Override
    public byte[] GenerateReqCmdByteArray(){
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    //response
    @Override
    public String GenerateRspPayload(){
        StringBuilder rspPayload = new StringBuilder();

        rspPayload.append(Converter.ByteToHexString(rspCode));
        rspPayload.append(Converter.ByteToHexString(rspJoinMode));
        rspPayload.append(Converter.IntToHexString(rspJoinShedTime));
        // Written unconditionally, so the payload is always 7 bytes, matching cmdLength 7.
        rspPayload.append(Converter.ByteToHexString(maxJoinRetries));

        return rspPayload.toString();
    }
    @Override
    public String GenerateRspCmd(){
        StringBuilder rspCmd = new StringBuilder();
        rspCmd.append(Converter.CharToHexString(cmdId));
        rspCmd.append(Converter.ByteToHexString(cmdLength));
        rspCmd.append(GenerateRspPayload());
        return rspCmd.toString();
    }
    @Override
    public byte[] GenerateRspCmdByteArray(){
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    @Override
    public void ParseRspPayload(String rspPayload){
        try {
            // Characters 0-3 give code and mode, 4-11 the time and 12-13 the retries byte. A
            // shorter string stops at the first missing window, and fields already assigned keep
            // their new values.
            byte[] bytes = Converter.HexStringToByte(rspPayload.substring(0, 4));
            this.rspCode = bytes[0];
            this.rspJoinMode = bytes[1];
            this.rspJoinShedTime = Converter.HexStringToInt(
                    rspPayload.substring(4, 12))[0];
            this.maxJoinRetries = Converter.HexStringToByte(
                    rspPayload.substring(12, 14))[0];
        } catch (ArrayIndexOutOfBoundsException ex) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException ex) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }
    /**
     * The request carries no payload (cmdLength 0), so there is nothing to read.
     */
    @Override
    public void ParseReqPayload(String reqPayload){
    }

    @Override
    public String toString(){
        if(req == true){
            return GenerateReqCmd();
        }
        else{
            return GenerateRspCmd();
        }
    }
    @Override
    public String toPurePayloadString(){
        // For a request this is an empty string.
        if(req == true){
            return GenerateReqPayload();
        }
        else{
            return GenerateRspPayload();
        }
    }
}
