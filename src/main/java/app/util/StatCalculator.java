/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package app.util;

public class StatCalculator {
    public StatCalculator() {
    }
}
