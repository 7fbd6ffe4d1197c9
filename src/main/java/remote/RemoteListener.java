/*
 * Defines one callback that receives the answered result as an untyped Object.
 */
package remote;

/**
 * Receives what a request to a remote address answered (AppUpdater.fetchRemote).
 */
public interface RemoteListener {
    void onResult(Object result);
}
