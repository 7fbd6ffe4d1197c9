/*
 * A buffer class that declares a no-argument constructor and nothing else.
 */
package app.text;

public class TextBuffer {
    public TextBuffer() {
    }
}
