package mesh;

// Device processing status
public enum nmDevStatus {
	/**
	 * Reordering these states changes their ordinal() values.
	 */
	JOINING, OPERATIONAL;
};
