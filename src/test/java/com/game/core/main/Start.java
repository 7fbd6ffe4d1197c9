/*
 * main stores the optional touch argument in a system property, runs the single test through
 * JUnitCore, prints each failure's trace and exits with 0 or 1. The test starts the activity with
 * window focus and runs 30 frames. It then sends a press and, 80 ms of event time later, a
 * release, with two frames after each. It reads the engine's input handler after each event and
 * prints the state, scene, frame counts and touch mapping.
 */
package com.game.core.main;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.engine.Game;
import app.render.MouseEvent;
import app.sort.SceneView;

/**
 * The README's start command, the host's part only: Robolectric is the device (a 1920x1080 screen
 * held in landscape). It builds the launcher activity, takes it through its lifecycle, lets the
 * main looper run frames, sends one touch (x,y in screen pixels: the first argument, else the
 * screen's centre) as MotionEvents to the activity and prints what the program did. It is no test
 * (surefire's name patterns skip it); main runs it through JUnit's Robolectric runner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class Start {
    public static void main(String[] args) {
        // A system property, as the test runs in Robolectric's own class loader.
        System.setProperty("touch", args.length > 0 ? args[0] : "");
        Result result = JUnitCore.runClasses(Start.class);
        // JUnitCore.runClasses prints nothing by itself, so failures would otherwise go unseen.
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup().windowFocusChanged(true);
        GameActivity activity = c.get();
        frames(30);
        Game game = Game.getInstance();
        View view = activity.getWindow().getDecorView();
        String touch = System.getProperty("touch", "");
        // Only the form "digits,digits" is accepted. Anything else, such as "-5,3" or an empty
        // string, falls back to the screen's centre.
        String[] xy = touch.matches("\\d+,\\d+") ? touch.split(",") : null;
        // The division is done on ints before widening to float. On the 1920-wide screen this
        // gives 960.
        float x = xy != null ? Integer.parseInt(xy[0]) : view.getWidth() / 2;
        float y = xy != null ? Integer.parseInt(xy[1]) : view.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the release is stamped 80 ms later. The last
        // argument is metaState 0.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(2);
        MouseEvent in = game.getInputHandler();
        // The press position is captured as text now, because the same handler object is read
        // again after the release.
        String down = in.getX() + "," + in.getY() + " (type " + in.getMouseType() + ")";
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        frames(2);

        System.out.println("orientation: requested " + activity.getRequestedOrientation()
                + " (0 landscape, 1 portrait, 11 user landscape)");
        System.out.println("language: " + activity.getLanguage());
        System.out.println("engine initialized: " + game.isInitialized() + ", current state "
                + game.getCurrentState() + ", design size " + game.getVirtualWidth() + "x" + game.getVirtualHeight());
        System.out.println("scene running: " + game.getSceneAddin().getCurSceneId() + " ("
                + (SceneView.instance() != null ? SceneView.instance().getName() : "none") + ")");
        System.out.println("frames run: " + game.getRuntime() + " (states updated and drawn: " + game.updateCount + ")");
        System.out.println("touch at " + (int) x + "," + (int) y + " on the " + view.getWidth() + "x" + view.getHeight()
                + " screen: press at " + down + ", release at " + in.getX() + "," + in.getY()
                + " (type " + in.getMouseType() + ") in design coordinates");
        c.get().finish();
        c.pause().stop().destroy();
    }

    /**
     * Each step idles the main looper for 16 ms, roughly one 60 Hz frame.
     */
    private static void frames(int n) {
        for (int i = 0; i < n; i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }
}
