package mesh.cmd;

import java.util.logging.Logger;

import mesh.util.Converter;

/**
 * GUI communication
 *
 * Sequence number, carried as the hex encoding of its decimal string.
 * <p>
 * FA03
 *
 */
public class Cmd64003 extends GuiCmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd64003.class.getName());

    private int sequenceNumber;

    private String sequenceHex;

    public Cmd64003(boolean req) {
        cmdId = (char) 0x0fa03;
        this.req = req;
        cmdLength = 0;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * E.g. 42 becomes the text "42", two characters, so cmdLength is 2.
     */
    public int setSequenceNumber(int sn) {
        sequenceNumber = sn;
        sequenceHex = Converter.StringToHexString(Integer.toString(sn));

        cmdLength = (char) Converter.HexStringToByte(sequenceHex).length;

        return sn;
    }

    public String setSequenceNumber(String hex_sn) {
        sequenceHex = hex_sn;

        // sequenceHex is already replaced when parseInt rejects non-decimal text, so a
        // NumberFormatException leaves it out of step with sequenceNumber and cmdLength.
        sequenceNumber = Integer.parseInt(Converter.HexStringToString(hex_sn));

        cmdLength = (char) Converter.HexStringToByte(hex_sn).length;

        return sequenceHex;
    }

    @Override
    public String GenerateRspPayload() {
        return sequenceHex;
    }

    @Override
    public void ParseRspPayload(String payload) {
        setSequenceNumber(payload);
    }

}
