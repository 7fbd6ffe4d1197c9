package app.engine2;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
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
import app.skill.Actor;

@RunWith(RobolectricTestRunner.class)
public class ScriptTriggerTest {
    /**
     * Scene 0's triggers, one block for actor 1: if (actor 2's value 0 += 1, 2 standing for 1);
     * else-if (value 1 += 1);
     * if, once: SceneLayer moves actor 1 by 30 on baseInfo[7] at 10 a tick, then value 2 += 1.
     */
    private static final String TRG = "00010003000000ffff000000010004000200010000000100000000000100ffff0000000100040001"
            + "0101000000010000000000000000010000000200000001000100001e0000000000000000000a0000"
            + "00040004000102010000000100000000";

    @Test
    public void triggersFireSuspendAndResume() throws Exception {
        byte[] data = new byte[TRG.length() / 2];
        for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(TRG.substring(2 * i, 2 * i + 2), 16);
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        // Written once the main script's new game has loaded the shipped scene 0.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scene/0.trg");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(data); }
        Game g = Game.getInstance();
        g.getScriptAddin().addReplaceActor(2, 1);
        g.newGameLoad(0);
        for (int i = 0; i < 60; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        Actor a = g.getSceneAddin().getActor(1);
        assertTrue(a.getValue((byte) 0) > 1);
        assertEquals(0, a.getValue((byte) 1));
        assertEquals(1, a.getValue((byte) 2));
        assertEquals(30, a.baseInfo[7]);
        assertEquals(0, a.baseInfo[15]);
        assertFalse(a.checkFlag(8192));
        c.get().finish(); // only a finishing activity disposes the engine (and its running scene)
        c.pause().stop().destroy();
    }
}
