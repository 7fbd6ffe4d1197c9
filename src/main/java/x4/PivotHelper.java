/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package x4;

public class PivotHelper {
    public PivotHelper() {
    }
}
