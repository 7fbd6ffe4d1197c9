/*
 * Holds no state; its public constructor takes no arguments and does nothing.
 */
package app.hash;

public class HashHelper {
    public HashHelper() {
    }
}
