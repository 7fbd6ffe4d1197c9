/*
 * Holds a single static libGDX call and keeps no state.
 */
package callback;

import com.badlogic.gdx.Gdx;

public class FrameCallback {
    /** Asks the host for another frame, so that a change shows at once. */
    public static void requestFrame() {
        Gdx.graphics.requestRendering();
    }
}
