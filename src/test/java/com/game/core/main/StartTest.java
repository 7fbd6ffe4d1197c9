/*
 * Robolectric tests that start GameActivity and run paced frames. The first test checks the
 * orientation, design size, state and frame counters that come from the display header. The second
 * test checks that a touch on a 1920x1080 landscape configuration reaches the engine in design
 * coordinates. The third test swaps Gdx.gl for a proxy that records the texture bound at each
 * glDrawElements, and checks that scene 0's sprite textures are drawn.
 */
package com.game.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.audio.FontHandle;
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
        // The runtime is taken after 3 frames, and the 5 frames that follow must make it grow.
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
        // Under these qualifiers the requested orientation is user landscape, not the plain
        // landscape seen in the first test.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, c.get().getRequestedOrientation());
        // The scale is 1280/1920: x 300 becomes 200 and y 600 becomes 400 (720/1080 is the same
        // ratio).
        assertEquals(200, Game.getInstance().getInputHandler().getX());
        assertEquals(400, Game.getInstance().getInputHandler().getY());
        c.get().finish();
        c.pause().stop().destroy();
    }

    /** The shipped main script starts scene 0; its frames draw the scene's placeholder sprites. */
    @Test
    public void runningSceneIsDrawn() throws Exception {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < 30; i++) {
            // The sleep lets real time pass between frames, in addition to the looper's clock.
            Thread.sleep(5);
            frames(1);
        }
        assertEquals(0, Game.getInstance().getSceneAddin().getCurSceneId());
        // The texture bound at each GL draw call.
        final List<Integer> drawn = new ArrayList<Integer>();
        final int[] bound = {0};
        final GL20 gl = Gdx.gl;
        // The proxy forwards every call to the saved GL after looking at it. glBindTexture's
        // second argument is the texture handle, which is remembered so that each glDrawElements
        // can record it.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, m, args) -> {
                    if (m.getName().equals("glBindTexture")) bound[0] = (Integer) args[1];
                    if (m.getName().equals("glDrawElements")) drawn.add(bound[0]);
                    return m.invoke(gl, args);
                });
        frames(3);
        // Restoring the real GL keeps the proxy out of later frames and tests.
        Gdx.gl = Gdx.gl20 = gl;
        // The placed frame (sprite 1) and the placed animation (its layer on sprite 2).
        assertTrue(drawn.contains(FontHandle.create("sprite/2.png").getTexture().getTextureObjectHandle()));
        assertTrue(drawn.contains(FontHandle.create("sprite/3.png").getTexture().getTextureObjectHandle()));
        c.get().finish();
        c.pause().stop().destroy();
    }
}
