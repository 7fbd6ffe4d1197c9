/*
 * Checks that platform events reach functions of the main script, which names its own callbacks.
 * start writes SCRIPT into the files directory as hs_main before the activity is built, runs
 * frames so the script can register, and every test ends with stop. result asks the script for the
 * string it has built up. The tests drive an accelerometer reading, input and message dialogs and
 * a share chooser through Robolectric shadows. A separate test runs two PeriodicTasks on two
 * threads against a stub ScriptHost.
 */
package app.sensor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import com.game.core.main.GameActivity;

import app.engine.Game;
import app.script.ScriptHost;

/** Platform callbacks reach the main script's functions named by the script. */
@RunWith(RobolectricTestRunner.class)
public class ScriptCallbackTest {
    /**
     * hs_main registers onShake for sensor mode 0, and each callback appends a pair joined by a
     * colon to got; result joins the pairs with commas, so an expected string lists the callbacks
     * in arrival order.
     */
    private static final String SCRIPT = "var got = [];\n"
            + "function hs_main(e) { e.setSensorEventListener(0, 'onShake'); }\n"
            + "function onShake(mode, v) { got.push(mode + ':' + v[1]); }\n"
            + "function onText(ok, t) { got.push(ok + ':' + t); }\n"
            + "function onMsg(r) { got.push('msg:' + r); }\n"
            + "function result() { return got.join(','); }\n";

    private ActivityController<GameActivity> c;

    /**
     * The script file is written before the activity is built, so it is already in the files
     * directory when the engine starts.
     */
    private void start() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hs_main");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(SCRIPT.getBytes("UTF-8"));
        }
        c = Robolectric.buildActivity(GameActivity.class).setup();
        frames();
    }

    /** Finishing, as the game's exit does, disposes the engine (only a finishing pause does). */
    private void stop() {
        c.get().finish();
        c.pause().stop().destroy();
    }

    private static void frames() {
        // Ten steps of 16 ms of main-looper time, so posted work and frame callbacks get to run.
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    private static String result() throws Exception {
        return (String) Game.getInstance().getResourceLoader().invokeFunction("result");
    }

    /**
     * Sends one accelerometer reading, with the given y and 9.8 on z, to every registered
     * listener; the script's v[1] is that y.
     */
    private void shake(float y) {
        ShadowSensorManager sm = shadowOf((SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE));
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {0f, y, 9.8f}).build());
    }

    @Test
    public void shakeReachesScriptOnlyWhileResumed() throws Exception {
        start();
        shake(5f); // a tilt, not a shake
        shake(25f);
        c.pause();
        shake(30f);
        c.resume();
        shake(-21f);
        // Only 25 and -21 arrive: 5 is too small to count as a shake, and 30 came while the
        // activity was paused; -21 passing shows that a negative reading counts too.
        assertEquals("0:25,0:-21", result());
        stop();
    }

    @Test
    public void dialogAnswersReachScript() throws Exception {
        start();
        Game.getInstance().showInputDialog("Name", "", "onText");
        frames();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("Ann");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames();
        Game.getInstance().showInputDialog("Name", "", "onText");
        frames();
        // Cancelling reports false with a null text, which the script's string concatenation turns
        // into null.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        frames();
        Game.getInstance().showMessageBox("Notice", "Saved", "onMsg");
        // The message box is read straight after showMessageBox, with no frames in between, so it
        // is shown before the call returns.
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notice", shadowOf(d).getTitle());
        assertEquals("Saved", shadowOf(d).getMessage());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames();
        assertEquals("true:Ann,false:null,msg:true", result());
        stop();
    }

    /** Two periodic tasks firing at once on two threads each hand the script themselves. */
    @Test
    public void periodicTasksFiringTogetherPassThemselves() throws Exception {
        // held keeps a's script call blocked inside invokeFunction until b has fired, so the two
        // calls overlap on two threads.
        final CountDownLatch held = new CountDownLatch(1);
        final List<Object> got = Collections.synchronizedList(new ArrayList<Object>());
        ScriptHost script = new ScriptHost() {
            @Override
            public Object invokeFunction(String name, Object... args) throws Exception {
                if (name.equals("a")) held.await(); // a's call goes on once b has fired
                got.add(args[0]);
                return null;
            }
        };
        PeriodicTask a = new PeriodicTask(script, "a", 0);
        PeriodicTask b = new PeriodicTask(script, "b", 0);
        Thread t = new Thread(a);
        t.start();
        while (t.getState() != Thread.State.WAITING) Thread.yield();
        b.run();
        held.countDown();
        t.join();
        // b is recorded first because a was held back; each task must pass itself, not the other
        // task, as the first argument.
        assertEquals(Arrays.asList(b, a), got);
    }

    @Test
    public void linkIsSharedAsText() throws Exception {
        start();
        Game.getInstance().share("http://example.com/game");
        // share starts a chooser whose EXTRA_INTENT is an ACTION_SEND intent carrying the link as
        // EXTRA_TEXT.
        Intent chooser = shadowOf(c.get()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));
        stop();
    }
}
