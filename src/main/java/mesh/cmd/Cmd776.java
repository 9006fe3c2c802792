/*
 * Models command 0x0308, a request with no payload whose response reports a code byte and a
 * 32-byte network tag. Frames are hex strings of cmdId, cmdLength and payload. cmdLength is fixed
 * by the constructor at 0 for a request and 33 (1 + 32) for a response. The response tag lives in
 * one 32-byte array that the setter and the parser overwrite in place, and only the response side
 * is parsed.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd776 extends CmdInfo{

    private static final Logger logger = Logger.getLogger(Cmd776.class.getName());

    private byte rspCode;
    /**
     * Allocated once; GetRspNetworkTag returns this array itself, so edits through it show up in
     * the next payload.
     */
    private byte[] rspNetworkTag;

    public Cmd776(boolean isReq){
        super();
        cmdId=(char) 0X0308;
        this.req = isReq;
        rspNetworkTag = new byte[32];
        if(isReq)
            cmdLength = 0x00; //0
        else
            cmdLength = 0X21;//33
    }

    public void SetRspNetworkTag(byte[] rspNetworkTag) {
        // Inputs that are not exactly 32 bytes are ignored without notice.
        if (rspNetworkTag.length == 32) {
            for (int i=0; i<32; i++) {
                this.rspNetworkTag[i] = rspNetworkTag[i];
            }
        }
    }

    public byte[] GetRspNetworkTag() {
        return rspNetworkTag;
    }

    //request
    @Override
    public String GenerateReqPayload(){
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
        rspPayload.append(Converter.ByteArrayToHexString(rspNetworkTag));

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
            // Code is at hex 0-1 and the tag at 2-65. A string of 2 to 65 characters updates the
            // code but fails at the tag substring, leaving the tag unchanged.
            rspCode = Converter.HexStringToByte(rspPayload.substring(0, 2))[0];
            byte[] tmpNetworkTag
                    = Converter.HexStringToByte(rspPayload.substring(2, 66));
            for (int i=0; i<32; i++) {
                rspNetworkTag[i] = tmpNetworkTag[i];
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException ex) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    /**
     * The request carries nothing (cmdLength 0), so there is nothing to read.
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
        if(req == true){
            return GenerateReqPayload();
        }
        else{
            return GenerateRspPayload();
        }
    }
}
