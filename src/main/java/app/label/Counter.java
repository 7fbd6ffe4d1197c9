/*
 * A class with only a no-argument constructor and no state.
 */
package app.label;

public class Counter {
    public Counter() {
    }
}
