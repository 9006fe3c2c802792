/*
 * Builds and parses a command whose request is only the header and whose response returns a status
 * code and a max back-off byte. The constructor picks the side and the fixed length, the Generate
 * methods put cmdId and cmdLength ahead of the payload as hex text, and ParseRspPayload reads the
 * two response bytes back.
 */
package mesh.cmd;

import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
    Get Beacon Max Backoff Time
 */
public class Cmd819 extends CmdInfo {
    private static final Logger LOGGER = Logger.getLogger(Cmd819.class.getName());

    private byte rspCode;             //  PAYLOAD
    /**
     * Sent as the second response payload byte, after rspCode.
     */
    private byte rspMaxBackOff;       //  PAYLOAD

    public void SetRspMaxBackOff(byte tMax)
    {
        //  Values outside 4..7 are ignored
        if (tMax >= 0x04 && tMax <= 0x07)
            rspMaxBackOff = tMax;
    }

    public byte GetRspMaxBackOff()
    {
        return rspMaxBackOff;
    }

    public void SetRspCode(byte code)
    {
        this.rspCode = code;
    }

    public byte GetRspCode()
    {
        return this.rspCode;
    }

    public Cmd819(boolean isReq)
    {
        this.cmdId = 0x0333;
        req= isReq;
        // The request has no payload, so cmdLength is 0 and the command is the bare header; the
        // response payload is two bytes.
        if (isReq)
            this.cmdLength = 0x00;
        else
            this.cmdLength = 0x02;
    }

    @Override
    public String GenerateReqPayload() {
        String req = "";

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
        // The payload is two bytes, four hex characters: the code, then the back-off.
        rsp += Converter.ByteToHexString(this.rspMaxBackOff);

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
            // The first four hex characters decode to two bytes, taken as the code and then the
            // back-off value, assigned without the setter's range check.
            String temp = rspPayload.substring(0, 4);
            byte [] temp2 = Converter.HexStringToByte(temp);
            this.rspCode = temp2[0];
            this.rspMaxBackOff = temp2[1];
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Failures are only logged; a payload shorter than four characters leaves both fields
            // unchanged.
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
        if (req)
            return GenerateReqCmd();
        else
            return GenerateRspCmd();
    }

    @Override
    public String toPurePayloadString()
    {
        // Returns only the payload, with no header, for the side req selects; for the request this
        // is empty.
        if (req)
            return GenerateReqPayload();
        else
            return GenerateRspPayload();
    }
}
