package mesh.cmd;

/**
 * req is ignored; a, b and c keep their inherited values.
 */
public class Cmd64200 extends GuiCmdInfo {
  /**
   * Constructor
   */
  public Cmd64200(boolean req) {
  }
}
