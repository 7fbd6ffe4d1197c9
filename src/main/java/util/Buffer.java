/*
 * Declares an empty class with no fields, methods or written constructor.
 */
package util;

public class Buffer {
}
