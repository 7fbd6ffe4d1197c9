package app.label;

import java.util.ArrayList;
import java.util.List;

import app.model.ItemBase;
import app.render.Control;

/**
 * An item control of a bag or equipment panel: the item it shows (tag), its count as text or
 * digits, and the item painters (item, size, place and action) set by InventoryManager.
 */
public class Label extends Control {
    /** One item painter: the item with its drawing size, place and action id. */
    public static class UIPainter {
        public final ItemBase item;
        public final int width, height, place, actionId;

        UIPainter(ItemBase item, int width, int height, int place, int actionId) {
            this.item = item;
            this.width = width;
            this.height = height;
            this.place = place;
            this.actionId = actionId;
        }
    }

    private Object tag;
    private final List<UIPainter> painters = new ArrayList<UIPainter>(1);
    private final List<Integer> actions = new ArrayList<Integer>(1);

    public Label() {
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void addUIPainter(ItemBase item, int width, int height, int place, int actionId) {
        painters.add(new UIPainter(item, width, height, place, actionId));
        actions.add(actionId);
    }

    public void clearUIPainters() {
        painters.clear();
    }

    public void clearUIActions() {
        actions.clear();
    }

    /** The label draws no shapes of its own beside its text, so there is none to clear. */
    public void clearShapes() {
    }

    @Override
    public Object clone() {
        Label c = new Label();
        c.copyFrom(this);
        return c;
    }
}
