/*
 * Declares no members, so only Java's implicit default constructor exists.
 */
package app.buffer;

public class Buffer {
}
