/*
 * Keeps, for each AnimationFrame, the layer shown and how many draws it has had, in a map keyed by
 * the frame; only drawFrame advances these. prepare, getFrameInfo and the first draw create the
 * entry at layer 0. releaseFrame, flush and dispose drop entries, so an affected frame restarts
 * from its first layer.
 */
package app.animation;

import java.util.HashMap;

import app.audio.Graphics;

/**
 * Plays AnimationFrames: each frame shows its layers in turn, layer i for getLength()+1 draws,
 * and starts again after the last. The place in each frame is kept from prepare (or the first
 * draw) until releaseFrame or flush.
 */
public class Renderer {
    /** Per frame: the layer shown and the draws it has had. */
    private final HashMap<AnimationFrame, int[]> states = new HashMap<AnimationFrame, int[]>();

    /** The layers draw with the image set they were read with, so settings is not kept. */
    public Renderer(FontSettings settings) {
    }

    /** Starts playing frame unless it already plays. */
    public void prepare(AnimationFrame frame, Object owner) {
        state(frame);
    }

    public FrameInfo getFrameInfo(AnimationFrame frame) {
        // A frame with no layers makes this index throw; drawFrame returns early in that case
        // instead.
        return frame.getLayers()[state(frame)[0]];
    }

    public void releaseFrame(AnimationFrame frame, Object owner) {
        states.remove(frame);
    }

    /** Forgets the place in every frame. */
    public void flush() {
        states.clear();
    }

    public void drawFrame(Graphics g, AnimationFrame frame, int x, int y, boolean flip, float scaleX, float scaleY) {
        drawFrame(g, frame, x, y, flip, scaleX, scaleY, (byte) -1);
    }

    /** Draws the layer shown at x, y, then moves on one draw. Alpha -1 is opaque. */
    public void drawFrame(Graphics g, AnimationFrame frame, int x, int y, boolean flip, float scaleX, float scaleY, byte alpha) {
        FrameInfo[] layers = frame.getLayers();
        if (layers == null || layers.length == 0) {
            return;
        }
        int[] state = state(frame);
        FrameInfo layer = layers[state[0]];
        layer.draw(g, x, y, flip, scaleX, scaleY, alpha);
        // Example: getLength() 2 counts draws 1, 2, 3; the third passes 2, so the layer is drawn
        // three times before the next one starts, wrapping to 0 after the last layer.
        if (++state[1] > layer.getLength()) {
            state[1] = 0;
            state[0] = (state[0] + 1) % layers.length;
        }
    }

    /** Draws as drawFrame, scaled by scale around the point (pivotX, pivotY). */
    public void drawFrameScaled(Graphics g, AnimationFrame frame, int x, int y, boolean flip, float scaleX, float scaleY,
                                float scale, float pivotX, float pivotY) {
        // Example: pivotX 100, x 120, scale 2 gives 100 + 20 * 2 = 140. The int cast truncates
        // toward zero.
        drawFrame(g, frame, (int) (pivotX + (x - pivotX) * scale), (int) (pivotY + (y - pivotY) * scale), flip,
                scaleX * scale, scaleY * scale, (byte) -1);
    }

    public void dispose() {
        states.clear();
    }

    private int[] state(AnimationFrame frame) {
        int[] state = states.get(frame);
        if (state == null) {
            state = new int[2];
            states.put(frame, state);
        }
        return state;
    }
}
