/*
 * Binds a ScriptHost to one function name and calls that function with variable arguments. Errors
 * are printed and turned into null results. After dispose, the host and name are cleared, so every
 * later call does nothing and returns null.
 */
package app.sensor;

import app.script.ScriptHost;
import app.skill.Actor;

/**
 * Base of the script-callback adapters: invoke calls the script function named at creation with
 * the given arguments and returns its result.
 */
public class AbstractRegistry {
    /**
     * Both fields are cleared together by dispose; either being null makes invoke a no-op.
     */
    private ScriptHost context;
    private String name;

    public AbstractRegistry(ScriptHost context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * A failing call is printed and gives null; after dispose nothing is called.
     */
    protected Object invoke(Object... args) {
        if (context == null || name == null) return null;
        try {
            // The arguments are boxed here and converted to JavaScript values by the host.
            return context.invokeFunction(name, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Tells the script that a value of the actor changed: (actor, kind, slot). */
    public void notifyChange(Actor actor, byte kind, int slot) {
        // The byte kind and int slot reach the script as boxed numbers.
        invoke(actor, kind, slot);
    }

    public void dispose() {
        context = null;
        name = null;
    }
}
