/*
 * Six node kinds whose ordinals run 0 to 5 in declaration order.
 */
package mesh;

public enum NodeType {
	ABSTRACT, AP, DEVICE, ROUTER, HANDHELD, GATEWAY;
}
