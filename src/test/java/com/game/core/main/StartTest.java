package com.game.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.engine.Game;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static void frames(int n) {
        for (int i = 0; i < n; i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    @Test
    public void startsFromTheDisplayHeaderAndRunsFrames() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        frames(3);
        Game game = Game.getInstance();
        long runtime = game.getRuntime();
        frames(5);
        // The shipped header is 1280x720: landscape, and the engine's design size.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, c.get().getRequestedOrientation());
        assertTrue(game.isInitialized());
        assertEquals(1280, game.getVirtualWidth());
        assertEquals(0, game.getCurrentState());
        assertNotNull(game.getGameForm()); // shown by the main script
        assertTrue(game.getRuntime() > runtime && game.updateCount > 0);
        c.get().finish();
        c.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    public void touchReachesTheEngineInDesignCoordinates() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        frames(3);
        // A 1920x1080 screen over the 1280x720 design.
        c.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 600, 0));
        frames(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, c.get().getRequestedOrientation());
        assertEquals(200, Game.getInstance().getInputHandler().getX());
        assertEquals(400, Game.getInstance().getInputHandler().getY());
        c.get().finish();
        c.pause().stop().destroy();
    }
}
