/*
 * Binds a ScriptHost to one function name. Both listener interfaces end in onResult, which passes
 * the result on as that function's single argument.
 */
package app.callback;

import app.script.ScriptHost;

/**
 * A script function, named by a string, handed to the activity and the net addin as their
 * listener.
 */
public class ScriptCallback implements view.InputListener, remote.RemoteListener {
    protected final ScriptHost context;
    protected final String name;

    public ScriptCallback(ScriptHost context, String name) {
        this.context = context;
        this.name = name;
    }

    /** Calls the script function with the answer; a failing call is printed. */
    @Override
    public void onResult(Object result) {
        try {
            // Catching Exception keeps a script error from reaching whichever caller delivered the
            // result.
            context.invokeFunction(name, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
