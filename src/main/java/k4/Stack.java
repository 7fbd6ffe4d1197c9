/*
 * Nothing beyond the class declaration: no fields, methods or explicit constructor.
 */
package k4;

public class Stack {
}
