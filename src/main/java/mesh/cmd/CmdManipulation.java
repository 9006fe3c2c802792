package mesh.cmd;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.util.Converter;

/** 
 * Class that helps with creating protocol commands from the representations in vectors or lists.
 * 
 * Creates protocol commands from different representations, i.e. from a Vector or an ArrayList of commands.
 *
 */
public class CmdManipulation {

	private static final Logger logger = Logger.getLogger(CmdManipulation.class.getName());

	/**
	 * Creates a protocol command from a vector of commands
	 * 
	 * Creates a protocol command, i.e. a single byte Array from different commands bundled in a vector. The order of the commands in the vector defines their order in the resulting array.
	 * 
	 * @param commandVector Vector containing the commands
	 * @return Byte Array containing the protocol command
	 */
	public static byte[] CmdVectorToByteArray(Vector<CmdInfo> commandVector) {
		// Starting empty means an empty vector yields a zero-length array.
		byte[] command = new byte[0];

		for (int i = 0; i < commandVector.size(); i++) {
			byte[] doubletTmp;

			// The direction is chosen per element, so requests and responses can be mixed.
			if (commandVector.get(i).IsReq())
				doubletTmp = commandVector.get(i).GenerateReqCmdByteArray();
			else
				doubletTmp = commandVector.get(i).GenerateRspCmdByteArray();

			// Each step copies everything built so far into a new array.
			byte[] tmp = new byte[command.length + doubletTmp.length];

			System.arraycopy(command, 0, tmp, 0, command.length);
			System.arraycopy(doubletTmp, 0, tmp, command.length,	doubletTmp.length);
			command = tmp;
		}

		return command;
	}

	/**
	 * Creates a protocol command from a list of commands
	 * 
	 * Creates a protocol command, i.e. a single byte Array from different commands bundled in a list. The order of the commands in the list defines their order in the resulting array.
	 * 
	 * @param commandList List containing the commands
	 * @return Byte Array containing the protocol command
	 */
	public static byte[] CmdListToByteArray(ArrayList<CmdInfo> commandList) {
		// Same joining as CmdVectorToByteArray, with no length prefix.
		byte[] command = new byte[0];

		for (int i = 0; i < commandList.size(); i++) {
			byte[] commandTmp;

			if (commandList.get(i).IsReq())
				commandTmp = commandList.get(i).GenerateReqCmdByteArray();
			else
				commandTmp = commandList.get(i).GenerateRspCmdByteArray();

			byte[] tmp = new byte[command.length + commandTmp.length];

			System.arraycopy(command, 0, tmp, 0, command.length);
			System.arraycopy(commandTmp, 0, tmp, command.length, commandTmp.length);

			command = tmp;
		}

		return command;
	}

	
	/**
	 * Creates a device command from a list of GUI commands
	 * 
	 * Concatenates the GUI commands of the list in their order, preceded by two bytes 
	 * holding the total length of the result (including these two bytes).
	 * 
	 * @param commandList ArrayList of GUI commands
	 * @return Byte Array with device commands
	 * 
	 * @see GuiCmdInfo
	 * @see CmdInfo
	 */
	public static byte[] GuiCmdListToByteArray(ArrayList<GuiCmdInfo> commandList) {
		ByteArrayOutputStream commandstm = new ByteArrayOutputStream();

		// Placeholder for the two length bytes
		try {
			// ByteArrayOutputStream inherits write(byte[]) from OutputStream, which declares
			// IOException, hence the try blocks.
			commandstm.write(new byte[2]);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Error building cmd length", e);
		}
				
		byte[] commandTmp;
		for (int i = 0; i < commandList.size(); i++) {
			if (commandList.get(i).IsReq())
				commandTmp = commandList.get(i).GenerateReqCmdByteArray();
			else
				commandTmp = commandList.get(i).GenerateRspCmdByteArray();
			
			try {
				commandstm.write(commandTmp);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Error building cmd", e);
			}

		}

		// Insert the length bytes
		byte[] command = commandstm.toByteArray();
		// The stream already holds the two placeholder bytes, so the length includes them: two
		// 4-byte commands give 10. Only bytes 2 and 3 of the converted int are kept.
		byte[] lengthBytes = Converter.IntToByteArray(command.length);
		command[0] = lengthBytes[2];
		command[1] = lengthBytes[3];

		return command;
	}
	
	
	/**
	 * Creates a device command from a vector of GUI commands
	 * 
	 * Creates a device command, i.e. a single byte Array from different commands bundled in a vector. The order of the commands in the vector defines their order in the resulting array.
	 * The result will have a wrapping, that is, the first two bytes will contain the length of the result.
	 * 
	 * @param commandVector Vector containing the commands
	 * @return Byte Array containing the protocol command
	 * 
	 * @see GuiCmdInfo
	 * @see CmdInfo
	 */
	public static byte[] GuiCmdVectorToByteArray(Vector<GuiCmdInfo> commandVector) {
		// Unlike the list version, the commands are joined first and the prefix is added
		// afterwards.
		byte[] command = new byte[0];

		for (int i = 0; i < commandVector.size(); i++) {
			byte[] commandTmp;

			if (commandVector.get(i).IsReq())
				commandTmp = commandVector.get(i).GenerateReqCmdByteArray();
			else
				commandTmp = commandVector.get(i).GenerateRspCmdByteArray();

			byte[] tmp = new byte[command.length + commandTmp.length];

			System.arraycopy(command, 0, tmp, 0, command.length);
			System.arraycopy(commandTmp, 0, tmp, command.length, commandTmp.length);

			command = tmp;
		}

		//create command wrapping
		byte[] lengthArray = Converter.HexStringToByte(Converter.CharToHexString((char)(command.length + 2) ));
		byte[] cmdTmp = new byte[command.length + lengthArray.length];
		
		System.arraycopy(lengthArray, 0, cmdTmp, 0, lengthArray.length);
		System.arraycopy(command, 0, cmdTmp, lengthArray.length, command.length);
		
		return cmdTmp;
	}
	
}
