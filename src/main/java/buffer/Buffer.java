/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package buffer;

public class Buffer {
    public Buffer() {
    }
}
