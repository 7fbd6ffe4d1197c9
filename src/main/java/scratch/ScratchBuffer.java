/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package scratch;

public class ScratchBuffer {
    public ScratchBuffer() {
    }
}
