/*
 * A result type with only a public no-argument constructor and no fields.
 */
package app.sort.api;

/** The result type of SortFacade. */
public class SortResult {
    public SortResult() {
    }
}
