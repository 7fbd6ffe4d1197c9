/*
 * An empty class: a no-argument constructor and nothing else.
 */
package app.pivot;

public class PivotHelper {
    public PivotHelper() {
    }
}
