/*
 * Disposable test that decides, from the target control and the parsed arguments, whether a step
 * activates.
 */
package app.trigger;

public interface ConditionCheck extends app.core.Disposable {
    boolean matches(Object... args);
}
