/*
 * Runs whole engine lifetimes to check what outlives them: a game archive slot, the global
 * variables written by saveSuperSystemVariates, and the accumulated runtime. Each half of a test
 * calls start, changes engine state, saves and ends with stop. The next start then reads
 * everything back through a new Game instance. Scene loads run on another thread, so waitScene
 * polls the current scene id.
 */
package app.skill;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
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
import app.model.ShortItem;
import app.model.StatCounter;
import app.sort.SceneView;

/** Game archives, global variables and the runtime counter, through the engine. */
@RunWith(RobolectricTestRunner.class)
public class SaveDataTest {
    private static ActivityController<GameActivity> start() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < 10; i++)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        return c;
    }

    /** The game exits: a finishing activity disposes the engine, and the next one makes another. */
    private static void stop(ActivityController<GameActivity> c) {
        c.get().finish();
        c.pause().stop().destroy();
    }

    /** The loads run on their own thread; the scene id is set once the scene is made. */
    private static void waitScene(Game g, int id) throws Exception {
        // Polls for up to about two seconds (200 times 10 ms), then waits another 100 ms before
        // checking the id.
        for (int i = 0; i < 200 && g.getCurSceneId() != id; i++)
            Thread.sleep(10);
        Thread.sleep(100);
        assertEquals(id, g.getCurSceneId());
    }

    private static StatCounter stat(Game g, int i) {
        return (StatCounter) g.getGameDataAddin().getStatItems()[i];
    }

    @Test
    public void savedGameContinuesFromItsSlot() throws Exception {
        // A scene beside the shipped scene 0: no frames, animations or instances.
        File scene = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scene/1.dat");
        scene.getParentFile().mkdirs();
        Files.write(scene.toPath(), new byte[8]);
        ActivityController<GameActivity> c = start();
        Game g = Game.getInstance();
        g.newGameLoad(0, 1);
        waitScene(g, 1);
        // Slot 2 saves a stat counter, a short value item, property 0 of the scene's member and
        // two ores in a bag of 2 stacks; each one is checked after continueGameLoad in the next
        // engine.
        stat(g, 1).setValue(7);
        ((ShortItem) g.getGameDataAddin().getValueItems()[0]).setValue((short) 9);
        SceneView.getMember().propertyValues[0] = 33;
        InventoryManager.getInstance().setGoodsCapacity(2);
        InventoryManager.getInstance().addGoods(g.getGameDataAddin().getGoods(2), 2);
        g.setGameArchiveRecordID((short) 2);
        g.saveGameArchive();
        stop(c);

        c = start();
        g = Game.getInstance();
        assertTrue(g.gameArchiveExist(2));
        g.setGameArchiveRecordID((short) 2);
        g.continueGameLoad();
        waitScene(g, 1);
        assertEquals(7, stat(g, 1).getValue());
        assertEquals(9, ((ShortItem) g.getGameDataAddin().getValueItems()[0]).getValue());
        assertEquals(33, SceneView.getMember().propertyValues[0]);
        assertEquals(2, g.getGameDataAddin().getGoods(2).getCount());
        // deleteGameArchive reports success and removes the slot, so gameArchiveExist then answers
        // false.
        assertTrue(g.deleteGameArchive(2));
        assertFalse(g.gameArchiveExist(2));
        stop(c);
    }

    @Test
    public void globalVariablesAndRuntimeSurviveANewEngine() throws Exception {
        ActivityController<GameActivity> c = start();
        Game g = Game.getInstance();
        stat(g, 0).setValue(5);
        // Stat 3 takes indexed values, so index 1 is set to 6, while stat 0 takes the single value
        // 5.
        stat(g, 3).setValue(1, 6);
        g.saveSuperSystemVariates();
        long runtime = g.getRuntime();
        // The runtime already counts the first engine's time; the next engine's value is larger,
        // so the count goes on across engines instead of starting again.
        assertTrue(runtime > 0);
        stop(c);

        c = start();
        g = Game.getInstance();
        assertEquals(5, stat(g, 0).getValue());
        assertEquals(6, stat(g, 3).getValue(1));
        assertTrue(g.getRuntime() > runtime);
        // In debug builds a copy is kept in the cache, and it is read when the record is gone.
        g.setDebugLevel(1);
        stat(g, 0).setValue(8);
        g.saveSuperSystemVariates();
        assertTrue(g.deleteSuperSystemVariate(0));
        // Record id 1 holds nothing yet: the variables start from zero.
        g.setSuperSystemVariatesRecordID((short) 1);
        assertEquals(0, stat(g, 0).getValue());
        stop(c);

        c = start();
        // The third engine finds record 0 gone and reads 8 back from the debug copy; the level is
        // set back to 0 on this new engine.
        Game.getInstance().setDebugLevel(0);
        assertEquals(8, stat(Game.getInstance(), 0).getValue());
        stop(c);
    }
}
