/*
 * Forwards the three resource-update events to three script functions, one function per event.
 * Each event has its own AbstractRegistry, so each call is guarded separately. A null function
 * name makes that event do nothing, and a failing function only prints its error.
 */
package app.sensor;

import app.script.ScriptHost;
import events.UpdateCallback;

/**
 * Resource-update callback: each event calls the script function named for it at creation
 * (progress, finish, error).
 */
public class ChannelSender implements UpdateCallback {
    /**
     * One registry per event, all sharing the same host.
     */
    private final AbstractRegistry progress, finish, error;

    public ChannelSender(ScriptHost context, String progress, String finish, String error) {
        this.progress = new AbstractRegistry(context, progress);
        this.finish = new AbstractRegistry(context, finish);
        this.error = new AbstractRegistry(context, error);
    }

    @Override
    public void onProgress(int bytesRead, int contentLength, int fileIndex, int fileCount, String file) {
        // All five values reach the function in this order; the ints are boxed.
        progress.invoke(bytesRead, contentLength, fileIndex, fileCount, file);
    }

    @Override
    public void onFinished() {
        // Called with no arguments.
        finish.invoke();
    }

    @Override
    public void onError(String message) {
        // The error message is the only argument.
        error.invoke(message);
    }
}
