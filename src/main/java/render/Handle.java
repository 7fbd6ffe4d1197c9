/*
 * Holds three mutable values with plain setters and getters. They start inactive with zero offsets
 * until a setter changes them.
 */
package render;

/**
 * The draw addin's screen offset: whether it is on and by how much, as a script output
 * (app.data.PositionReader) sets them.
 */
public class Handle {
    /**
     * Nothing ties the offsets to active; they keep their values while inactive.
     */
    private boolean active;
    private float offsetX;
    private float offsetY;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public boolean isActive() {
        return active;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }
}
