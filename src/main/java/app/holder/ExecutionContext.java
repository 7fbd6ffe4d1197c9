/*
 * Declares no fields, constructors or methods; it holds no state at all.
 */
package app.holder;

public class ExecutionContext {
}
