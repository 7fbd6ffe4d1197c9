/*
 * Callback that reports a task's fractional progress and then its completion.
 */
package app.update.callback;

public interface ProgressListener {
	void onProgress(float progress);
	void onComplete();
}
