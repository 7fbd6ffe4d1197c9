/*
 * Empty class: no fields, no methods, just the implicit default constructor.
 */
package context;

public class ExecutionContext {
}
