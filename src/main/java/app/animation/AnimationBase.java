/*
 * Holds the settings a subclass was read with; dispose drops that reference.
 */
package app.animation;

/**
 * Base of the sheet parts: keeps the image and font set that the part was read with.
 */
public abstract class AnimationBase {
    protected FontSettings settings;

    protected void applyFontSettings(FontSettings settings) {
        this.settings = settings;
    }

    public void dispose() {
        settings = null;
    }
}
