package mesh.cmd;

/**
 * Command id 0xFAC9; no payload.
 */
public class Cmd64201 extends GuiCmdInfo {

  /**
   * Constructor
   */
  public Cmd64201(boolean req) {
    this.cmdId = (char) 0xFAC9;
    this.req = req;
  }
}
