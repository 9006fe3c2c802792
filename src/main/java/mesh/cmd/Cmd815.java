/*
 * Encodes and decodes a request/response pair that names one device by a list code and a 5-byte
 * unique ID. The response adds a status code and a two-byte remaining-entries count. The
 * constructor fixes the side and the payload length, and creates both NodeUniqueID holders, which
 * the parse methods fill in place. The Generate methods build hex text of cmdId, cmdLength and
 * payload, and the byte-array variants convert that same text.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.NodeUniqueID;
import mesh.util.Converter;

public class Cmd815 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd815.class.getName());

    private byte devListCode;                           //  Payload
    /**
     * Created in the constructor. ParseReqPayload writes into this object rather than replacing
     * it, so a holder passed to SetDevUniqueID is changed by a later parse.
     */
    private NodeUniqueID devUniqueId;               //  Payload

    private byte rspCode;                                       //  Payload
    private byte rspDevListCode;                                       //  Payload
    /**
     * Filled in place by ParseRspPayload in the same way, so a holder handed in through
     * SetRspDevUniqueID receives the parsed ID.
     */
    private NodeUniqueID rspDevUniqueId;                           //  Payload
    private char rspRemainingEntries;                           //  Payload

    public void SetDevListCode(byte devListCode)
    {
        this.devListCode = devListCode;
    }

    public byte GetDevListCode()
    {
        return this.devListCode;
    }

    public void SetRspDevListCode(byte devListCode)
    {
        this.rspDevListCode = devListCode;
    }

    public byte GetRspDevListCode()
    {
        return this.rspDevListCode;
    }

    public void SetDevUniqueID(NodeUniqueID devUniqueId)
    {
        this.devUniqueId = devUniqueId;
    }

    public NodeUniqueID GetDevUniqueID()
    {
        return this.devUniqueId;
    }

    public void SetRspDevUniqueID(NodeUniqueID devUniqueId)
    {
        this.rspDevUniqueId = devUniqueId;
    }

    public NodeUniqueID GetRspDevUniqueID()
    {
        return this.rspDevUniqueId;
    }

    public byte GetRspCode()
    {
        return this.rspCode;
    }

    public void SetRspCode(byte rspCode)
    {
        this.rspCode = rspCode;
    }

    public char GetRspRemainingEntries()
    {
        return this.rspRemainingEntries;
    }

    public void SetRspRemainingEntries(char rspRemainingEntries)
    {
        this.rspRemainingEntries = rspRemainingEntries;
    }


    public Cmd815(boolean isReq)
    {
        this.cmdId = 0x032F;
        this.req = isReq;
        // The request payload is 1 + 5 = 6 bytes; the response payload is 1 + 1 + 5 + 2 = 9 bytes.
        if (isReq)
            this.cmdLength = 0x06;
        else
            this.cmdLength = 0x09;

        this.devUniqueId = new NodeUniqueID();
        this.rspDevUniqueId = new NodeUniqueID();
    }

    @Override
    public String GenerateReqPayload() {
        String req = "";

        req += Converter.ByteToHexString(this.devListCode);
        // The ID adds its five bytes after the one-byte list code, for the six bytes counted in
        // cmdLength.
        req += Converter.ByteArrayToHexString(this.devUniqueId.Get5ByteUniqueID());

        return req;
    }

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
        rsp += Converter.ByteArrayToHexString(this.rspDevUniqueId.Get5ByteUniqueID());
        // The remaining-entries char goes last, after the 5-byte ID, matching the 14-18 slice that
        // ParseRspPayload reads.
        rsp += Converter.CharToHexString(this.rspRemainingEntries);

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
     * Expects the payload without the cmdId/cmdLength header. Hex offsets: 0-4 code and list code, 4-14 unique
     * ID, 14-18 remaining entries.
     */
    @Override
    public void ParseRspPayload(String rspPayload) {
        try
        {
            int startIndex = 0;

            String temp = rspPayload.substring(startIndex, startIndex + 4);
            byte [] temp2 = Converter.HexStringToByte(temp);
            this.rspCode = temp2[0];
            this.rspDevListCode = temp2[1];
            startIndex += 4;

            temp = rspPayload.substring(startIndex, startIndex + 10);
            temp2 = Converter.HexStringToByte(temp);
            // The decoded bytes are stored into the existing holder rather than a new one.
            this.rspDevUniqueId.Set5ByteUniqueID(temp2);
            startIndex += 10;

            temp = rspPayload.substring(startIndex, startIndex + 4);
            char [] temp3 = Converter.HexStringToChar(temp);
            this.rspRemainingEntries = temp3[0];
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Failures are only logged; any field set before the failure keeps its new value.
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
            int startIndex = 0;

            // Request offsets: characters 0-2 hold the list code and 2-12 the unique ID, 12 hex
            // characters in all.
            String temp = reqPayload.substring(startIndex, startIndex + 2);
            byte [] temp2 = Converter.HexStringToByte(temp);
            this.devListCode = temp2[0];
            startIndex += 2;

            temp = reqPayload.substring(startIndex, startIndex + 10);
            temp2 = Converter.HexStringToByte(temp);
            this.devUniqueId.Set5ByteUniqueID(temp2);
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

    /**
     * req holds the constructor's isReq.
     */
    @Override
    public String toString()
    {
        if (this.req)
            return GenerateReqCmd();
        else
            return GenerateRspCmd();
    }

    @Override
    public String toPurePayloadString()
    {
        // Gives the payload without the cmdId/cmdLength header, choosing the side by req just as
        // toString does.
        if (this.req)
            return GenerateReqPayload();
        else
            return GenerateRspPayload();
    }
}
