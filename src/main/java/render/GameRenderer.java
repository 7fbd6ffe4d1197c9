/*
 * Bridges libGDX's application lifecycle to the game activity. The constructor only stores the
 * design size. create then builds the Graphics, loads fonts, wires input and signals readiness.
 * Every render clears the screen to opaque black, lets the activity draw into that Graphics and
 * flushes it. Input passes through a multiplexer whose gesture detector sees each event first and
 * always passes it on to the forwarding InputProcessor.
 */
package render;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

import com.game.android.base.GameActivity;

import app.audio.Graphics;
import app.audio.LoadedFont;
import app.update.callback.ProgressListener;
import view.DisplayConfig;

/**
 * The libGDX listener that GameActivity hands to initializeForView. It makes the game's Graphics
 * at the display header's design size and turns libGDX's calls into the activity's callbacks:
 * create gives onReady, each resize gives setDisplaySize (screen size) and onViewportChanged
 * (screen size, design size), each render gives onRenderStart between clearing the screen and
 * flushing what the frame drew, and input arrives through a
 * GestureDetector (fling, pan, pinch) placed ahead of an InputProcessor (touches, mouse moves,
 * scroll, keys). The gesture side never consumes an event, so every touch still reaches the
 * InputProcessor.
 */
public class GameRenderer implements ApplicationListener {
    private final GameActivity activity;
    private final int designWidth;
    private final int designHeight;
    /**
     * Null until create runs; render is its only reader, and libGDX calls create before any
     * render.
     */
    private Graphics graphics;

    /** flag is the display header's flag byte; nothing shows what it selects, so it is not kept. */
    public GameRenderer(GameActivity activity, int width, int height, int flag) {
        this.activity = activity;
        this.designWidth = width;
        this.designHeight = height;
    }

    /** Nothing shows what progress the renderer would report, so the listener is not kept. */
    public void setProgressListener(ProgressListener progressListener) {
    }

    /** DisplayConfig carries no setting the renderer reads, so it is not kept. */
    public void applyConfig(DisplayConfig config) {
    }

    /** Frames run continuously, so a window focus change needs no extra frame. */
    public void onFocusGained() {
    }

    @Override
    public void create() {
        // Built in create rather than in the constructor, so it is made on the render thread,
        // which Graphics records for later GL work.
        graphics = new GraphicsImpl(designWidth, designHeight);
        // The fonts of the player's language (font/<language>/, else font/), on the render thread.
        LoadedFont.loadAll(activity.getLanguage());
        // Order matters: the GestureDetector must come first so it can track gestures from events
        // that the InputProcessor would otherwise consume.
        Gdx.input.setInputProcessor(new InputMultiplexer(new GestureDetector(gestures), input));
        // BACK is the game's: Android does not finish the activity on it.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        // Called last, once the Graphics, the fonts and the input wiring all exist.
        activity.onReady();
    }

    @Override
    public void resize(int width, int height) {
        // Every resize passes the raw screen size, while the design size passed along stays fixed
        // from construction.
        activity.setDisplaySize(width, height);
        activity.onViewportChanged(width, height, designWidth, designHeight);
    }

    @Override
    public void render() {
        // Alpha 1 makes the cleared background opaque black on each frame.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The activity's drawing must land in graphics before flushGraphics ends the frame.
        activity.onRenderStart(graphics);
        graphics.flushGraphics();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        activity.dispose();
        // Fonts are released after the activity, the reverse of create, where they were loaded
        // before onReady.
        LoadedFont.disposeAll();
    }

    /**
     * Returning true marks a forwarded event as handled; this processor is the multiplexer's last,
     * so no later processor misses the event.
     */
    private final InputProcessor input = new InputProcessor() {
        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            // The button argument is dropped; the activity gets only the position and the pointer
            // index.
            activity.onTouchDown(screenX, screenY, pointer);
            return true;
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            activity.onTouchUp(screenX, screenY, pointer);
            return true;
        }

        @Override
        public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
            // Returns false and calls nothing, so a cancelled touch reaches the activity neither
            // as a touch-up nor as any other callback.
            return false;
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            activity.onTouchDragged(screenX, screenY, pointer);
            return true;
        }

        @Override
        public boolean mouseMoved(int screenX, int screenY) {
            activity.onMouseMove(screenX, screenY);
            return true;
        }

        @Override
        public boolean scrolled(float amountX, float amountY) {
            activity.onScroll(amountX, amountY);
            return true;
        }

        @Override
        public boolean keyDown(int keycode) {
            activity.onKeyDown(keycode);
            return true;
        }

        @Override
        public boolean keyUp(int keycode) {
            activity.onKeyUp(keycode);
            return true;
        }

        @Override
        public boolean keyTyped(char character) {
            // Typed characters are ignored; the activity learns of keys only through the keyDown
            // and keyUp keycodes.
            return false;
        }
    };

    private final GestureDetector.GestureListener gestures = new GestureDetector.GestureAdapter() {
        /** Where the gesture started, for onGestureFling. */
        private float startX;
        private float startY;

        @Override
        public boolean touchDown(float x, float y, int pointer, int button) {
            // Kept on every touch-down so that a later fling reports where it began: a touch at
            // (100, 200) followed by a fling with velocity (500, 0) gives onGestureFling(100, 200,
            // 500, 0).
            startX = x;
            startY = y;
            return false;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            activity.onGestureFling(startX, startY, velocityX, velocityY);
            return false;
        }

        @Override
        public boolean pan(float x, float y, float deltaX, float deltaY) {
            // libGDX pans with a single pointer only.
            activity.onTouchMove(x, y, 0);
            return false;
        }

        @Override
        public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
            // The start and current positions of both pointers are passed as eight floats, with
            // the starting points first.
            activity.onGestureTransform(initialPointer1.x, initialPointer1.y, initialPointer2.x, initialPointer2.y,
                    pointer1.x, pointer1.y, pointer2.x, pointer2.y);
            return false;
        }
    };
}
