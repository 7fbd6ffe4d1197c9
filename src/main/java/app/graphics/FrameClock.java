/*
 * Holds no state; its public constructor takes no arguments and does nothing.
 */
package app.graphics;

public class FrameClock {
    public FrameClock() {
    }
}
