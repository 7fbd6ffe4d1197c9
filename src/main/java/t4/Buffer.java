/*
 * Declares an empty class with no fields, methods or written constructor.
 */
package t4;

public class Buffer {
}
