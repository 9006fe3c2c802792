package mesh.cmd;

/**
 * Command id 0xFACA; no payload.
 */
public class Cmd64202 extends GuiCmdInfo {
  /**
   * Constructor
   */
  public Cmd64202(boolean req) {
    this.cmdId = (char) 0xFACA;
    this.req = req;
  }
}
