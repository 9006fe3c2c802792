/*
 * Builds and parses a command whose request has no payload and whose response returns a status
 * code, a size byte and two char-wide channel maps, the current one and then the pending one. The
 * constructor sets the side and the fixed length. The Generate...Cmd methods put the cmdId and
 * cmdLength header in front of the payload, and the byte-array methods convert that hex text. Only
 * the response has fields to parse.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
    Get Current Channel Map
 */
public class Cmd817 extends CmdInfo {

    private static final Logger LOGGER = Logger.getLogger(Cmd817.class.getName());

    //  Fields with payload
    private byte rspCode;                 //  Payload
	private byte rspSize;                 //  Payload
	/**
	 * Written before rspPendingChannelMap in both the generator and the parser, so the two must
	 * keep this order.
	 */
	private char rspChannelMap;           //  Payload
	private char rspPendingChannelMap;    //  Payload

    public void SetRspCode(byte code)
    {
        rspCode = code;
    }

    public byte GetRspCode()
    {
        return rspCode;
    }

    public void SetRspSize(byte size)
    {
        rspSize = size;
    }

    public byte GetRspSize()
    {
        return rspSize;
    }

    public void SetRspChannelMap(char channelMap)
    {
        this.rspChannelMap = channelMap;
    }

    public char GetRspChannelMap()
    {
        return this.rspChannelMap;
    }

    public void SetRspPendingChannelMap(char channelMap)
    {
        this.rspPendingChannelMap = channelMap;
    }

    public char GetRspPendingChannelMap()
    {
        return this.rspPendingChannelMap;
    }

    public Cmd817(boolean isReq)
    {
        this.cmdId = 0x0331;
        this.req = isReq;

        // The request has no payload, so the request command is just the 3-byte header. The
        // response payload is 1 + 1 + 2 + 2 = 6 bytes.
        if (isReq)
            this.cmdLength = 0x00;
        else
            this.cmdLength = 0x06;
    }

    @Override
    public String GenerateReqPayload() {
        String req = "";

        // Stays empty because the request carries no fields.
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
        rsp += Converter.ByteToHexString(this.rspSize);
        // Each map is a two-byte char: the current map first, then the pending one.
        rsp += Converter.CharToHexString(this.rspChannelMap);
        rsp += Converter.CharToHexString(this.rspPendingChannelMap);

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

    @Override
    public void ParseRspPayload(String rspPayload) {
        try
        {
            int startIndex = 0;

            String temp;

            // Response offsets: characters 0-2 hold the code, 2-4 the size, and 4-12 the two maps,
            // 12 hex characters in all.
            temp = rspPayload.substring(startIndex, startIndex + 2);
            byte [] tempByte = Converter.HexStringToByte(temp);
            this.rspCode = tempByte[0];
            startIndex += 2;

            temp = rspPayload.substring(startIndex, startIndex + 2);
            tempByte = Converter.HexStringToByte(temp);
            this.rspSize = tempByte[0];
            startIndex += 2;

            temp = rspPayload.substring(startIndex, startIndex + 8);
            // The eight hex characters decode to two chars, which are assigned current first and
            // pending second.
            char [] tempChar = Converter.HexStringToChar(temp);
            this.rspChannelMap = tempChar[0];
            this.rspPendingChannelMap = tempChar[1];
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Failures are only logged; a short payload leaves the earlier fields with their new
            // values.
            LOGGER.log(Level.INFO, "ArrayIndexOutOfBoundsException occurs");
        }
        catch (StringIndexOutOfBoundsException e)
        {
            LOGGER.log(Level.INFO, "StringIndexOutOfBoundsException occurs");
        }
    }

    /**
     * The request carries no payload, so there is nothing to read.
     */
    @Override
    public void ParseReqPayload(String reqPayload) {

    }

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
        if (this.req)
            return GenerateReqPayload();
        else
            return GenerateRspPayload();
    }
}
