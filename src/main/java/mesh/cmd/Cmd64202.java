package mesh.cmd;

/**
 * Nothing is stored from req; inherited fields keep their defaults.
 */
public class Cmd64202 extends GuiCmdInfo {
  /**
   * Constructor
   */
  public Cmd64202(boolean req) {
  }
}
