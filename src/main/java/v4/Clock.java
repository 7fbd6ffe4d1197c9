/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package v4;

public class Clock {
    public Clock() {
    }
}
