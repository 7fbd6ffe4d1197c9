/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package app.tools;

public class SortState {
    public SortState() {
    }
}
