/*
 * A game state that keeps every no-op default it inherits from ElementBase.
 */
package app.state;

public class Counter extends ElementBase {
    public Counter() {
    }
}
