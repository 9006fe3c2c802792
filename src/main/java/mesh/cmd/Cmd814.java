/*
 * Builds and parses one request/response command pair as hex text. The request carries a list
 * code, a read count and a start index. The response carries a status code, those same three
 * fields, a total, and a variable number of 5-byte unique IDs. The constructor picks the side and
 * sets a fixed base length, and each Generate...Cmd method puts cmdId and cmdLength in front of
 * the matching payload. On the response side the ID count sizes the array, the length and the
 * parse loop, so SetRspNumToRead or ParseRspPayload must run before IDs are stored or the response
 * is generated.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.NodeUniqueID;
import mesh.util.Converter;

/**
    Get Device Unique ID List
 */
public class Cmd814 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd814.class.getName());

    /**
     * The three request fields make up the 4-byte request payload: one byte, one byte, then a
     * two-byte char.
     */
    private byte devListCode;                                       //  Payload
    private byte numToRead;                                     //  Payload
    private char startIndex;                                        //  Payload
    
    private byte rspCode;                                           //  Payload
    private byte rspDevListCode;                                    //  Payload
    private byte rspNumToRead;                                  //  Payload
    private char rspStartIndex;                                     //  Payload
    private char rspTotalNumber;                                    //  Payload
    /**
     * Stays null until SetRspNumToRead or ParseRspPayload allocates it with one slot per ID to
     * read.
     */
    private NodeUniqueID [] rspDevUniqueIds;                           //  Payload

    public void SetDevListCode(byte devListCode)
    {
        this.devListCode = devListCode;
    }

    public byte GetDevListCode()
    {
        return this.devListCode;
    }

    public void SetNumToRead(byte numToRead)
    {
        this.numToRead = numToRead;
    }

    public byte GetNumToRead()
    {
        return this.numToRead;
    }

    public void SetStartIndex(char startIndex)
    {
        this.startIndex = startIndex;
    }

    public char GetStartIndex()
    {
        return this.startIndex;
    }

    public void SetRspDevListCode(byte devListCode)
    {
        this.rspDevListCode = devListCode;
    }

    public byte GetRspDevListCode()
    {
        return this.rspDevListCode;
    }

    /**
     * Replaces the ID array with a new empty one of this size, so call this before
     * SetRspDevUniqueID; IDs stored earlier are dropped. Each call adds 5*numToRead to cmdLength on top of
     * earlier calls.
     */
    public void SetRspNumToRead(byte numToRead)
    {
        this.rspNumToRead = numToRead;
        this.rspDevUniqueIds = new NodeUniqueID [numToRead];
        //  Each unique ID adds 5 bytes to the payload length
        this.cmdLength += (5*numToRead);
    }

    public byte GetRspNumToRead()
    {
        return this.rspNumToRead;
    }

    public void SetRspStartIndex(char startIndex)
    {
        this.rspStartIndex = startIndex;
    }

    public char GetRspStartIndex()
    {
        return this.rspStartIndex;
    }

    public void SetRspTotalNumber(char totalNumber)
    {
        this.rspTotalNumber = totalNumber;
    }

    public char GetRspTotalNumber()
    {
        return this.rspTotalNumber;
    }

    public void SetRspDevUniqueID(NodeUniqueID[] devUniqueID)
    {
        // Copies only when the given array has exactly rspNumToRead entries; any other length
        // leaves the stored IDs as they were, with no error or log.
        if (devUniqueID.length == rspNumToRead)
        {
            // While no count has been set, the array is still null and nothing is copied;
            // otherwise the references are copied slot by slot into the array that already exists.
            if (rspDevUniqueIds != null)
            {
                for (int i=0; i<devUniqueID.length; i++)
                {
                    rspDevUniqueIds[i] = devUniqueID[i];
                }
            }
        }
    }

    public NodeUniqueID [] GetRspDevUniqueID()
    {
        // Returns the internal array itself, so changing an element through it changes what
        // GenerateRspPayload writes.
        return this.rspDevUniqueIds;
    }



    public byte GetRspCode()
    {
        return this.rspCode;
    }

    public void SetRspCode(byte rspCode)
    {
        this.rspCode = rspCode;
    }

    /**
     * req keeps isReq and decides which form toString and toPurePayloadString produce.
     */
    public Cmd814(boolean isReq)
    {
        // The request payload is 1 + 1 + 2 = 4 bytes. The response base is 1 + 1 + 1 + 2 + 2 = 7
        // bytes before any IDs, which SetRspNumToRead or ParseRspPayload add on top.
        this.cmdId = 0x032E;
        this.req = isReq;
        if (isReq)
            this.cmdLength = 0x04;
        else
            this.cmdLength = 0x07;

        // Left null so that SetRspDevUniqueID copies nothing until a count has been set.
        this.rspDevUniqueIds = null;
    }

    @Override
    public String GenerateReqPayload() {
        String req = "";

        req += Converter.ByteToHexString(this.devListCode);
        req += Converter.ByteToHexString(this.numToRead);
        req += Converter.CharToHexString(this.startIndex);

        return req;
    }

    /**
     * cmdId as two bytes, then cmdLength as one byte, then the payload. A 4-byte request payload gives 7
     * bytes, 14 hex characters.
     */
    @Override
    public String GenerateReqCmd() {
        String req = "";

        req += Converter.CharToHexString(this.cmdId);
        req += Converter.ByteToHexString(this.cmdLength);
        req += this.GenerateReqPayload();

        return req;
    }

    @Override
    public byte[] GenerateReqCmdByteArray() {
        return Converter.HexStringToByte(GenerateReqCmd());
    }



    @Override
    public String GenerateRspPayload() {
        String rsp = "";

        rsp += Converter.ByteToHexString(this.rspCode);
        rsp += Converter.ByteToHexString(this.rspDevListCode);
        rsp += Converter.ByteToHexString(this.rspNumToRead);
        rsp += Converter.CharToHexString(this.rspStartIndex);
        rsp += Converter.CharToHexString(this.rspTotalNumber);
        // Writes one entry per rspNumToRead, each 5 bytes as hex; every slot up to that count must
        // already hold an ID.
        for (int i=0; i<this.rspNumToRead; i++)
        {
            String temp = Converter.ByteArrayToHexString(this.rspDevUniqueIds[i].Get5ByteUniqueID());
            rsp += temp;
        }

        return rsp;
    }

    @Override
    public String GenerateRspCmd() {
        String rsp = "";

        rsp += Converter.CharToHexString(this.cmdId);
        rsp += Converter.ByteToHexString(this.cmdLength);
        rsp += this.GenerateRspPayload();

        return rsp;
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    /**
     * Expects the payload without the cmdId/cmdLength header. Hex offsets: 0-6 code, list code and count; 6-14
     * start index and total; then 10 per ID. Three IDs need 14 + 30 = 44 characters.
     */
    @Override
    public void ParseRspPayload(String rspPayload) {
        try
        {
            int startIndex = 0;

            // The first six hex characters decode to three bytes, taken in order as code, list
            // code and count.
            String temp = rspPayload.substring(0, 6);
            byte [] temp2 = Converter.HexStringToByte(temp);
            rspCode = temp2[0];
            rspDevListCode = temp2[1];
            rspNumToRead = temp2[2];
            startIndex += 6;

            // The next eight hex characters decode to two chars: the start index first, then the
            // total.
            temp = rspPayload.substring(6, 14);
            char [] temp3 = Converter.HexStringToChar(temp);
            rspStartIndex = temp3[0];
            rspTotalNumber = temp3[1];
            startIndex += 8;

            // Rebuilds the array and resets cmdLength to the 7-byte base before adding 5 per ID,
            // so a second parse does not stack lengths. With 3 IDs, cmdLength becomes 7 + 15 = 22.
            this.rspDevUniqueIds = new NodeUniqueID [this.rspNumToRead];
            this.cmdLength = 0x07;
            this.cmdLength += (5*this.rspNumToRead);
            int count = 0;
            while (count < this.rspNumToRead)
            {
                // Each ID takes 10 hex characters. A payload shorter than the count demands ends
                // in the string exception caught below, which keeps the IDs read so far.
                temp = rspPayload.substring(startIndex, startIndex + 10);
                byte [] temp4 = Converter.HexStringToByte(temp);
                this.rspDevUniqueIds[count] = new NodeUniqueID();
                this.rspDevUniqueIds[count].Set5ByteUniqueID(temp4);
                startIndex += 10;
                count++;
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Failures are only logged; fields assigned before the failure keep their new values,
            // and the rest keep their old ones.
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException e)
        {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public void ParseReqPayload(String reqPayload) {
        try
        {
            // Request offsets: characters 0-4 hold list code and count, and 4-8 hold the start
            // index as one char, 8 characters in all.
            String temp = reqPayload.substring(0, 4);
            byte [] temp2 = Converter.HexStringToByte(temp);
            this.devListCode = temp2[0];
            this.numToRead = temp2[1];

            temp = reqPayload.substring(4, 8);
            char [] temp3 = Converter.HexStringToChar(temp);
            this.startIndex = temp3[0];
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException e)
        {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    @Override
    public String toString()
    {
        // The request form and the response form share the cmdId header and differ only in
        // cmdLength and payload.
        if (this.req)
            return GenerateReqCmd();
        else
            return GenerateRspCmd();
    }


    @Override
    public String toPurePayloadString()
    {
        if (this.req)
            return GenerateReqPayload();
        else
            return GenerateRspPayload();
    }




}
