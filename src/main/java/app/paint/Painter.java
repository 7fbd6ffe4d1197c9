/*
 * A plain holder for the full-screen effect settings: one setter and one getter per field, with no
 * checks, clamping or side effects, so whatever a caller stores is read back unchanged.
 */
package app.paint;

/**
 * The draw addin's full-screen effect: whether it is on, and its scale, offset, rotation, colour
 * and alpha, as a script output (app.data.BasePainter) sets them.
 */
public class Painter {
    /**
     * Every field starts at Java's default, so a new Painter is inactive, with zero scale, offset,
     * rotation, colour and alpha until they are set.
     */
    private boolean active;
    private float scaleX;
    private float scaleY;
    private float offsetX;
    private float offsetY;
    private float rotation;
    /**
     * Kept as a raw int; this class imposes no channel layout.
     */
    private int colorValue;
    /**
     * Not clamped to any range.
     */
    private float alpha;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isActive() {
        return active;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getRotation() {
        return rotation;
    }

    public int getColorValue() {
        return colorValue;
    }

    public float getAlpha() {
        return alpha;
    }
}
