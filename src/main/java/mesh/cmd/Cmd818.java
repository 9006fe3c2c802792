/*
 * Encodes and decodes a command pair that sends a size byte with a char-wide channel map and gets
 * back a status code, a size byte and a channel map. The constructor picks request or response and
 * sets the matching fixed cmdLength. The Generate methods build hex text as cmdId, cmdLength, then
 * payload, and the parse methods read the payload back by fixed character offsets.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd818 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd818.class.getName());

    //  Request
    private byte size;
    private char channelMap;

    //  Response
    private byte rspCode;
    private byte rspSize;
    private char rspChannelMap;

    public void SetSize(byte size) { this.size = size; }
    public byte GetSize() { return this.size; }

    public void SetChannelMap(char channelMap) { this.channelMap = channelMap; }
    public char GetChannelMap() { return this.channelMap; }

    public void SetRspCode(byte code) { this.rspCode = code; }
    public byte GetRspCode() { return this.rspCode; }

    public void SetRspSize(byte size) { this.rspSize = size; }
    public byte GetRspSize() { return this.rspSize; }

    public void SetRspChannelMap(char channelMap) { this.rspChannelMap = channelMap; }
    public char GetRspChannelMap() { return this.rspChannelMap; }

    /**
     * req holds isReq and selects the request or response form in toString and toPurePayloadString.
     */
    public Cmd818(boolean isReq)
    {
        this.cmdId = 0x0332;
        req = isReq;

        // The request is 1 + 2 = 3 bytes; the response is 1 + 1 + 2 = 4 bytes, one more for the
        // leading status code.
        if (isReq)
            this.cmdLength = 0x03;
        else
            this.cmdLength = 0x04;
    }

    @Override
    public String GenerateReqPayload() {
        String req = "";

        req += Converter.ByteToHexString(this.size);
        // The map takes two bytes after the size byte, which ParseReqPayload reads at characters
        // 2-6.
        req += Converter.CharToHexString(this.channelMap);

        return req;
    }

    @Override
    public String GenerateReqCmd() {
        String req = "";

        req += Converter.CharToHexString(cmdId);
        req += Converter.ByteToHexString(cmdLength);
        req += GenerateReqPayload();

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
        rsp += Converter.ByteToHexString(this.rspSize);
        // The order here is code, size, map; ParseRspPayload reads the same order.
        rsp += Converter.CharToHexString(this.rspChannelMap);

        return rsp;
    }

    @Override
    public String GenerateRspCmd() {
        String rsp = "";

        rsp += Converter.CharToHexString(cmdId);
        rsp += Converter.ByteToHexString(cmdLength);
        rsp += GenerateRspPayload();

        return rsp;
    }

    @Override
    public byte[] GenerateRspCmdByteArray() {
        return Converter.HexStringToByte(GenerateRspCmd());
    }

    @Override
    public void ParseRspPayload(String rspPayload) {
        try
        {
            int startIndex = 0;

            String temp;
            byte [] temp2;
            // Response offsets: characters 0-2 hold the code, 2-4 the size, and 4-8 the channel
            // map, 8 hex characters in all.
            temp = rspPayload.substring(startIndex, startIndex + 2);
            temp2 = Converter.HexStringToByte(temp);
            this.rspCode = temp2[0];
            startIndex += 2;

            temp = rspPayload.substring(startIndex, startIndex + 2);
            temp2 = Converter.HexStringToByte(temp);
            this.rspSize = temp2[0];
            startIndex += 2;

            temp = rspPayload.substring(startIndex, startIndex + 4);
            // Four hex characters decode to a single char, the only element used.
            char [] temp3 = Converter.HexStringToChar(temp);
            this.rspChannelMap = temp3[0];
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Failures are only logged; fields decoded before the failure keep their new values.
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

            String temp;
            byte [] temp2;
            // Request offsets: characters 0-2 hold the size and 2-6 the channel map.
            temp = reqPayload.substring(startIndex, startIndex + 2);
            temp2 = Converter.HexStringToByte(temp);
            this.size = temp2[0];
            startIndex += 2;

            temp = reqPayload.substring(startIndex, startIndex + 4);
            char [] temp3 = Converter.HexStringToChar(temp);
            this.channelMap = temp3[0];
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
        // req decides whether the request or the response is rendered, as set in the constructor.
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
