/*
 * Models command 0x0306, which has an empty request and a response made of a code byte and two
 * 16-bit network IDs held as chars. Frames are hex strings of cmdId, cmdLength and payload.
 * cmdLength stays at the constructor's value: 0 for a request and 5 for a response (1 + 2 + 2).
 * Only the response has content to parse, and the constructor flag picks which side toString and
 * toPurePayloadString render.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd774 extends CmdInfo {

    private static final Logger logger
            = Logger.getLogger(Cmd774.class.getName());
    private byte rspCode;
    private char rspNetworkID;
    /**
     * Has no setter and is filled only by ParseRspPayload; otherwise the char default 0 is sent.
     */
    private char rspCurrentNetworkID;

    public Cmd774(boolean isReq) {
        super();
        this.cmdId = 0X0306;
        this.req = isReq;
        if (isReq) {
            cmdLength = 0;
        } else {
            cmdLength = 5;
        }
    }

    public void SetRspNetworkID(char rspNetworkID){
        this.rspNetworkID=rspNetworkID;
    }

    public char GetRspNetworkID(){
        return rspNetworkID;
    }

    public char GetRspCurrentNetworkID(){
        return rspCurrentNetworkID;
    }

    @Override
    // request
    public String GenerateReqPayload() {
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

    @Override
    // response
    public String GenerateRspPayload() {
        StringBuilder rspPayload = new StringBuilder();
        rspPayload.append(Converter.ByteToHexString(rspCode));
        // ParseRspPayload reads each ID back as four hex characters, from windows 2-5 and 6-9.
        rspPayload.append(Converter.CharToHexString(rspNetworkID));
        rspPayload.append(Converter.CharToHexString(rspCurrentNetworkID));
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
            // Layout is code at hex 0-1, network ID at 2-5 and current ID at 6-9. A short string
            // stops at the first missing window, and earlier fields keep their new values; for
            // example, 6 characters update the code and ID but not the current ID.
            rspCode = Converter.HexStringToByte(rspPayload.substring(0, 2))[0];
            rspNetworkID = Converter.HexStringToChar(
                    rspPayload.substring(2, 6))[0];
            rspCurrentNetworkID = Converter.HexStringToChar(
                    rspPayload.substring(6, 10))[0];
        } catch (ArrayIndexOutOfBoundsException ex) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException ex) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    /**
     * The request has no payload (cmdLength 0), so nothing is read.
     */
    @Override
    public void ParseReqPayload(String reqPayload){
    }

    @Override
    public String toString() {
        if (req == true) {
            return GenerateReqCmd();
        } else {
            return GenerateRspCmd();
        }
    }

    @Override
    public String toPurePayloadString() {
        if (req == true) {
            return GenerateReqPayload();
        } else {
            return GenerateRspPayload();
        }
    }
}
