/*
 * A single-method callback; InputManager.dispatch passes identical arguments to every registered
 * listener.
 */
package app.input;

import app.load.TouchEvent;

/**
 * One step of a scene switch (GameSession): the progress object, the progress range and the
 * scene id.
 */
public interface TouchListener {
    void run(TouchEvent progress, float from, float to, int sceneId);
}
