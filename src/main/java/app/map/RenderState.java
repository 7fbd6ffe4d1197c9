package app.map;

/**
 * The view of a scene on the screen: the viewport set by setViewport becomes the applied one on
 * apply().
 */
public class RenderState {
    private int width, height, x, y;
    private int appliedWidth, appliedHeight, appliedX, appliedY;

    public RenderState() {
    }

    public void setViewport(int width, int height, int x, int y) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    public void apply() {
        appliedWidth = width;
        appliedHeight = height;
        appliedX = x;
        appliedY = y;
    }
}
