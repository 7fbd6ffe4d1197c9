/*
 * A SortHelper whose controls are fetched by position from getControls, and whose clone makes a
 * fresh ControlPanel filled through copyFrom.
 */
package app.label;

import app.render.Control;

/**
 * A panel of item controls (bag and equipment lists), reached by index.
 */
public class ControlPanel extends SortHelper {
    public ControlPanel() {
    }

    public Control getControl(int index) {
        return getControls().get(index);
    }

    @Override
    public Object clone() {
        ControlPanel c = new ControlPanel();
        c.copyFrom(this);
        return c;
    }
}
