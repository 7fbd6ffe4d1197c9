/*
 * A class with only a public no-argument constructor and no state.
 */
package app.store;

public class Accumulator {
    public Accumulator() {
    }
}
