/*
 * A Control whose tag, painter and action setters take their arguments and keep nothing, so
 * calling them in any order or repeatedly changes no state.
 */
package app.label;

import app.model.ItemBase;
import app.render.Control;

/**
 * An item control of a bag or equipment panel: its count as text or digits. How the
 * item (tag) and the item painters that InventoryManager sets are drawn is unknown, so none of
 * them is kept.
 */
public class Label extends Control {

    public Label() {
    }

    public void setTag(Object tag) {
    }

    public void addUIPainter(ItemBase item, int width, int height, int place, int actionId) {
    }

    public void clearUIPainters() {
    }

    public void clearUIActions() {
    }

    /** The label draws no shapes of its own beside its text, so there is none to clear. */
    public void clearShapes() {
    }

    @Override
    public Object clone() {
        // Building a new Label before copyFrom makes the clone keep the Label type rather than a
        // plain Control.
        Label c = new Label();
        c.copyFrom(this);
        return c;
    }
}
