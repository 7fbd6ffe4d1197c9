// Stand-in for the EGL surface part of libGDX's Android backend (gdx-backend-android 1.12.1,
// com.badlogic.gdx.backends.android.AndroidGraphics). The real class checks for GL ES 2.0 through
// EGL, gives its GLSurfaceView20 a renderer (which starts a GL thread that creates an EGL
// surface) and reads the EGL context; EGL is native and can't run on this host. This stand-in
// keeps the GLSurfaceView20 as the game's view but gives it no renderer, and drives the frames
// on the main looper the way the GL thread drives them: once the view has a size, Gdx.gl is the
// real AndroidGL20 and the listener gets create() and resize(w, h) (and resize again on each
// size change); then every 16 ms: pending runnables, input events, render(). Pause, resume and
// dispose reach the listener and the lifecycle listeners as in the real class.
// Gdx.gl is AndroidGL20 with one change: it reads shader and program status through the int[]
// forms of glGetShaderiv/glGetProgramiv (GLES20 gives the same answer either way on a device;
// Robolectric's GLES20 answers only the int[] forms, so without this no shader compiles here).
package com.badlogic.gdx.backends.android;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.badlogic.gdx.AbstractGraphics;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.GL31;
import com.badlogic.gdx.graphics.GL32;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.GLVersion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;

import java.nio.IntBuffer;

public class AndroidGraphics extends AbstractGraphics {
    private static final long FRAME_MILLIS = 16;

    static volatile boolean enforceContinuousRendering = false;

    final GLSurfaceView20 view;
    final AndroidApplicationBase app;
    protected final AndroidApplicationConfiguration config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            drawFrame();
            if (continuous && surfaceRunning) {
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    int width;
    int height;
    GL20 gl20;
    GLVersion glVersion;
    protected long lastFrameTime = System.nanoTime();
    protected float deltaTime = 0;
    protected long frameStart = System.nanoTime();
    protected long frameId = -1;
    protected int frames = 0;
    protected int fps;
    boolean created = false;
    boolean running = false;
    boolean pause = false;
    boolean resume = false;
    private boolean continuous = true;
    private boolean surfaceRunning = true;

    public AndroidGraphics(AndroidApplicationBase application, AndroidApplicationConfiguration config, ResolutionStrategy resolutionStrategy) {
        this.app = application;
        this.config = config;
        view = new GLSurfaceView20(application.getContext(), resolutionStrategy, config.useGL30 ? 3 : 2);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right - left > 0 && bottom - top > 0 && (right - left != width || bottom - top != height || !created)) {
                    surfaceChanged(right - left, bottom - top);
                }
            }
        });
    }

    /** What onSurfaceCreated and onSurfaceChanged do once the surface has this size. */
    private void surfaceChanged(int w, int h) {
        if (gl20 == null) {
            gl20 = new StatusQueryGL20();
            Gdx.gl = gl20;
            Gdx.gl20 = gl20;
            lastFrameTime = System.nanoTime();
        }
        width = w;
        height = h;
        gl20.glViewport(0, 0, w, h);
        if (!created) {
            app.getApplicationListener().create();
            created = true;
            running = true;
        }
        app.getApplicationListener().resize(w, h);
        scheduleFrames();
    }

    private void scheduleFrames() {
        handler.removeCallbacks(frameTask);
        if (created && surfaceRunning) {
            handler.postDelayed(frameTask, FRAME_MILLIS);
        }
    }

    /** One pass of the real onDrawFrame. */
    void drawFrame() {
        long time = System.nanoTime();
        deltaTime = resume ? 0 : (time - lastFrameTime) / 1000000000.0f;
        lastFrameTime = time;
        boolean lrunning = running;
        boolean lpause = pause;
        boolean lresume = resume;
        resume = false;
        pause = false;
        if (lresume) {
            SnapshotArray<LifecycleListener> listeners = app.getLifecycleListeners();
            synchronized (listeners) {
                for (LifecycleListener listener : listeners) {
                    listener.resume();
                }
            }
            app.getApplicationListener().resume();
        }
        if (lrunning) {
            Array<Runnable> executed = app.getExecutedRunnables();
            synchronized (app.getRunnables()) {
                executed.clear();
                executed.addAll(app.getRunnables());
                app.getRunnables().clear();
            }
            for (int i = 0; i < executed.size; i++) {
                try {
                    executed.get(i).run();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            app.getInput().processEvents();
            frameId++;
            app.getApplicationListener().render();
        }
        if (lpause) {
            SnapshotArray<LifecycleListener> listeners = app.getLifecycleListeners();
            synchronized (listeners) {
                for (LifecycleListener listener : listeners) {
                    listener.pause();
                }
            }
            app.getApplicationListener().pause();
        }
        if (time - frameStart > 1000000000) {
            fps = frames;
            frames = 0;
            frameStart = time;
        }
        frames++;
    }

    public void onPauseGLSurfaceView() {
        surfaceRunning = false;
        handler.removeCallbacks(frameTask);
    }

    public void onResumeGLSurfaceView() {
        surfaceRunning = true;
        scheduleFrames();
    }

    void resume() {
        running = true;
        resume = true;
    }

    /**
     * The pause frame runs at once on the calling thread, and only if the game was created; the
     * real class instead waits for its GL thread to draw that frame.
     */
    void pause() {
        if (!running) {
            return;
        }
        running = false;
        pause = true;
        if (created) {
            drawFrame();
        }
    }

    /**
     * Dispose runs at once on the calling thread, where the real class leaves it to the GL
     * thread's last frame and waits for that.
     */
    void destroy() {
        running = false;
        handler.removeCallbacks(frameTask);
        if (created) {
            SnapshotArray<LifecycleListener> listeners = app.getLifecycleListeners();
            synchronized (listeners) {
                for (LifecycleListener listener : listeners) {
                    listener.dispose();
                }
            }
            app.getApplicationListener().dispose();
        }
    }

    public void clearManagedCaches() {
        com.badlogic.gdx.graphics.Mesh.clearAllMeshes(app);
        com.badlogic.gdx.graphics.Texture.clearAllTextures(app);
        com.badlogic.gdx.graphics.Cubemap.clearAllCubemaps(app);
        com.badlogic.gdx.graphics.TextureArray.clearAllTextureArrays(app);
        com.badlogic.gdx.graphics.glutils.ShaderProgram.clearAllShaderPrograms(app);
        com.badlogic.gdx.graphics.glutils.FrameBuffer.clearAllFrameBuffers(app);
    }

    /** AndroidGL20 reading shader and program status through the int[] queries. */
    static class StatusQueryGL20 extends AndroidGL20 {
        private final int[] status = new int[1];

        @Override
        public void glGetShaderiv(int shader, int pname, IntBuffer params) {
            GLES20.glGetShaderiv(shader, pname, status, 0);
            params.put(params.position(), status[0]);
        }

        @Override
        public void glGetProgramiv(int program, int pname, IntBuffer params) {
            GLES20.glGetProgramiv(program, pname, status, 0);
            params.put(params.position(), status[0]);
        }
    }

    public View getView() {
        return view;
    }

    /**
     * Always false, and getGL30 always gives null, even with config.useGL30 set, where the real
     * class offers GL ES 3.0 when the device gives it.
     */
    @Override
    public boolean isGL30Available() {
        return false;
    }

    @Override
    public boolean isGL31Available() {
        return false;
    }

    @Override
    public boolean isGL32Available() {
        return false;
    }

    @Override
    public GL20 getGL20() {
        return gl20;
    }

    @Override
    public GL30 getGL30() {
        return null;
    }

    @Override
    public GL31 getGL31() {
        return null;
    }

    @Override
    public GL32 getGL32() {
        return null;
    }

    @Override
    public void setGL20(GL20 gl20) {
        this.gl20 = gl20;
        Gdx.gl = gl20;
        Gdx.gl20 = gl20;
    }

    @Override
    public void setGL30(GL30 gl30) {
    }

    @Override
    public void setGL31(GL31 gl31) {
    }

    @Override
    public void setGL32(GL32 gl32) {
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getBackBufferWidth() {
        return width;
    }

    @Override
    public int getBackBufferHeight() {
        return height;
    }

    /**
     * All insets are 0 here, where the real class reads them from the display cutout on devices
     * that report one.
     */
    @Override
    public int getSafeInsetLeft() {
        return 0;
    }

    @Override
    public int getSafeInsetTop() {
        return 0;
    }

    @Override
    public int getSafeInsetBottom() {
        return 0;
    }

    @Override
    public int getSafeInsetRight() {
        return 0;
    }

    @Override
    public long getFrameId() {
        return frameId;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }

    @Override
    public int getFramesPerSecond() {
        return fps;
    }

    @Override
    public GraphicsType getType() {
        return GraphicsType.AndroidGL;
    }

    @Override
    public GLVersion getGLVersion() {
        if (glVersion == null && gl20 != null) {
            glVersion = new GLVersion(Application.ApplicationType.Android, String.valueOf(gl20.glGetString(GL20.GL_VERSION)),
                    gl20.glGetString(GL20.GL_VENDOR), gl20.glGetString(GL20.GL_RENDERER));
        }
        return glVersion;
    }

    private DisplayMetrics metrics() {
        return app.getContext().getResources().getDisplayMetrics();
    }

    @Override
    public float getPpiX() {
        return metrics().xdpi;
    }

    @Override
    public float getPpiY() {
        return metrics().ydpi;
    }

    @Override
    public float getPpcX() {
        return metrics().xdpi / 2.54f;
    }

    @Override
    public float getPpcY() {
        return metrics().ydpi / 2.54f;
    }

    @Override
    public float getDensity() {
        return metrics().density;
    }

    @Override
    public boolean supportsDisplayModeChange() {
        return false;
    }

    @Override
    public Monitor getPrimaryMonitor() {
        return new Monitor(0, 0, "Primary Monitor") {
        };
    }

    @Override
    public Monitor getMonitor() {
        return getPrimaryMonitor();
    }

    @Override
    public Monitor[] getMonitors() {
        return new Monitor[] {getPrimaryMonitor()};
    }

    @Override
    public DisplayMode[] getDisplayModes() {
        return new DisplayMode[] {getDisplayMode()};
    }

    @Override
    public DisplayMode[] getDisplayModes(Monitor monitor) {
        return getDisplayModes();
    }

    @Override
    public DisplayMode getDisplayMode() {
        DisplayMetrics m = metrics();
        return new DisplayMode(m.widthPixels, m.heightPixels, 0, 0) {
        };
    }

    @Override
    public DisplayMode getDisplayMode(Monitor monitor) {
        return getDisplayMode();
    }

    @Override
    public boolean setFullscreenMode(DisplayMode displayMode) {
        return false;
    }

    @Override
    public boolean setWindowedMode(int width, int height) {
        return false;
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setUndecorated(boolean undecorated) {
    }

    @Override
    public void setResizable(boolean resizable) {
    }

    @Override
    public void setVSync(boolean vsync) {
    }

    @Override
    public void setForegroundFPS(int fps) {
    }

    /**
     * Built from the requested config values, where the real class reports the sizes of the EGL
     * config that was actually chosen.
     */
    @Override
    public BufferFormat getBufferFormat() {
        return new BufferFormat(config.r, config.g, config.b, config.a, config.depth, config.stencil, config.numSamples, false);
    }

    @Override
    public boolean supportsExtension(String extension) {
        String extensions = gl20 == null ? null : gl20.glGetString(GL20.GL_EXTENSIONS);
        return extensions != null && extensions.contains(extension);
    }

    @Override
    public void setContinuousRendering(boolean isContinuous) {
        continuous = isContinuous || enforceContinuousRendering;
        scheduleFrames();
    }

    @Override
    public boolean isContinuousRendering() {
        return continuous;
    }

    @Override
    public void requestRendering() {
        if (!continuous && created && surfaceRunning) {
            handler.post(frameTask);
        }
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public Cursor newCursor(Pixmap pixmap, int xHotspot, int yHotspot) {
        return null;
    }

    @Override
    public void setCursor(Cursor cursor) {
    }

    @Override
    public void setSystemCursor(Cursor.SystemCursor systemCursor) {
    }
}
