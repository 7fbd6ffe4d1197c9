/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package h3;

public class RangeHelper {
    public RangeHelper() {
    }
}
