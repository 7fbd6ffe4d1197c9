/*
 * Holds no state; its public constructor takes no arguments and does nothing.
 */
package app.helper;

public class Holder {
    public Holder() {
    }
}
