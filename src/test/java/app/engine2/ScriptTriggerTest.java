/*
 * Replaces scene 0's trigger file with hand-encoded bytes, starts a new game and checks the
 * actor's values and state after the triggers run. It also covers a trigger that holds the script
 * while an interactive dialog is open. start() writes the file only after the first load of the
 * shipped scene has produced actor 1, so the new triggers take effect from the next newGame().
 * Each frame sleeps 5 ms before a 16 ms looper idle, giving the loading thread time to progress
 * between frames.
 */
package app.engine2;

import static app.label.LabelSourceTest.tap;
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
import app.label.ManagedForm;
import app.render.AbstractRadixTask;
import app.render.MouseEvent;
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
    /** Scene 0's triggers for actor 1: once, output 19 (SettingsRecord 0, 0, false), then value 2 += 1. */
    private static final String DIALOG_TRG = "00010001000000000100000002001300000000000004000102010000000100000000";

    private static ActivityController<GameActivity> start(String trg) throws Exception {
        // Every two hex characters become one byte, so the string's length must be even. Values
        // above 7f wrap in the cast: "ff" parses to 255 and becomes (byte) -1.
        byte[] data = new byte[trg.length() / 2];
        for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(trg.substring(2 * i, 2 * i + 2), 16);
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        // Written once the main script's new game has loaded the shipped scene 0.
        for (int i = 0; i < 500 && Game.getInstance().getSceneAddin().getActor(1) == null; i++) frames(1);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scene/0.trg");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(data); }
        return c;
    }

    /** Starts a new game (its load runs on a thread), waits for scene 0's actor 1, then runs 60 frames. */
    private static void newGame() throws Exception {
        Game g = Game.getInstance();
        g.newGameLoad(0);
        // If actor 1 never appears within 500 frames, the test fails at its assertions instead of
        // waiting forever.
        for (int i = 0; i < 500 && g.getSceneAddin().getActor(1) == null; i++) frames(1);
        frames(60);
    }

    private static void frames(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void triggersFireSuspendAndResume() throws Exception {
        ActivityController<GameActivity> c = start(TRG);
        Game g = Game.getInstance();
        // Actor 2 is registered as standing for actor 1, which is what the first condition of the
        // trigger relies on.
        g.getScriptAddin().addReplaceActor(2, 1);
        newGame();
        Actor a = g.getSceneAddin().getActor(1);
        // Value 0 rises past 1 because the first branch matches on repeated ticks. Value 1 stays 0
        // because the else-if branch never runs while the first branch holds.
        assertTrue(a.getValue((byte) 0) > 1);
        assertEquals(0, a.getValue((byte) 1));
        assertEquals(1, a.getValue((byte) 2));
        // The once-only trigger moves the actor the full 30 and then adds exactly 1 to value 2.
        assertEquals(30, a.baseInfo[7]);
        assertEquals(0, a.baseInfo[15]);
        assertFalse(a.checkFlag(8192));
        c.get().finish(); // only a finishing activity disposes the engine (and its running scene)
        c.pause().stop().destroy();
    }

    @Test
    public void interactiveDialogSuspendsTheScriptUntilItsFormIsClosed() throws Exception {
        ActivityController<GameActivity> c = start(DIALOG_TRG);
        Game g = Game.getInstance();
        ManagedForm form = g.getUIAddin().createDialog("1.u");
        // Clicking the dialog's progress control closes the form, which is the only way the test
        // ends the wait.
        form.getControl("progress").addClickListener(new AbstractRadixTask() {
            @Override
            public void onMouse(Object sender, MouseEvent e) {
                form.close();
            }
        });
        // Registering the form as the interactive dialog is what the trigger's dialog output waits
        // on.
        g.setInteractiveDialogForm(form, null, null);
        newGame();
        // While the form is open the script is held before its last step, so value 2 is still 0.
        assertEquals(10, g.getCurrentState());
        assertEquals(0, g.getSceneAddin().getActor(1).getValue((byte) 2));
        tap(c.get(), 640, 620); // on the shown form's control, which closes it
        frames(3);
        // Closing the form returns the state to 0 and lets the held script run its final increment
        // of value 2.
        assertEquals(0, g.getCurrentState());
        assertEquals(1, g.getSceneAddin().getActor(1).getValue((byte) 2));
        c.get().finish();
        c.pause().stop().destroy();
    }
}
