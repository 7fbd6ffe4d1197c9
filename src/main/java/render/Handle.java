package render;

/**
 * The draw addin's screen offset: whether it is on and by how much, as a script output
 * (app.data.PositionReader) sets them. Nothing draws with the offset, so none is kept.
 */
public class Handle {
    public void setActive(boolean active) {
    }

    public void setOffsetX(float offsetX) {
    }

    public void setOffsetY(float offsetY) {
    }
}
