package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * Unlike the numbered hex-string commands, this one builds bytes directly. Its payload width
 * varies with the address and data lengths. cmdLength is not set in the constructor; generateReqCmd and
 * generateRspCmd set it from the payload length on every call.
 */
public class Cmd77 extends CmdInfo {

    /*
     * Command 77 ('M').
     *
     * Request payload:
     *      IO card | channel | transmit preamble count | delimiter | address (1 or 5 bytes)
     *      | command number | byte count | data field
     *
     * Response payload:
     *      response code | IO card | channel | delimiter | address (1 or 5 bytes)
     *      | command number | byte count | data field
     *      A response code of 2 carries only the response code.
     *
     * Bit 7 of the delimiter selects a 5 byte address, otherwise the address is 1 byte.
     * */

    private static final Logger logger = Logger.getLogger(Cmd77.class.getName());

    //Request members.
    //8 bit IO card.
    private byte ioCard;
    //channel, one byte field.
    private byte channel;
    //bitfield: bit 0-6, number of preambles to use for the transmission.
    //bit 7, 0 - single, 1 - burst.
    private byte transmitPreambleCount;
    //delimiter, bit 7 set means 5 byte address.
    private byte delimiter;
    //receiver(Tag) address, 1 or 5 bytes.
    private byte[] address = new byte[5];
    //command number.
    private byte commandNumber;
    //number of bytes for data field.
    private byte byteCount;
    //Data field, payload.
    private byte[] dataField = null;


    //Response members.
    //Response code.
    private byte rspCode;
    private byte rspIOCard;
    //channel, one byte field.
    private byte rspChannel;
    private byte rspDelimiter;
    private byte[] rspAddress = new byte[5];
    private byte rspCommandNumber;
    private byte rspByteCount;
    private byte[] rspDataField = null;


    public Cmd77(boolean isRequestedCmd) {
        // 'M' is character 77.
        this.cmdId = 'M';
        //command is requested or a response.
        this.req = isRequestedCmd;
    }

    /*
     * getters and setters
     * */

    //get IO Card.
    public byte getIOCard() {
        return ioCard;
    }
    //set IO Card.
    public void setIOCard(byte IOCard) {
        this.ioCard = IOCard;
    }
    //get address.
    public byte[] getAddress() {
        // Returns the stored array itself, so changes made by the caller alter the next payload.
        return address;
    }
    //set address.
    public void setAddress(byte[] address) {
        // A wrong length is only logged; the array is still stored and written as it is. The
        // parsers choose 1 or 5 address bytes from delimiter bit 7, so the delimiter must agree
        // with this length for the bytes to parse back. A null address throws
        // NullPointerException.
        if(address.length != 1 && address.length != 5){
            logger.log(Level.SEVERE, "Cmd77 error: Must use 1 or 5 byte address.");
        }
        this.address = new byte[address.length];
        CmdInfo.copyByteArray(address, this.address);
    }
    //get byte count.
    public byte getByteCount() {
        return byteCount;
    }
    //set byte count.
    public void setByteCount(byte byteCount) {
        // Written as given and never checked against dataField. The parsers allocate exactly this
        // many data bytes, so it must equal the data length, and stay within 0 to 127 because it
        // is read back as a signed byte.
        this.byteCount = byteCount;
    }
    //get channel of value requested.
    public byte getChannel() {
        return channel;
    }
    //set channel of value requested.
    public void setChannel(byte channel) {
        this.channel = channel;
    }
    //get Command number.
    public byte getCommandNumber() {
        return commandNumber;
    }
    //set Command number.
    public void setCommandNumber(byte commandNumber) {
        this.commandNumber = commandNumber;
    }
    //get delimiter.
    public byte getDelimiter() {
        return delimiter;
    }
    //set delimiter.
    public void setDelimiter(byte delimiter) {
        this.delimiter = delimiter;
    }
    //Get data field payload for request field (raw/unprocessed/unparsed).
    public byte[] getDataField() {
        return dataField;
    }
    //Set data field payload for request field (raw/unprocessed/unparsed) with byte array.
    public void setDataField(byte[] commandSpecificData) {
        this.dataField = new byte[commandSpecificData.length];
        CmdInfo.copyByteArray(commandSpecificData, this.dataField);
    }

    //get rsp address.
    public byte[] getRspAddress() {
        return rspAddress;
    }
    //set rsp address.
    public void setRspAddress(byte[] rspAddress) {
        if(rspAddress.length != 1 && rspAddress.length != 5){
            logger.log(Level.SEVERE, "Cmd77 error: Must use 1 or 5 byte rspAddress.");
        }
        this.rspAddress = new byte[rspAddress.length];
        CmdInfo.copyByteArray(rspAddress, this.rspAddress);
    }
    //get Rsp byte count.
    public byte getRspByteCount() {
        return rspByteCount;
    }
    //set Rsp byte count.
    public void setRspByteCount(byte rspByteCount) {
        this.rspByteCount = rspByteCount;
    }
    //get Rsp channel of value requested.
    public byte getRspChannel() {
        return rspChannel;
    }
    //set Rsp channel of value requested.
    public void setRspChannel(byte rspChannel) {
        this.rspChannel = rspChannel;
    }
    //get Rsp Request Response code.
    public byte getRspCode() {
        return rspCode;
    }
    //set Rsp Request Response code.
    public void setRspCode(byte rspCode) {
        this.rspCode = rspCode;
    }
    //get Rsp Command number.
    public byte getRspCommandNumber() {
        return rspCommandNumber;
    }
    //set Rsp Command number.
    public void setRspCommandNumber(byte rspCommandNumber) {
        this.rspCommandNumber = rspCommandNumber;
    }
    //get Rsp delimiter.
    public byte getRspDelimiter() {
        return rspDelimiter;
    }
    //set Rsp delimiter.
    public void setRspDelimiter(byte rspDelimiter) {
        this.rspDelimiter = rspDelimiter;
    }
    //get Rsp IO Card.
    public byte getRspIOCard() {
        return rspIOCard;
    }
    //set Rsp IO Card.
    public void setRspIOCard(byte rspIOCard) {
        this.rspIOCard = rspIOCard;
    }
    //get Rsp Data field payload for response field (raw/unprocessed/unparsed).
    public byte[] getRspDataField() {
        return rspDataField;
    }
    //set Rsp Data field payload for response field (raw/unprocessed/unparsed).
    public void setRspDataField(byte[] rspCommandSpecificData) {
        this.rspDataField = new byte[rspCommandSpecificData.length];
        CmdInfo.copyByteArray(rspCommandSpecificData, this.rspDataField);
    }

    //get transmitPreambleCount.
    public byte getTransmitPreambleCount() {
        return transmitPreambleCount;
    }

    //set transmitPreambleCount.
    //bitfield: bit 0-6, number of preambles to use for the transmission.
    //bit 7, 0 - single, 1 - burst.
    public void setTransmitPreambleCount(byte transmitPreambleCount) {
        this.transmitPreambleCount = transmitPreambleCount;
    }

    //Generate payload for Cmd77 command Request, the output format is byte array.
    public byte[] generateReqPayload(){
        ByteArrayOutputStream payload = new ByteArrayOutputStream();

        // write(byte[]) declares IOException, hence the try. If dataField was never set it is
        // null: the write throws NullPointerException, the catch logs it, and the payload ends
        // after byteCount.
        try {
            payload.write(ioCard);
            payload.write(channel);
            payload.write(transmitPreambleCount);
            payload.write(delimiter);
            payload.write(address);
            payload.write(commandNumber);
            payload.write(byteCount);
            payload.write(dataField);
        }catch(Exception e){
            logger.log(Level.SEVERE, "generateReqPayload exception", e);
        }

        return payload.toByteArray();
    }

    //Generate real command for Cmd77 command Request, the output format is byte array.
    //The command format is Command 77 | Byte Count of payload | Payload.
    public byte[] generateReqCmd(){
        ByteArrayOutputStream cmd = new ByteArrayOutputStream();
        byte[] payloadBytes = generateReqPayload();
        // The length is cast to a byte, so 128 to 255 payload bytes give negative values, and 300
        // bytes give 44.
        cmdLength = (byte)payloadBytes.length;
        try {
            cmd.write(Converter.CharToByteArray(this.cmdId));
            cmd.write(cmdLength);
            cmd.write(payloadBytes);
        }catch(Exception e){
            logger.log(Level.SEVERE, "generateReqCmd exception", e);
        }

        return cmd.toByteArray();
    }

    //override the super class' method for Cmd77 generate request command function. To generate real command which is represented by the byte array for it.
    @Override
    public byte[] GenerateReqCmdByteArray(){
        return generateReqCmd();
    }

    //Generate payload for Cmd77 command Response, the output format is byte array.
    public byte[] generateRspPayload(){
        ByteArrayOutputStream payload = new ByteArrayOutputStream();

        try {
            payload.write(rspCode);
            // A response code of 2 carries nothing else, so the payload is that single byte.
            if(rspCode == 0x02){
                return payload.toByteArray();
            }
            payload.write(rspIOCard);
            payload.write(rspChannel);
            payload.write(rspDelimiter);
            payload.write(rspAddress);
            payload.write(rspCommandNumber);
            payload.write(rspByteCount);
            // rspDataField is null until it is set or parsed. A null write is caught as in
            // generateReqPayload, and the payload then ends after rspByteCount.
            payload.write(rspDataField);
        }catch(Exception e){
            logger.log(Level.SEVERE, "generateReqPayload exception", e);
        }

        return payload.toByteArray();
    }

    //Generate real command for Cmd77 command Response, the output format is byte array.
    //The command format is Command 77 | Byte Count of payload | Payload.
    public byte[] generateRspCmd(){
        ByteArrayOutputStream cmd = new ByteArrayOutputStream();
        byte[] payloadBytes = generateRspPayload();
        cmdLength = (byte)payloadBytes.length;
        try {
            cmd.write(Converter.CharToByteArray(this.cmdId));
            cmd.write(cmdLength);
            cmd.write(payloadBytes);
        }catch(Exception e){
            logger.log(Level.SEVERE, "generateRspCmd exception", e);
        }

        return cmd.toByteArray();
    }

    //override the super class' method for Cmd77 generate response command function. To generate real command which is represented by the byte array for it.
    @Override
    public byte[] GenerateRspCmdByteArray(){
        return generateRspCmd();
    }

    //Parse payload for the response.
    //The payload format is ResCode IO-Card Channel Delimiter 1-or-5-bytes-address Command-Num Byte-count read-data(byte[])
    @Override
    public void ParseRspPayload(String payload){

        // The hex conversion is outside the try, so its exceptions reach the caller.
        byte[] payloadByteArray = Converter.HexStringToByte(payload);

        ByteBuffer rspPayload = ByteBuffer.wrap(payloadByteArray);
        // Running out of bytes throws BufferUnderflowException, which is caught and logged. Fields
        // read so far keep their new values and later ones keep their old values. A one-byte
        // response with code 2 stops right after rspCode. Bytes after the data field are ignored.
        try {
            this.rspCode = rspPayload.get();
            rspIOCard = rspPayload.get();
            rspChannel = rspPayload.get();
            rspDelimiter = rspPayload.get();
            // Bit 7 of the delimiter picks the address width: 5 bytes when 0x80 is set, 1 byte
            // when it is clear.
            if((rspDelimiter & 0x80) != 0){
                rspAddress = new byte[5];
            }else{
                rspAddress = new byte[1];
            }
            rspPayload.get(rspAddress);
            rspCommandNumber = rspPayload.get();
            rspByteCount = rspPayload.get();
            // rspByteCount is signed, so a count of 0x80 or more is negative. Creating the array
            // then throws, which ends the parse in the catch.
            rspDataField = new byte[rspByteCount];
            rspPayload.get(rspDataField);
        }catch(Exception e){
            logger.log(Level.INFO, "ParseRspPayloadException occurs", e);
        }
    }

    //Parse payload for the request.
    //The payload format is IO-Card Channel TransmitPreambleCount Delimiter 1-or-5-bytes-address Command-Num Byte-count command-specific-request-data(byte[])
    @Override
    public void ParseReqPayload(String payload){

        byte[] payloadByteArray = Converter.HexStringToByte(payload);

        ByteBuffer rspPayload = ByteBuffer.wrap(payloadByteArray);
        try {
            this.ioCard = rspPayload.get();
            this.channel = rspPayload.get();
            this.transmitPreambleCount = rspPayload.get();
            this.delimiter = rspPayload.get();
            // The same rules apply as in ParseRspPayload. Bit 7 picks a 5 or 1 byte address, and
            // the signed byteCount limits the data to 127 bytes.
            if((this.delimiter & 0x80) != 0){
                this.address = new byte[5];
            }else{
                this.address = new byte[1];
            }
            rspPayload.get(this.address);
            this.commandNumber = rspPayload.get();
            this.byteCount = rspPayload.get();
            this.dataField = new byte[this.byteCount];
            rspPayload.get(this.dataField);
        }catch(Exception e){
            logger.log(Level.INFO, "ParseReqPayloadException occurs", e);
        }
    }

    //print out representation of this command object. Print out to Hex representation for Cmd 77.
    @Override
    public String toString(){
        if(this.req){
            return Converter.ByteArrayToHexString(generateReqCmd());
        }else{
            return Converter.ByteArrayToHexString(generateRspCmd());
        }
    }

    //return pure payload string based on req (req is true, generate request payload, otherwise, generate response payload command).
    @Override
    public String toPurePayloadString(){
        if(this.req){
            return Converter.ByteArrayToHexString(generateReqPayload());
        }else{
            return Converter.ByteArrayToHexString(generateRspPayload());
        }
    }
};
