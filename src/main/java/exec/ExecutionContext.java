/*
 * An instance carries no data, and construction performs no work at all.
 */
package exec;

public class ExecutionContext {
    public ExecutionContext() {
    }
}
