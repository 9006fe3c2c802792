package mesh.cmd;

/**
 * Command id 0xFAC8; no payload.
 */
public class Cmd64200 extends GuiCmdInfo {
  /**
   * Constructor
   */
  public Cmd64200(boolean req) {
    this.cmdId = (char) 0xFAC8;
    this.req = req;
  }
}
