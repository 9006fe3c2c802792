package mesh.cmd;

public class Cmd64203 extends GuiCmdInfo {

  /**
   * Constructor
   */
  public Cmd64203(boolean req) {
    // Command id 0xFACB. The length cmdLength starts at zero.
    this.cmdId = (char) 0xFACB;
    this.req = req;
    cmdLength = 0x00;
  }

}
