/*
 * Nothing beyond the class declaration: no fields, methods or explicit constructor.
 */
package core;

public class SortBuffer {
}
