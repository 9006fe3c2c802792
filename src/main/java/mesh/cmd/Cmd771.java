/*
 * Holds the fields of command 0x0303 for both directions and turns them into hex-string frames or
 * reads them back from hex payloads. A frame is the hex of cmdId, then cmdLength, then the
 * payload. The request payload is a join-mode byte and a four-byte join-shed time, and the
 * response puts a code byte in front of these. The optional max-retries byte is shared by both
 * sides: setting or parsing it once appends it to whichever payload is built and raises cmdLength
 * by one, and nothing here ever clears it. The constructor flag fixes which side toString and
 * toPurePayloadString render.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd771 extends CmdInfo{
    private static final Logger logger = Logger.getLogger(Cmd771.class.getName());

    private byte joinMode;
    private int joinShedTime;
    private byte maxJoinRetries;
    /**
     * Starts false and, once true, stays true; when it turns true, cmdLength has already been
     * raised for the retries byte.
     */
    private boolean maxJoinRetriesSet = false;

    private byte rspCode;
    private byte rspJoinMode;
    private int rspJoinShedTime;

    public void SetJoinShedTime(int joinShedTime){
        this.joinShedTime=joinShedTime;
    }
    public int GetJoinShedTime(){
        return joinShedTime;
    }

    public void SetRspJoinShedTime(int joinShedTime){
        this.rspJoinShedTime=joinShedTime;
    }
    public int GetRspJoinShedTime(){
        return rspJoinShedTime;
    }

    public void SetJoinMode(byte joinMode){
        this.joinMode=joinMode;
    }
    public byte GetJoinMode(){
        return joinMode;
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

    public boolean hasMaxJoinRetries(){
        return maxJoinRetriesSet;
    }

    public byte GetMaxJoinRetries(){
        return maxJoinRetries;
    }

    public void SetMaxJoinRetries(byte maxJoinRetries) {
        this.maxJoinRetries = maxJoinRetries;
        // The guard raises cmdLength only on the first call, matching the single extra byte the payloads
        // gain.
        if(maxJoinRetriesSet == false){
            maxJoinRetriesSet = true;
            cmdLength++;
        }
    }

    public Cmd771(boolean isReq){
        super();
        cmdId=(char) 0X0303;
        this.req = isReq;
        // Base lengths count payload bytes: the request is 1 mode byte + 4 time bytes = 5, and the
        // response adds the code byte for 6. A retries byte, if set, adds one more.
        if(isReq)
            cmdLength = 0x05; //5
        else
            cmdLength = 0X06;//6
    }

    //request
    @Override
    public String GenerateReqPayload(){
        StringBuilder payload = new StringBuilder();
        payload.append(Converter.ByteToHexString(joinMode));
        // The parsers read this int back as eight hex characters, the substring(2, 10) window for
        // requests and substring(4, 12) for responses.
        payload.append(Converter.IntToHexString(joinShedTime));
        if (maxJoinRetriesSet)
            payload.append(Converter.ByteToHexString(maxJoinRetries));
        return payload.toString();
    }

    @Override
    public String GenerateReqCmd(){
        StringBuilder reqCmd = new StringBuilder();
        reqCmd.append(Converter.CharToHexString(cmdId));
        // cmdLength is written as stored, so it matches the payload on the next line only because
        // SetMaxJoinRetries and the parsers raise it together with the flag.
        reqCmd.append(Converter.ByteToHexString(cmdLength));
        reqCmd.append(GenerateReqPayload());
        return reqCmd.toString();
    }
    @Override
    public byte[] GenerateReqCmdByteArray(){
        // Goes through the hex form, so the bytes come out as cmdId, cmdLength and payload in that
        // order.
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    //response
    @Override
    public String GenerateRspPayload(){
        StringBuilder rspPayload = new StringBuilder();

        rspPayload.append(Converter.ByteToHexString(rspCode));
        rspPayload.append(Converter.ByteToHexString(rspJoinMode));
        rspPayload.append(Converter.IntToHexString(rspJoinShedTime));
        if (maxJoinRetriesSet)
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
            // The first four hex characters hold two bytes: index 0 is the code and index 1 the
            // join mode.
            byte[] bytes = Converter.HexStringToByte(rspPayload.substring(0, 4));
            rspCode = bytes[0];
            rspJoinMode = bytes[1];
            // Hex characters 4 to 11 hold the four-byte shed time.
            rspJoinShedTime = Converter.HexStringToInt(rspPayload.substring(4,
                    12))[0];
            // Anything beyond the 12 characters of the fixed part is taken as the retries byte.
            // For example, a 14-character payload on a fresh response object sets the flag and
            // moves cmdLength from 6 to 7, and a second such parse leaves it at 7.
            if (rspPayload.length() > 12) {
                maxJoinRetries = Converter.HexStringToByte(
                        rspPayload.substring(12, 14))[0];
                if (!maxJoinRetriesSet)
                    cmdLength++;
                this.maxJoinRetriesSet = true;
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            // Fields assigned before the failing substring keep their new values; a 13-character
            // payload updates code, mode and time but leaves the retries byte and the flag as they
            // were.
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException ex) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }
    @Override
    public void ParseReqPayload(String reqPayload){
        try {
            // The request has no code byte, so its layout sits two characters earlier than the
            // response: mode at 0-1, time at 2-9 and optional retries at 10-11.
            joinMode = Converter.HexStringToByte(reqPayload.substring(0, 2))[0];

            joinShedTime = Converter.HexStringToInt(reqPayload.substring(2,
                    10))[0];
            if (reqPayload.length() > 10) {
                maxJoinRetries = Converter.HexStringToByte(
                        reqPayload.substring(10, 12))[0];
                if (!maxJoinRetriesSet)
                    cmdLength++;
                this.maxJoinRetriesSet = true;
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException ex) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public String toString(){
        // req is set from the constructor flag and picks which side is rendered.
        if(req == true){
            return GenerateReqCmd();
        }
        else{
            return GenerateRspCmd();
        }
    }
    @Override
    public String toPurePayloadString(){
        // Same side choice as toString, but without the cmdId and length prefix.
        if(req == true){
            return GenerateReqPayload();
        }
        else{
            return GenerateRspPayload();
        }
    }
}
