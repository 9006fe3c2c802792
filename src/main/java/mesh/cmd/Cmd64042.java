package mesh.cmd;

/**
 * Adds nothing to CmdInfo; all behaviour is inherited.
 */
public class Cmd64042 extends CmdInfo {
}
