package mesh.cmd;

/**
 * Command id 0xFB90; no payload.
 */
public class Cmd64400 extends GuiCmdInfo {

  /**
   * Constructor
   */
  public Cmd64400(boolean req) {
    this.cmdId = (char) 0xFB90;
    this.req = req;
  }
}
