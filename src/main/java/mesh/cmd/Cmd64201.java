package mesh.cmd;

/**
 * req is ignored here; inherited cmdId, cmdLength and req stay unchanged.
 */
public class Cmd64201 extends GuiCmdInfo {

  /**
   * Constructor
   */
  public Cmd64201(boolean req) {
  }
}
