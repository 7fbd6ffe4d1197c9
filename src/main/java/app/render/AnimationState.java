package app.render;

import app.animation.AnimationFrame;
import app.animation.FontSettings;
import app.animation.FrameInfo;
import app.audio.Graphics;
import app.draw.DrawableSource;

/**
 * The play state of a sprite animation on a control (AnimatedSprite): the loop count and the loops
 * left (setPageState, currentPage), the frame drawn through it, and for a DrawableSource its step,
 * direction and the draws between steps.
 */
public class AnimationState extends PageCache {
    private AnimationFrame frame;
    private int ticks;
    private DrawableSource drawable;
    private int step;
    private boolean reverse;
    private int interval = 1;
    private int drawableTicks;
    private boolean running;

    public AnimationState(FontSettings frames) {
        super(frames);
    }

    /** Remembers the frame, so that nextFrame can tell when it has played through. */
    @Override
    public void drawFrame(Graphics g, AnimationFrame frame, int x, int y, boolean flip, float scaleX, float scaleY, byte alpha) {
        if (this.frame != frame) {
            this.frame = frame;
            ticks = 0;
        }
        super.drawFrame(g, frame, x, y, flip, scaleX, scaleY, alpha);
    }

    /** The loop count given to setPageState; 0 or less plays without end. */
    public int getProgress() {
        return getPageNumber();
    }

    /**
     * Counts one draw of the frame; true when the frame has shown each of its layers for its
     * length (one loop). False while no frame has been drawn through this state.
     */
    public boolean nextFrame() {
        FrameInfo[] layers = frame == null ? null : frame.getLayers();
        if (layers == null) {
            return false;
        }
        int length = 0;
        for (FrameInfo layer : layers) {
            length += layer.getLength() + 1;
        }
        if (++ticks < length) {
            return false;
        }
        ticks = 0;
        return true;
    }

    public void setDrawable(DrawableSource drawable) {
        this.drawable = drawable;
    }

    public void setStep(int step, boolean reverse) {
        this.step = step;
        this.reverse = reverse;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void start() {
        running = true;
        drawableTicks = 0;
    }

    /**
     * Counts one draw of the drawable and moves its step on (back when reversed) every interval
     * draws. A DrawableSource tells no frame count, so no loop end is known and this gives false.
     */
    public boolean nextDrawable(boolean reversed) {
        if (!running || ++drawableTicks < interval) {
            return false;
        }
        drawableTicks = 0;
        step += (reverse != reversed) ? -1 : 1;
        return false;
    }
}
