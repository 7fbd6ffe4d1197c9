/*
 * An instance carries no data, and construction performs no work at all.
 */
package counting;

public class Counter {
    public Counter() {
    }
}
