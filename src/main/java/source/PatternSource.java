/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package source;

public class PatternSource {
    public PatternSource() {
    }
}
