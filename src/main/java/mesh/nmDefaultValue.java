/*
 * Declares a class with no fields or methods.
 */
package mesh;

public class nmDefaultValue {
}
