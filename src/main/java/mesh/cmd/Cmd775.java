/*
 * Models command 0x0307, which sends a network tag in the request and returns a code byte plus a
 * tag in the response. Both tags live in fixed arrays created by the constructor. The setters and
 * parsers only overwrite these arrays element by element and never replace them. Frames are hex
 * strings of cmdId, cmdLength and payload, and the parsers read fixed hex windows back into the
 * same arrays.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * The request carries a 32-byte network tag, and the response adds a leading code byte, hence cmdLength of
 * 32 and 33.
 */
public class Cmd775 extends CmdInfo{
    private static final Logger logger = Logger.getLogger(Cmd775.class.getName());

    private byte rspCode;
    /**
     * Both arrays are exposed directly by the getters, so a caller that modifies a returned array
     * changes the next payload built.
     */
    private byte[] networkTag;
    private byte[] rspNetworkTag;
    public Cmd775(boolean isReq){
        super();
        cmdId=(char) 0X0307;
        this.req = isReq;
        networkTag = new byte[32];
        rspNetworkTag = new byte[32];
        if(isReq)
            cmdLength = 0x20; //32
        else
            cmdLength = 0X21;//33
    }

    public void SetNetworkTag(byte[] networkTag){
        // Arrays of any other length are ignored without notice and the previous tag stays; a
        // 16-byte argument, for instance, changes nothing.
        if (networkTag.length == 32) {
            // Copied element by element, so later changes to the caller's array do not reach this
            // object.
            for (int i=0; i<32; i++) {
                this.networkTag[i] = networkTag[i];
            }
        }
    }

    public byte[] GetNetworkTag() {
        return networkTag;
    }

    public void SetRspNetworkTag(byte[] rspNetworkTag) {
        if (rspNetworkTag.length == 32) {
            // Same 32-byte length check and element-wise copy as SetNetworkTag.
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
        payload.append(Converter.ByteArrayToHexString(networkTag));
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
            rspCode = Converter.HexStringToByte(rspPayload.substring(0, 2))[0];
            // Hex characters 2-65 are the 64 digits of the tag. A string of 2 to 65 characters
            // fails here, after the code has already been updated.
            byte[] tmpNetworkTag
                    = Converter.HexStringToByte(rspPayload.substring(2, 66));
            // If the decoded array is shorter than 32 bytes, the copy stops at its end with
            // ArrayIndexOutOfBoundsException, and the leading bytes are already replaced.
            for (int i=0; i<32; i++) {
                rspNetworkTag[i] = tmpNetworkTag[i];
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException ex) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }
    @Override
    public void ParseReqPayload(String reqPayload){
        try {
            // The request has no code byte, so the tag starts at character 0 and spans 64
            // characters; a shorter string throws before any byte is copied.
            byte[] tmpNetworkTag
                    = Converter.HexStringToByte(reqPayload.substring(0, 64));

            for (int i=0; i<32; i++) {
                networkTag[i] = tmpNetworkTag[i];
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            logger.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        } catch (StringIndexOutOfBoundsException ex) {
            logger.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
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
