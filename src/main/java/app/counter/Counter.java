/*
 * Holds no state; its only member is an empty public constructor.
 */
package app.counter;

public class Counter {
    public Counter() {
    }
}
