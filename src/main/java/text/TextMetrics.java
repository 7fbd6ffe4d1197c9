/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package text;

public class TextMetrics {
    public TextMetrics() {
    }
}
