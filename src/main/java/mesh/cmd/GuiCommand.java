/*
 * Declares no fields or methods beyond an empty public constructor.
 */
package mesh.cmd;

public class GuiCommand {

	/**
	 * Default constructor
	 */
	public GuiCommand()
	{
		
	}
}
