/*
 * A base type whose only member is a public no-argument constructor.
 */
package app.sort.api;

/** Base of SortFacade. */
public class ExecutionContext {
    public ExecutionContext() {
    }
}
