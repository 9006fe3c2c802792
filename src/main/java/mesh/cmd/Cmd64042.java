package mesh.cmd;

/**
 * Command id 0xFA2A; all other behaviour is inherited from CmdInfo.
 */
public class Cmd64042 extends CmdInfo {
    public Cmd64042() {
        cmdId = 0xFA2A;
    }
}
