package mesh;

/**
 * Includes the config of whether the code runs under a Debug mode.
 * 
 */
public class AppConfig {
	/**
	 * This is a compile-time constant, so code reading it must be recompiled after a change.
	 */
	public static final boolean Debug = true;

	/** Define if need registration with gateway */
	public static final boolean Need_Register = false;
} // AppConfig
