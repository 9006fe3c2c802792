/*
 * Declares a router class that has no fields or methods.
 */
package mesh;

public class nmRouter 
{
}
