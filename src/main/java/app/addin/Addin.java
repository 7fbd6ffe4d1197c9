/*
 * Base of the engine's modules: every life-cycle hook is empty, so a subclass overrides only the
 * hooks it needs.
 */
package app.addin;

import app.core.Disposable;
import app.engine.GameEngine;
import app.events.Event;

/**
 * One engine module. AddinFactory creates the addins and links them with connect(), then
 * GameEngine hands itself to each through attachTo().
 */
public abstract class Addin implements Disposable {
    public void attachTo(GameEngine engine) {
    }

    /** An addin that needs the other one keeps it (LabelSource, the guide addin). */
    public void connect(Addin other) {
    }

    /** Called by an addin once its attach work is done. */
    protected void onLoaded(Addin addin) {
    }

    /**
     * Does nothing here; a subclass that reacts to events overrides it.
     */
    public void onEvent(Event event, Object data) {
    }

    @Override
    public void dispose() {
    }
}
