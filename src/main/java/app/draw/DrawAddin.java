/*
 * Wraps each frame's drawing in an optional offscreen pass. beginDraw decides once per frame
 * whether drawing is redirected into a frame buffer sized to the back buffer, and end draws that
 * buffer's texture back onto the screen through a sprite batch with the combined offset, scale,
 * rotation and tint. end assumes the buffer exists and is bound, so it must only follow a
 * beginDraw for which hasPending then returns true. The buffer and the batch are created lazily,
 * reused across frames and freed by dispose.
 */
package app.draw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

import app.addin.Addin;
import app.engine.GameEngine;
import app.paint.Painter;
import render.Handle;

/**
 * Addin 14: the frame's draw pass around the current state's drawing (GameEngine.renderFrame),
 * with the full-screen effect and offset that script outputs set. While either is on when a frame
 * begins, the state draws into a frame buffer, which end() then shows on the screen moved by the
 * offset and with the effect: scaled and turned (degrees clockwise) about the screen's centre,
 * moved by its own offset (design units, y down) and tinted by its colour (0xRRGGBB) and alpha.
 */
public class DrawAddin extends Addin {
    /**
     * Read in end for its on/off state, offset, scale, rotation, colour and alpha; either this or
     * screenOffset being on starts the offscreen pass.
     */
    public Painter screenEffect = new Painter();
    /**
     * Applied even when the effect is off: with only this on, the capture is drawn back moved but
     * unscaled, unturned and untinted.
     */
    public Handle screenOffset = new Handle();
    /**
     * Set by attachTo; end reads the virtual size from it, so attachTo must come before the first
     * frame that uses the pass.
     */
    private GameEngine engine;
    /**
     * Fixed when the frame begins, so switching the effect or offset on mid-frame doesn't change
     * whether this frame was redirected.
     */
    private boolean pending;
    /**
     * Null until the first redirected frame and again after dispose; otherwise it matches the back
     * buffer's size in pixels.
     */
    private FrameBuffer buffer;
    /**
     * Created on the first end; its projection is set only then, to the virtual size at that
     * moment.
     */
    private SpriteBatch batch;
    /**
     * Overwritten in end before every use, so one instance serves all frames.
     */
    private final Color tint = new Color();

    public DrawAddin() {
    }

    @Override
    public void attachTo(GameEngine engine) {
        this.engine = engine;
    }

    public void beginDraw() {
        // Both off means the state draws straight to the screen and no buffer is bound for this
        // frame.
        pending = screenEffect.isActive() || screenOffset.isActive();
        if (!pending) {
            return;
        }
        int width = Gdx.graphics.getBackBufferWidth();
        int height = Gdx.graphics.getBackBufferHeight();
        // Sized in back-buffer pixels, not design units; a turn from 1080x1920 to 1920x1080
        // disposes the old buffer and makes a new one.
        if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
            if (buffer != null) {
                // Frees the old buffer's GL objects before the field is replaced, since nothing
                // else holds them.
                buffer.dispose();
            }
            buffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
        }
        buffer.begin();
        // A clear with alpha 0 removes the last frame's capture and leaves every undrawn pixel
        // transparent when composited.
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /** Whether the effect or the offset was on when the frame began. */
    public boolean hasPending() {
        return pending;
    }

    /** Shows the state's drawing, which the caller has ended, with the effect and the offset. */
    public void end() {
        // Unbinds the frame buffer so the batch below draws to the screen, not into the texture it
        // reads.
        buffer.end();
        int width = engine.getVirtualWidth();
        int height = engine.getVirtualHeight();
        if (batch == null) {
            batch = new SpriteBatch();
            // The projection is not updated later, so a change of virtual size after this point
            // keeps the first size.
            batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
        }
        boolean effect = screenEffect.isActive();
        // Offsets add: a screen offset of (10, 5) with an effect offset of (2, -3) moves the image
        // by (12, 2).
        float x = screenOffset.isActive() ? screenOffset.getOffsetX() : 0;
        float y = screenOffset.isActive() ? screenOffset.getOffsetY() : 0;
        if (effect) {
            x += screenEffect.getOffsetX();
            y += screenEffect.getOffsetY();
        }
        // With the effect off the tint is opaque white, which leaves the texture's colours
        // unchanged.
        Color.rgb888ToColor(tint, effect ? screenEffect.getColorValue() : 0xffffff);
        tint.a = effect ? screenEffect.getAlpha() : 1;
        batch.setColor(tint);
        batch.begin();
        Texture texture = buffer.getColorBufferTexture();
        // The batch's y axis points up, so the y-down offset is negated; the origin at half the
        // virtual size turns and scales about the centre; the angle is negated so positive degrees
        // turn clockwise; the full back-buffer texture is stretched to the virtual size, and flipY
        // undoes the frame buffer texture's upside-down rows.
        batch.draw(texture, x, -y, width / 2f, height / 2f, width, height, effect ? screenEffect.getScaleX() : 1,
                effect ? screenEffect.getScaleY() : 1, effect ? -screenEffect.getRotation() : 0, 0, 0,
                texture.getWidth(), texture.getHeight(), false, true);
        batch.end();
    }

    /**
     * Called when a new scene has loaded. The frame buffer is cleared at each frame that uses it,
     * so nothing of the scene before is left in it.
     */
    public void flushFrame() {
    }

    @Override
    public void dispose() {
        // Fields are set to null so a later beginDraw or end recreates them rather than using
        // freed objects.
        if (buffer != null) {
            buffer.dispose();
            buffer = null;
        }
        if (batch != null) {
            batch.dispose();
            batch = null;
        }
    }
}
