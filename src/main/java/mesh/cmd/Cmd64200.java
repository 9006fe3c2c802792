package mesh.cmd;

/**
 * req is ignored; cmdId, cmdLength and req keep their inherited values.
 */
public class Cmd64200 extends GuiCmdInfo {
  /**
   * Constructor
   */
  public Cmd64200(boolean req) {
  }
}
