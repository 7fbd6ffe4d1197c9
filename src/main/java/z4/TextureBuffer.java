/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package z4;

public class TextureBuffer {
    public TextureBuffer() {
    }
}
