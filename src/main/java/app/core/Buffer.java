/*
 * Has no state; its one member is an empty no-argument constructor.
 */
package app.core;

public class Buffer {
    public Buffer() {
    }
}
