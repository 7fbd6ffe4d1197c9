/*
 * Callback contract for pause, resume, reset, formatted logging and key lookup; EMPTY_ARGS is a
 * shared zero-length argument array.
 */
package app.status;

public interface LifecycleListener {
    void onPause();
    void onResume();
    void reset();
    Object[] EMPTY_ARGS = new Object[0];
    void log(String msg, Object... args);
    Object resolve(Object key, Object context);
}
