package app.draw;

/**
 * The drawing state of a DrawableSource's overlay.
 */
public class Overlay {
    private final DrawableSource source;

    public Overlay(DrawableSource source) {
        this.source = source;
    }

    public void prepare() {
    }
}
