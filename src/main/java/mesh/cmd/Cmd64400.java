package mesh.cmd;

/**
 * req is unused; cmdId, cmdLength and req remain as inherited.
 */
public class Cmd64400 extends GuiCmdInfo {

  /**
   * Constructor
   */
  public Cmd64400(boolean req) {
  }
}
