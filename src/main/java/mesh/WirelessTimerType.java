/*
 * Enumerates eight wireless timer kinds, with ordinals following declaration order.
 */
package mesh;

public enum WirelessTimerType {
	Discovery, Advertisement, KA, PathFailure, HealthReport, BCastReply, MaxPDUAge, MaxReplyTime;
};
