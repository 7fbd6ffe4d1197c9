/*
 * An empty class with no fields or methods and only the implicit constructor.
 */
package app.buffer;

public class DataBuffer {
}
