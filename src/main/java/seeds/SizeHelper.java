/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package seeds;

public class SizeHelper {
    public SizeHelper() {
    }
}
