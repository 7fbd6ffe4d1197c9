/*
 * An empty class with no fields, constructors or methods declared.
 */
package app.io;

public class Buffer {
}
