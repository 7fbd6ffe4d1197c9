/*
 * Contract for deciding whether a numbered condition holds for a request.
 */
package app.engine2;

public interface ConditionCheck {
	boolean check(int condID, RequestContext context);
}
