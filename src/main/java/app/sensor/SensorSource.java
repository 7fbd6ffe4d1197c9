package app.sensor;

import app.render.BaseRenderer;
import app.render.SortedPainter;
import app.script.Context2;

/**
 * Form-closing handler that calls the script function of that name with (form, args).
 */
public class SensorSource extends BaseRenderer {
    private Context2 context;
    private String name;

    public SensorSource(Context2 context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public void handleEvent(Object sender, SortedPainter args) {
        try {
            context.dispatch(name, sender, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
