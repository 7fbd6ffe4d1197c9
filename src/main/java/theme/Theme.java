/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package theme;

public class Theme {
    public Theme() {
    }
}
