/*
 * Writes a main script to the files directory and starts the game activity, whose startup runs the
 * script's hs_main to show the game form and register onBack as its back-key task. Keys are then
 * pressed on the activity, and the order of the script's recorded calls is read back. Each press
 * sends a down and an up and then idles two frames, so the engine has handled one key before the
 * next arrives.
 */
package app.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.game.core.main.GameActivity;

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

import app.label.ManagedForm;

/** Keys pressed on the activity reach the top form's back-key task, else the script's exit callback, else the game leaves. */
@RunWith(RobolectricTestRunner.class)
public class KeysTest {
    /**
     * Each callback pushes a word into got in call order. result() joins them, so one
     * invokeFunction call reads the whole sequence.
     */
    private static final String SCRIPT = "var got = [];\n"
            + "function hs_main(e) { e.showGameEngineForm(); e.getGameForm().addBackKey('onBack'); }\n"
            + "function onBack(form, args) { got.push('back'); }\n"
            + "function onExit() { got.push('exit'); }\n"
            + "function result() { return got.join(','); }\n";

    private static void frames(int n) {
        for (int i = 0; i < n; i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    private static void press(GameActivity a, int code) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frames(2);
    }

    @Test
    public void backKeyTaskShortcutExitCallbackAndLeaving() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hs_main");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(SCRIPT.getBytes("UTF-8"));
        }
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        frames(10);
        GameActivity a = c.get();
        Game game = Game.getInstance();
        ManagedForm form = game.getGameForm();
        // Making A a shortcut key of the form sends it to the same back-key task as the back key,
        // which gives the second 'back'.
        form.setShortcutKeys(new short[] {KeyEvent.KEYCODE_A});
        press(a, KeyEvent.KEYCODE_BACK);
        press(a, KeyEvent.KEYCODE_A);
        press(a, KeyEvent.KEYCODE_B); // not a shortcut of the form
        form.removeBackKey("onBack");
        game.setExitGameCallback("onExit");
        press(a, KeyEvent.KEYCODE_BACK);
        // Exactly three entries show that B added nothing and that, once onBack was removed, the
        // back key went to onExit.
        assertEquals("back,back,exit", game.getResourceLoader().invokeFunction("result"));
        // A registered exit callback takes the back key, so the activity does not leave.
        assertFalse(a.isFinishing());
        game.setExitGameCallback(null);
        press(a, KeyEvent.KEYCODE_BACK);
        // With neither a back-key task nor an exit callback, the back key finishes the activity.
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }
}
