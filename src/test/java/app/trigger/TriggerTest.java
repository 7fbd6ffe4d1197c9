package app.trigger;

import static app.label.LabelSourceTest.frames;
import static app.label.LabelSourceTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.game.core.main.GameActivity;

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

@RunWith(RobolectricTestRunner.class)
public class TriggerTest {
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

    @Test
    public void chainWaitsForItsControlCompletesAndIsSkippedAfterReload() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        FileOutputStream script = new FileOutputStream(new File(dir, "hs_main"));
        script.write(SCRIPT.getBytes("UTF-8"));
        script.close();
        new File(dir, "data").mkdirs();
        DataOutputStream guide = new DataOutputStream(new FileOutputStream(new File(dir, Trigger.FILE)));
        guide.writeInt(1);
        guide.writeBoolean(false);
        guide.writeUTF("guideDone");
        guide.writeInt(1);
        guide.writeUTF("loading");
        guide.writeShort(1);
        guide.writeUTF("progress");
        guide.writeShort(0);
        guide.writeShort(0);
        guide.writeUTF("guideStep, 1");
        guide.writeInt(0x80000000);
        guide.writeByte(0);
        guide.close();

        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        frames(10);
        assertEquals("1,-1", showForm());
        // The step's pointer icon sheet is loaded while it waits, and unloaded once it is clicked.
        assertNotNull(Game.getInstance().getUIAddin().getAnimations()[0]);
        tap(c.get(), 100, 100);
        frames(1);
        assertEquals("1,-1", state());
        tap(c.get(), 640, 620);
        frames(1);
        assertEquals("1,0", state());
        assertNull(Game.getInstance().getUIAddin().getAnimations()[0]);
        c.get().finish();
        c.pause().stop().destroy();

        c = Robolectric.buildActivity(GameActivity.class).setup();
        frames(10);
        assertEquals("0,-1", showForm());
        c.get().finish();
        c.pause().stop().destroy();
    }
}
