/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package util;

public class Lattice {
    public Lattice() {
    }
}
