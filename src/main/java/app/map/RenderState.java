/*
 * Holds a viewport size and origin. Only the origin can be read back, and apply does nothing.
 */
package app.map;

/**
 * The view of a scene on the screen: the viewport that setViewport sets; the scene draws with
 * its x, y as the viewport's origin. apply() has nothing to hand on.
 */
public class RenderState {
    /**
     * Width and height are stored by setViewport, but no method here reads them back.
     */
    private int width, height, x, y;

    public RenderState() {
    }

    public void setViewport(int width, int height, int x, int y) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void apply() {
    }
}
