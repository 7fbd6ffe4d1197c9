/*
 * Holds no state; its constructor ignores the source and prepare does nothing.
 */
package app.draw;

/**
 * The drawing state of a DrawableSource's overlay.
 */
public class Overlay {
    public Overlay(DrawableSource source) {
    }

    public void prepare() {
    }
}
