/*
 * Has no state; its one member is an empty no-argument constructor.
 */
package app.buffer;

public class ExecutionContext {
    public ExecutionContext() {
    }
}
