/*
 * Extends Graphics only to publish the last virtual height in a static field and to expose the
 * begun SpriteBatch through canvas.
 */
package render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.audio.Graphics;

/**
 * The Graphics that the renderer makes. It also hands out its batch (y up, virtual size) to the
 * code that draws through libGDX directly, such as particle effects.
 */
public class GraphicsImpl extends Graphics {
    /** The virtual height of the Graphics last made, for flipping y. */
    public static int screenHeight;

    public GraphicsImpl(int virtualWidth, int virtualHeight) {
        super(virtualWidth, virtualHeight);
        // Overwritten by each construction, so with several instances it holds the height of the
        // latest one.
        screenHeight = virtualHeight;
    }

    /** The batch, begun. */
    public SpriteBatch canvas() {
        return beginBatch();
    }
}
