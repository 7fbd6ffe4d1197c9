/*
 * A single tick callback that takes no arguments and returns nothing.
 */
package app.engine2;

/**
 * Told by ScriptRunner.startScript when a trigger has started a script, so that the script can be
 * run (GameEngine moves to state 1).
 */
public interface ScriptScheduler {
	void tick();
}
