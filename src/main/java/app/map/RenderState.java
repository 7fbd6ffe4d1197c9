package app.map;

/**
 * The view of a scene on the screen: the viewport that setViewport sets. Nothing in the first
 * commit reads it back, so apply() has nothing to hand on.
 */
public class RenderState {
    private int width, height, x, y;

    public RenderState() {
    }

    public void setViewport(int width, int height, int x, int y) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    public void apply() {
    }
}
