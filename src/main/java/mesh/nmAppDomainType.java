/*
 * Enumerates two application domain kinds, BurstMsg and Maintanence, in that order.
 */
package mesh;

public enum nmAppDomainType {
	BurstMsg, Maintanence;
};
