/*
 * A subclass of Actor that adds nothing, so it behaves exactly as an Actor.
 */
package app.skill;

public class ExecutionContext extends Actor {
}
