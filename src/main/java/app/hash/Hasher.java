/*
 * Holds no state; its public constructor takes no arguments and does nothing.
 */
package app.hash;

public class Hasher {
    public Hasher() {
    }
}
