/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package t4;

public class Cursor {
    public Cursor() {
    }
}
