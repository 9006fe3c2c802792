package mesh.cmd;

public class Cmd64203 extends GuiCmdInfo {

  /**
   * Constructor
   */
  public Cmd64203(boolean req) {
    // Command id 0xFACB. The length b starts at zero.
    this.a = (char) 0xFACB;
    this.c = req;
    b = 0x00;
  }

}
