package mesh.cmd;

/**
 * req is unused; a, b and c remain as inherited.
 */
public class Cmd64400 extends GuiCmdInfo {

  /**
   * Constructor
   */
  public Cmd64400(boolean req) {
  }
}
