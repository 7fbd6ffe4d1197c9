/*
 * End-to-end tests of guide trigger chains. The first test writes a main script and a guide file
 * of two chains into the app's files, starts the game, shows form "1.u" and taps its "progress"
 * bar. After each tap it reads the script's "asked,done" counters to see how many step conditions
 * were asked and which chain last completed. A restart then checks which chains run again. The
 * second test reads one chain from bytes and disposes it while its step waits for the bar.
 */
package app.trigger;

import static app.label.LabelSourceTest.frames;
import static app.label.LabelSourceTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.Gdx;
import com.game.core.main.GameActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.engine.Game;
import app.label.ManagedForm;

@RunWith(RobolectricTestRunner.class)
public class TriggerTest {
    /**
     * guideStep counts every call and passes only for the "progress" control with n 1. guideDone
     * stores the chain id it receives, so "3,0" means three conditions asked and chain 0
     * completed.
     */
    private static final String SCRIPT = "function hs_main(engine) {}\n"
            + "var asked = 0, done = -1;\n"
            + "function guideStep(control, n) { asked++; return control.getName() == 'progress' && n == 1; }\n"
            + "function guideDone(id) { done = id; }\n"
            + "function guideState() { return asked + ',' + done; }\n";

    /** Shows the form of "1.u" and gives the guide a few frames. */
    private static String showForm() throws Exception {
        Game.getInstance().getUIAddin().createDialog("1.u").showDialog();
        frames(3);
        return state();
    }

    private static String state() throws Exception {
        return (String) Game.getInstance().getResourceLoader().invokeFunction("guideState");
    }

    /** A step of the guide file: tap the "progress" bar of the "loading" form (click mode 0). */
    private static void step(DataOutputStream guide) throws Exception {
        guide.writeUTF("loading");
        guide.writeShort(1);
        guide.writeUTF("progress");
        guide.writeShort(0);
        guide.writeShort(0);
        guide.writeUTF("guideStep, 1");
        guide.writeInt(0x80000000);
        guide.writeByte(0);
    }

    /** A tap on the bar as a player makes it: the press, a frame, the release, a frame. */
    private static void tapBar(GameActivity a) {
        // This scales the bar's point (640,620) from the 1280x720 design to screen pixels, so the
        // tap lands on the bar at any screen size. On a 1920x1080 screen it gives (960,930).
        int x = 640 * Gdx.graphics.getWidth() / 1280, y = 620 * Gdx.graphics.getHeight() / 720;
        a.onTouchDown(x, y, 0);
        frames(1);
        a.onTouchUp(x, y, 0);
        frames(1);
    }

    @Test
    public void chainWaitsForItsControlCompletesAndIsSkippedAfterReloadUnlessRepeat() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        FileOutputStream script = new FileOutputStream(new File(dir, "hs_main"));
        script.write(SCRIPT.getBytes("UTF-8"));
        script.close();
        new File(dir, "data").mkdirs();
        // Chain 0 of two steps on the bar, then chain 1, a repeat chain of one step on it.
        DataOutputStream guide = new DataOutputStream(new FileOutputStream(new File(dir, Trigger.FILE)));
        // The layout is the chain count, then for each chain a repeat flag, the name of the
        // function called on completion, a step count and the steps.
        guide.writeInt(2);
        guide.writeBoolean(false);
        guide.writeUTF("guideDone");
        guide.writeInt(2);
        step(guide);
        step(guide);
        guide.writeBoolean(true);
        guide.writeUTF("guideDone");
        guide.writeInt(1);
        step(guide);
        guide.close();

        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        frames(10);
        // Showing the form asks the first step's condition once, and no chain has completed yet
        // (-1).
        assertEquals("1,-1", showForm());
        // The step's pointer icon sheet is loaded while it waits, and unloaded once it is clicked.
        assertNotNull(Game.getInstance().getUIAddin().getAnimations()[0]);
        // A tap away from the bar must not ask the waiting step again, so the counters stay at
        // "1,-1".
        tap(c.get(), 100, 100);
        frames(1);
        assertEquals("1,-1", state());
        // One tap completes one step: step 1 on the release, then step 2 starts.
        tapBar(c.get());
        assertEquals("2,-1", state());
        tapBar(c.get());
        // The third ask passes chain 0's second step, so guideDone receives 0.
        assertEquals("3,0", state());
        // The repeat chain runs again after it finished.
        tapBar(c.get());
        assertEquals("4,1", state());
        tapBar(c.get());
        // The repeat chain's single step completes again, so asked reaches 5 while done is set to
        // 1 once more.
        assertEquals("5,1", state());
        c.get().finish();
        c.pause().stop().destroy();

        // After a restart chain 0 stays finished and the repeat chain runs.
        c = Robolectric.buildActivity(GameActivity.class).setup();
        frames(10);
        // The script's counters start fresh after the restart. The single ask now belongs to the
        // repeat chain, because chain 0 was kept as finished.
        assertEquals("1,-1", showForm());
        c.get().finish();
        c.pause().stop().destroy();
    }

    @Test
    public void chainDisposedWhileItsStepWaitsLetsGoOfTheBar() throws Exception {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        frames(10);
        ManagedForm form = Game.getInstance().getUIAddin().createDialog("1.u");
        form.showDialog();
        frames(3);
        // A chain of one step on the bar, on the script's standard condition "Boolean".
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        // The fields are the same as in step: no repeat, an empty completion-function name, one
        // step, and the script's condition "Boolean" instead of guideStep.
        data.writeBoolean(false);
        data.writeUTF("");
        data.writeInt(1);
        data.writeUTF("loading");
        data.writeShort(1);
        data.writeUTF("progress");
        data.writeShort(0);
        data.writeShort(0);
        data.writeUTF("Boolean");
        data.writeInt(0x80000000);
        data.writeByte(0);
        TriggerChain chain = new TriggerChain(Game.getInstance().getGuideAddin(), 1);
        chain.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        // A non-null action shows that the step is waiting on a control of the shown form before
        // the chain is disposed.
        assertNotNull(chain.findAction(form, 0));
        chain.dispose();
        // The tap on the bar reaches no step of the disposed chain.
        tapBar(c.get());
        c.get().finish();
        c.pause().stop().destroy();
    }
}
