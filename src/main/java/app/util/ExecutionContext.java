/*
 * An instance carries no data, and construction performs no work at all.
 */
package app.util;

public class ExecutionContext {
    public ExecutionContext() {
    }
}
