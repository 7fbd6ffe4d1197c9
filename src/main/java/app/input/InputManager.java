/*
 * Keeps TouchListener steps in a list and passes the same progress object, range and scene id to
 * each one; dispose empties the list so later dispatches do nothing.
 */
package app.input;

/**
 * Runs the steps of a scene switch (GameSession's close, load and flush listeners) in the order
 * they were added.
 */
public class InputManager {
    private java.util.List<TouchListener> listeners = new java.util.ArrayList<TouchListener>();

    public InputManager() {
    }

    public void addListener(TouchListener listener) {
        listeners.add(listener);
    }

    public void dispatch(app.load.TouchEvent progress, float from, float to, int sceneId) {
        // The loop runs over a copy, so listeners added or cleared during a run take effect only
        // on the next dispatch.
        for (TouchListener l : new java.util.ArrayList<TouchListener>(listeners))
            l.run(progress, from, to, sceneId);
    }

    public void dispose() {
        listeners.clear();
    }
}
