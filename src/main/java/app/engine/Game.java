/*
 * A lazily created process-wide GameEngine that gathers a ready signal and both sizes before
 * initializing the engine exactly once. onReady, setDisplaySize and onViewportChanged may arrive
 * in any order; each one retries start, which runs initialize only when all are present and
 * positive. After that, new screen sizes only change the design size, and frame, touch, key,
 * scroll, fling and transform callbacks pass straight to the engine's handlers. dispose clears the
 * static instance so that the next getInstance builds a fresh engine.
 */
package app.engine;

import app.addin.Addin;
import app.audio.Graphics;
import app.script.ScriptHost;

import com.game.android.base.GameActivity;

/**
 * The one engine of the process. The activity attaches it while it is constructed and then
 * forwards its display, frame and input callbacks here.
 */
public class Game extends GameEngine {
    /**
     * Read and written under the class lock, in getInstance and dispose.
     */
    private static Game instance;

    /** Screen size, from setDisplaySize. */
    private int screenWidth;
    private int screenHeight;
    /** The game's own size (the display header's), from onViewportChanged. */
    private int baseWidth;
    private int baseHeight;
    /**
     * Set by onReady; it is one of the conditions start waits for.
     */
    private boolean ready;
    /**
     * Set before initialize runs, so that start can call initialize at most once.
     */
    private boolean initialized;

    public Game() {
    }

    public static synchronized Game getInstance() {
        if (instance == null) {
            // The first caller on any thread creates the engine; the method is synchronized so two
            // threads cannot create two engines.
            instance = new Game();
        }
        return instance;
    }

    public static Game current() {
        return getInstance();
    }

    public static Game getEngine() {
        return getInstance();
    }

    /**
     * Runs inside the activity's constructor, so it only keeps the reference.
     */
    public void attach(GameActivity activity) {
        setApplication(activity);
    }

    public Addin getModule(int index) {
        return getAddin(index);
    }

    public ScriptHost getFunctionBridge() {
        return getResourceLoader();
    }

    public void onReady() {
        ready = true;
        // onReady may come before or after the sizes; whichever call completes the set starts the
        // engine.
        start();
    }

    public void setDisplaySize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        // After initialization a new screen size only resets the design size; initialize never
        // runs again.
        if (initialized) {
            setDesignSize(width, height);
        } else {
            // Before initialization this is one more attempt, which still waits for onReady and a
            // base size.
            start();
        }
    }

    /**
     * The viewport (screen) size and the game's base size, as GameActivity.onViewportChanged
     * reads them.
     */
    public void onViewportChanged(int width, int height, int baseWidth, int baseHeight) {
        // The base size is stored before setDisplaySize, so the start attempt in this same call
        // already sees it.
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        setDisplaySize(width, height);
    }

    /**
     * Initializes the engine once the surface is ready and both sizes are known: touches come in
     * screen pixels and are scaled to the game's size.
     */
    private void start() {
        // Any size of 0 blocks start: with a screen of 1080x1920 and a base of 0x0, nothing runs
        // until a later call brings a positive base.
        if (ready && !initialized && screenWidth > 0 && screenHeight > 0 && baseWidth > 0 && baseHeight > 0) {
            initialized = true;
            initialize(screenWidth, screenHeight, baseWidth, baseHeight);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void onRenderStart(Graphics graphics) {
        if (initialized) {
            // Frames that arrive before initialization are dropped, not queued.
            updateFrame(graphics);
        }
    }

    public void onTouchDown(int x, int y, int pointer) {
        sendPointerDown(x, y, pointer);
    }

    public void onTouchUp(int x, int y, int pointer) {
        sendPointerUp(x, y, pointer);
    }

    public void onTouchDragged(int x, int y, int pointer) {
        sendPointerMove(x, y, pointer);
    }

    public void onTouchMove(float x, float y, int pointer) {
        handlePointer(x, y, pointer);
    }

    public void onPointerUpdate(float x, float y, int pointer, int state) {
        handlePointer(x, y, pointer, state);
    }

    public void onScroll(float amountX, float amountY) {
        handleScroll(amountX, amountY);
    }

    /**
     * Mouse movement is ignored and never reaches the engine.
     */
    public void onMouseMove(float x, float y) {
    }

    public void onKeyDown(int keycode) {
        sendKeyDown(keycode);
    }

    /**
     * Key releases are not forwarded; only key presses reach the engine.
     */
    public void onKeyUp(int keycode) {
    }

    /** The fling's start and velocity go to the UI addin scaled to the design size (type 6). */
    public void onGestureFling(float x, float y, float velocityX, float velocityY) {
        // The path with start and velocity goes out first, then handleFling receives the velocity
        // alone.
        sendPointerPath(x, y, velocityX, velocityY);
        handleFling(velocityX, velocityY);
    }

    public void onTransform(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        handleTransform(x1, y1, x2, y2, x3, y3, x4, y4);
    }

    /**
     * A disposed engine can't run again, so the next activity gets a new one.
     */
    @Override
    public void dispose() {
        super.dispose();
        synchronized (Game.class) {
            // Only clears the reference if it still names this engine, so disposing an old engine
            // never drops a newer one.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
