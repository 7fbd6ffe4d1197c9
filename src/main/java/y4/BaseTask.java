/*
 * Gives subclasses a handler table that is made only when first needed. getHandlers creates it on
 * first use, fire runs the handlers under a key in the order they were added, and dispose drops
 * the table.
 */
package y4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.Disposable;
import app.events.Dispatchable;

/**
 * Base of a component that raises events: handlers are kept per event key in its Handlers, and
 * fire(key, sender, args) fires those registered under the key.
 */
public class BaseTask implements Disposable {

    /** The handlers of one component, listed per event key in the order they were added. */
    public static class Handlers {
        private final HashMap<Object, List<Dispatchable>> byKey = new HashMap<>();

        /** Adds handler under key. */
        public void add(Object key, Dispatchable handler) {
            List<Dispatchable> list = byKey.get(key);
            if (list == null) {
                list = new ArrayList<>(1);
                byKey.put(key, list);
            }
            // Nothing checks for duplicates, so a handler added twice under one key runs twice on
            // each fire.
            list.add(handler);
        }

        List<Dispatchable> get(Object key) {
            return byKey.get(key);
        }
    }

    private Handlers handlers;

    protected BaseTask() {
    }

    protected Handlers getHandlers() {
        if (handlers == null) {
            handlers = new Handlers();
        }
        return handlers;
    }

    /** Fires the handlers under key with (sender, args); false when none is registered. */
    protected boolean fire(Object key, Object sender, Object args) {
        List<Dispatchable> list = handlers == null ? null : handlers.get(key);
        if (list == null || list.isEmpty()) {
            return false;
        }
        // Loops over a copy, so handlers added under this key while firing don't disturb the loop;
        // they run only from the next fire.
        for (Dispatchable handler : new ArrayList<>(list)) {
            handler.dispatch(sender, args);
        }
        return true;
    }

    @Override
    public void dispose() {
        // Afterwards fire returns false, as it does before the first registration, until
        // getHandlers makes a new, empty table.
        handlers = null;
    }
}
