/*
 * Starts new games through Game.newGameLoad and checks the load events the script sees, the
 * resulting scene and state, and a load that fails. It also checks that a state switch made from
 * another thread waits for the frame that is running. run writes a small script whose callbacks
 * record each event as a letter, loads it, starts the game and reads the record back once the load
 * has had time to finish.
 */
package app.sort;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.game.core.main.GameActivity;

import app.engine.Game;
import app.engine.GameEngine;
import app.state.ElementBase;

@RunWith(RobolectricTestRunner.class)
public class SceneLoadTest {
    /** The load events reach the script's callbacks: progress twice, then start (0). */
    private static final String JS = "var r2 = '';"
            + "function onGameLoadStart(c, ch) { r2 += 's' + c; }"
            + "function onGameLoadProgress(p, s) { r2 += 'p'; }"
            + "function onGameLoadFinish(c, ch) { r2 += 'f' + c; }"
            + "function r2load() { return r2; }";

    private String events;

    /** Starts a new game in the scene and keeps the events it reported. */
    private ActivityController<GameActivity> run(int scene) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "r2load");
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(JS.getBytes("UTF-8")); }
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        Game g = Game.getInstance();
        g.getResourceLoader().load("r2load");
        g.newGameLoad(0, scene);
        // Forty rounds of a 5 ms sleep and a 16 ms frame give the load thread and the main looper
        // time to report every event.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        events = (String) g.getResourceLoader().invokeFunction("r2load");
        return c;
    }

    @Test
    public void newGameLoadsSceneAndReportsEvents() throws Exception {
        ActivityController<GameActivity> c = run(0);
        assertEquals("pps0", events);
        assertEquals(0, Game.getInstance().getSceneAddin().getCurSceneId());
        assertTrue(Game.getInstance().isInStateGameRun());
        c.get().finish(); // only a finishing activity disposes the engine
        c.pause().stop().destroy();
    }

    /** A load's switch to state 0 from its worker thread waits for the frame that is running. */
    @Test
    public void loadSwitchesStateBetweenFrames() throws Exception {
        ActivityController<GameActivity> c = run(0);
        final Game g = Game.getInstance();
        // Reflection reaches the engine's private states array, so states[0] can be swapped for a
        // recording state and put back afterward.
        Field f = GameEngine.class.getDeclaredField("states");
        f.setAccessible(true);
        ElementBase[] states = (ElementBase[]) f.get(g);
        ElementBase running = states[0];
        final List<String> seen = new ArrayList<String>();
        final Thread load = new Thread(new Runnable() {
            @Override
            public void run() {
                g.switchState(0);
            }
        });
        states[0] = new ElementBase() {
            @Override
            public void update() {
                // Only the first update acts; later frames return at once, since a thread can be
                // started only once.
                if (load.getState() != Thread.State.NEW) return;
                load.start();
                // Until the switch has run, or waits for this frame
                while (load.isAlive() && load.getState() != Thread.State.BLOCKED) Thread.yield();
                seen.add("update");
            }

            @Override
            public void exit() {
                seen.add("exit");
            }
        };
        // One frame runs update, which starts the switch and waits while it is blocked; the switch
        // then calls exit after update returns, giving the order update, exit.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        load.join();
        // The real state is put back before teardown, so the engine is disposed with its own
        // state.
        states[0] = running;
        c.get().finish();
        c.pause().stop().destroy();
        assertEquals(Arrays.asList("update", "exit"), seen);
    }

    @Test
    public void failedLoadExits() throws Exception {
        ActivityController<GameActivity> c = run(9);
        // The failed load reports no events and finishes the activity, makes no scene, and still
        // lets slot 3 be saved.
        assertEquals("", events);
        assertTrue(c.get().isFinishing());
        // No scene was made, and the party can still be saved.
        Game g = Game.getInstance();
        assertNull(g.getSceneAddin().getSession().getScene());
        g.setGameArchiveRecordID((short) 3);
        g.saveGameArchive();
        assertTrue(g.gameArchiveExist(3));
        c.get().finish();
        c.pause().stop().destroy();
    }
}
