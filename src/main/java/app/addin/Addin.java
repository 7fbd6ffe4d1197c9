package app.addin;

import java.util.ArrayList;
import java.util.List;

import app.core.Disposable;
import app.engine.GameEngine;
import app.events.Event;

/**
 * One engine module. AddinFactory creates the addins and links them with connect(), then
 * GameEngine hands itself to each through attachTo().
 */
public abstract class Addin implements Disposable {
    /** The addins this one was linked to, in linking order. */
    protected final List<Addin> links = new ArrayList<Addin>();

    public void attachTo(GameEngine engine) {
    }

    public void connect(Addin other) {
        links.add(other);
    }

    /** Called by an addin once its attach work is done. */
    protected void onLoaded(Addin addin) {
    }

    public void onEvent(Event event, Object data) {
    }

    @Override
    public void dispose() {
        links.clear();
    }
}
