package app.state;

import app.engine2.AbstractHandler;

/**
 * State 2: the actor moves that a scene layer (app.data.SceneLayer) hands over.
 */
public class Chooser extends ElementBase {
    private AbstractHandler[] items;

    public Chooser() {
    }

    public void setItems(AbstractHandler[] items) {
        this.items = items;
    }
}
