/*
 * Forwards a form-closing event to the script function named at creation, passing the sender and
 * the event arguments through ScriptHost.dispatch.
 */
package app.sensor;

import app.render.BaseRenderer;
import app.render.SortedPainter;
import app.script.ScriptHost;

/**
 * Form-closing handler that calls the script function of that name with (form, args).
 */
public class SensorSource extends BaseRenderer {
    private ScriptHost context;
    private String name;

    public SensorSource(ScriptHost context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public void handleEvent(Object sender, SortedPainter args) {
        try {
            // A failure is printed and not rethrown, so closing the form goes on.
            context.dispatch(name, sender, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
