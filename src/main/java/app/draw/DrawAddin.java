package app.draw;

import app.addin.Addin;
import app.paint.Painter;
import render.Handle;

/**
 * Addin 14: the frame's draw pass around the current state's drawing (GameEngine.renderFrame),
 * with the full-screen effect and offset that script outputs set. The first commit does not show
 * how those are drawn, so no effect or offset is created and nothing is left pending.
 */
public class DrawAddin extends Addin {
    public Painter queue;
    public Handle dispatcher;

    public DrawAddin() {
    }

    public void beginDraw() {
    }

    public boolean hasPending() {
        return false;
    }

    public void end() {
    }

    /** Called when a new scene has loaded. */
    public void flushFrame() {
    }
}
