/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package paint;

public class Painter {
    public Painter() {
    }
}
