/*
 * Keeps none of its constructor's arguments: hasOverlay always returns false, getSpeed always
 * returns 0, and both draw methods and dispose have empty bodies.
 */
package app.draw;

import app.audio.Graphics;
import app.core.Disposable;

/**
 * A "head" drawable named by a key, an image and a description file, with two float settings
 * (animation sheets and sprite animations read them). The description's format and how it is
 * drawn are not known, so nothing is loaded or kept: it has no overlay, no speed and draws
 * nothing.
 */
public class DrawableSource implements Disposable {

    public DrawableSource(String key, String image, String description, float first, float second) {
    }

    public boolean hasOverlay() {
        return false;
    }

    public float getSpeed() {
        return 0;
    }

    /**
     * Nothing is drawn for any frame, time or direction, and the overlay passed in is never
     * touched.
     */
    public void render(Overlay overlay, int frame, float time, boolean reverse) {
    }

    /**
     * Position, scale, mode and alpha are ignored, and nothing is drawn into g.
     */
    public void renderTo(Graphics g, Overlay overlay, int x, int y, boolean reverse, float scaleX, float scaleY, int mode, byte alpha) {
    }

    @Override
    public void dispose() {
    }
}
