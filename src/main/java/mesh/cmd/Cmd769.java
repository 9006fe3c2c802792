package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * The request is empty. The response is fixed width: 15 bytes, or 30 hex digits, in the order of
 * the header comment. Writer and parser must keep that order in step.
 */
public class Cmd769 extends CmdInfo {

    /*
     * Command 769: Network Status.
     *
     * No Request Data.
     *
     * Response payload:
     *      byte 0:      response code
     *      byte 1:      wireless mode
     *      bytes 2-3:   join status
     *      byte 4:      num available neighbor
     *      byte 5:      num ADV recv
     *      byte 6:      num join attempt
     *      bytes 7-10:  join retry timer
     *      bytes 11-14: network search timer
     * */

    private static final Logger logger = Logger.getLogger(Cmd769.class.getName());

    //response members.
    //response code for Response Network Status Command, reuse this data member for Get and Set.
    private byte rspCode;
    //response wireless mode for Response Network Status Command, reuse this data member for Get and Set.
    private byte rspWirelessMode;
    //response Join Status for Response Network Status Command, reuse this data member for Get and Set.
    private char rspJoinStatus;
    //response number of available neighbor for Response Network Status Command, reuse this data member for Get and Set.
    private byte rspNumAvailableNeighbor;
    //response number of ADV recv for Response Network Status Command, reuse this data member for Get and Set.
    private byte rspNumAdvRecv;
    //response number of join attempt for Response Network Status Command, reuse this data member for Get and Set.
    private byte rspNumJoinAttempt;
    //response join retry timer for Response Network Status Command, reuse this data member for Get and Set.
    private int rspJoinRetryTimer;
    //response network search timer for Response Network Status Command, reuse this data member for Get and Set.
    private int rspNwkSearchTimer;

    //set rsp network search timer for Response of Network Status Command, Set and Get.
    public void SetRspNwkSearchTimer(int rspNwkSearchTimer){this.rspNwkSearchTimer = rspNwkSearchTimer;}
    //get rsp network search timer.
    public int GetRspNwkSearchTimer(){return this.rspNwkSearchTimer;}
    //set rsp Join Retry Timer for Response of Network Status Command, Set and Get.
    public void SetRspJoinRetryTimer(int rspJoinRetryTimer){this.rspJoinRetryTimer = rspJoinRetryTimer;}
    //get rsp Join Retry Timer.
    public int GetRspJoinRetryTimer(){return this.rspJoinRetryTimer;}
    //set rsp Number of join attempt for Response of Network Status Command, Set and Get.
    public void SetRspNumJoinAttempt(byte rspNumJoinAttempt){this.rspNumJoinAttempt = rspNumJoinAttempt;}
    //get rsp Number of join attempt.
    public byte GetRspNumJoinAttempt(){return this.rspNumJoinAttempt;}
    //set rsp Number of ADV Recv for Response of Network Status Command, Set and Get.
    public void SetRspNumAdvRecv(byte rspNumAdvRecv){this.rspNumAdvRecv = rspNumAdvRecv;}
    //get rsp Number of ADV recv.
    public byte GetRspNumAdvRecv(){return this.rspNumAdvRecv;}
    //set rsp Number of available neighbor for Response of Network Status Command, Set and Get.
    public void SetRspNumAvailableNeighbor(byte rspNumAvailableNeighbor){this.rspNumAvailableNeighbor = rspNumAvailableNeighbor;}
    //get rsp Number of available neighbor.
    public byte GetRspNumAvailableNeighbor(){return this.rspNumAvailableNeighbor;}
    //set rsp join status for Response of Network Status Command, Set and Get.
    public void SetRspJoinStatus(char rspJoinStatus){this.rspJoinStatus = rspJoinStatus;}
    //get rsp join status.
    public char GetRspJoinStatus(){return this.rspJoinStatus;}
    //set rsp wireless mode for Response of Network Status Command, Set and Get.
    public void SetRspWirelessMode(byte rspWirelessMode){this.rspWirelessMode = rspWirelessMode;}
    //get rsp wireless mode.
    public byte GetRspWirelessMode(){return this.rspWirelessMode;}
    //set rsp Code for Response of Network Status Command, Set and Get.
    public void SetRspCode(byte rspCode){this.rspCode = rspCode;}
    //get rsp Code.
    public byte GetRspCode(){return this.rspCode;}

    //CmdInfo, inherit cmdId, cmdLength, req from super class.
    public Cmd769(boolean isRequestedCmd) {
        this.cmdId = ((char) 769);
        //command is requested or a response.
        this.req = isRequestedCmd;
        // 0 matches the empty request. 15 = 1 + 1 + 2 + 1 + 1 + 1 + 4 + 4, the response payload
        // size.
        if(isRequestedCmd){
            this.cmdLength = ((byte) 0);
        }else{
            this.cmdLength = ((byte) 15);
        }
    }

    //Generate payload for Network Status Request.
    //Request has no payload, no need to do anything.
    @Override
    public String GenerateReqPayload(){
        String payload = "";
        return payload;
    }

    //Generate real command for Network Status Request.
    @Override
    public String GenerateReqCmd(){
        String cmd = "";
        cmd += Converter.CharToHexString(this.cmdId);
        cmd += Converter.ByteToHexString(this.cmdLength);
        cmd += GenerateReqPayload();
        return cmd;
    }

    //Generate real byte array command for Network Status Request.
    @Override
    public byte[] GenerateReqCmdByteArray(){
        return Converter.HexStringToByte(GenerateReqCmd());
    }

    //Generate real payload for Network Status Response.
    @Override
    public String GenerateRspPayload(){
        String payload = "";
        payload += Converter.ByteToHexString(this.rspCode);
        payload += Converter.ByteToHexString(this.rspWirelessMode);
        // The join status is a char, so it takes two bytes here and four hex digits when parsed
        // back.
        payload += Converter.CharToHexString(this.rspJoinStatus);
        payload += Converter.ByteToHexString(this.rspNumAvailableNeighbor);
        payload += Converter.ByteToHexString(this.rspNumAdvRecv);
        payload += Converter.ByteToHexString(this.rspNumJoinAttempt);
        // Each timer is an int, four bytes. The join retry timer must come before the network
        // search timer, because the parser reads them in that order.
        payload += Converter.IntToHexString(this.rspJoinRetryTimer);
        payload += Converter.IntToHexString(this.rspNwkSearchTimer);
        return payload;
    }

    //Generate real command for Network Status Response.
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

    //Parse payload for the response with Network Status.
    @Override
    public void ParseRspPayload(String payload){
        String substring = "";

        // Fields are assigned in order. A short payload therefore leaves the fields before the
        // failure updated and the rest at their earlier values, and the exception is only logged.
        // Digits past 30 are ignored. A null payload throws NullPointerException from substring,
        // which is not caught.
        try {
            // Offsets are in hex digits, two per byte: 0-4 code and wireless mode, 4-8 join
            // status, 8-14 the three counters, 14-30 both timers. Each slice must decode to at
            // least as many elements as are indexed below.
            substring = payload.substring(0, 4);
            byte[] resParse0 = Converter.HexStringToByte(substring);
            this.rspCode = resParse0[0];
            this.rspWirelessMode = resParse0[1];

            substring = payload.substring(4, 8);
            char[] resParse1 = Converter.HexStringToChar(substring);
            this.rspJoinStatus = resParse1[0];

            substring = payload.substring(8, 14);
            byte[] resParse2 = Converter.HexStringToByte(substring);
            this.rspNumAvailableNeighbor = resParse2[0];
            this.rspNumAdvRecv = resParse2[1];
            this.rspNumJoinAttempt = resParse2[2];

            substring = payload.substring(14, 30);
            // 16 hex digits give two ints: the join retry timer first, then the network search
            // timer.
            int[] resParse3 = Converter.HexStringToInt(substring);
            this.rspJoinRetryTimer = resParse3[0];
            this.rspNwkSearchTimer = resParse3[1];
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
