/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package state;

public class Snapshot {
    public Snapshot() {
    }
}
