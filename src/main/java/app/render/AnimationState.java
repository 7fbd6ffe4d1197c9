/*
 * Wraps PageCache drawing to remember the last frame drawn and to count nextFrame calls against
 * that frame's length, so a caller can tell when one loop has played. The DrawableSource methods
 * accept their arguments and keep nothing.
 */
package app.render;

import app.animation.AnimationFrame;
import app.animation.FontSettings;
import app.audio.Graphics;
import app.draw.DrawableSource;

/**
 * The play state of a sprite animation on a control (AnimatedSprite): the loop count and the loops
 * left (setLoopState, loopsLeft) and the frame drawn through it. A DrawableSource draws nothing
 * (Control.drawDrawable), so its step, interval and start are not kept.
 */
public class AnimationState extends PageCache {
    private AnimationFrame frame;
    private int ticks;

    public AnimationState(FontSettings frames) {
        super(frames);
    }

    /** Remembers the frame, so that nextFrame can tell when it has played through. */
    @Override
    public void drawFrame(Graphics g, AnimationFrame frame, int x, int y, boolean flip, float scaleX, float scaleY, byte alpha) {
        // Compared by reference: drawing a different frame object restarts the count, while
        // redrawing the same one keeps it.
        if (this.frame != frame) {
            this.frame = frame;
            ticks = 0;
        }
        super.drawFrame(g, frame, x, y, flip, scaleX, scaleY, alpha);
    }

    /** The loop count given to setLoopState; 0 or less plays without end. */
    public int getProgress() {
        return getLoopCount();
    }

    /**
     * Counts one draw of the frame; true when the frame has shown each of its layers for its
     * length (one loop). False while no frame has been drawn through this state.
     */
    public boolean nextFrame() {
        // A frame without layers never completes a loop.
        if (frame == null || frame.getLayers() == null) {
            return false;
        }
        // Example: with a frame length of 3, calls give false, false, true, then start over; a
        // length of 1 or less gives true on every call.
        if (++ticks < frame.getFrameLength()) {
            return false;
        }
        ticks = 0;
        return true;
    }

    public void setDrawable(DrawableSource drawable) {
    }

    public void setStep(int step, boolean reverse) {
    }

    public void setInterval(int interval) {
    }

    public void start() {
    }

    /** A DrawableSource tells no frame count, so no loop end is known: false. */
    public boolean nextDrawable(boolean reversed) {
        return false;
    }
}
