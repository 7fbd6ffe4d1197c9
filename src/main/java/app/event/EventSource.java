/*
 * Declares only the nested Callback type; the outer interface has no methods.
 */
package app.event;

/**
 * A source of keyed text events.
 */
public interface EventSource {
    /** Told of each event: its key and its value. */
    interface Callback {
        void onEvent(int key, String value);
    }
}
