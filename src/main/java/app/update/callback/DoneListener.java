/*
 * Callback with one method that signals that a task has finished.
 */
package app.update.callback;

public interface DoneListener {
	void onDone();
}
