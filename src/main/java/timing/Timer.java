/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package timing;

public class Timer {
    public Timer() {
    }
}
