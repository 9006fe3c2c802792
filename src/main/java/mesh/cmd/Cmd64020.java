/*
 * Carries three integer version parts as this command's request payload. GenerateReqPayload writes
 * major, minor and svn in that order through IntToByteArray and returns the bytes as hex.
 * ParseReqPayload reads them back as three consecutive 4-byte groups. setVersionInfo stores the
 * parts, then sizes the command from the payload it generates.
 */
package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

public class Cmd64020 extends GuiCmdInfo {

    private static final Logger logger = Logger.getLogger(Cmd64020.class.getName());


    private int majorVersion;
    private int minorVersion;
    private int svnVersion;


    public Cmd64020(boolean b) {
        this.cmdId = (char)0xFA14;
        this.req = b;
        this.cmdLength = (char)0;
    }


    public int getMajorVersion() {
        return majorVersion;
    }
    
    public int getMinorVersion() {
        return minorVersion;
    }
    
    public int getSvnVersion(){
        return svnVersion;
    }
    
    public void setVersionInfo(int major, int minor, int svn) {
        this.majorVersion = major;
        this.minorVersion = minor;
        this.svnVersion = svn;
        // The length is computed after the fields are set, because the payload is built from them.
        this.cmdLength = Converter.getCmdLength(GenerateReqPayload());
    }

    
    @Override
    public String GenerateReqPayload() {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        try {
            payload.write(Converter.IntToByteArray(majorVersion));
            payload.write(Converter.IntToByteArray(minorVersion));
            payload.write(Converter.IntToByteArray(svnVersion));
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "generateReqPayload exception", ex);
        }
        byte[] rspPayload = payload.toByteArray();
        return Converter.ByteArrayToHexString(rspPayload);
    }
    @Override
    public void ParseReqPayload(String rspPayload){

        ByteBuffer buffer = ByteBuffer.wrap(Converter.HexStringToByte(rspPayload));
        try {
            byte[] d = new byte[4];
            // The same 4-byte array is reused, and each get overwrites it before the next
            // conversion. A 12-byte payload (24 hex digits) fills all three fields. An 8-byte one
            // sets major and minor, then the third get throws and svnVersion keeps its old value.
            buffer.get(d);
            
            majorVersion = Converter.ByteArrayToInt(d,0);
            buffer.get(d);
            minorVersion = Converter.ByteArrayToInt(d,0);
            buffer.get(d);
            svnVersion = Converter.ByteArrayToInt(d,0);
 
        } catch (Exception ex) {
            logger.log(Level.INFO, "ParseReqPayloadException occurs", ex);
        }
    }
}
