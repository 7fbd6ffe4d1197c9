/*
 * A class with only an empty no-argument constructor.
 */
package app.shared;

public class PivotHelper {
    public PivotHelper() {
    }
}
