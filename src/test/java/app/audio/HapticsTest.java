/*
 * Checks that Haptics.vibrate reaches the device vibrator only while the activity's sound setting
 * is on. It reads back the last requested duration from Robolectric's shadow vibrator.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

import com.game.core.main.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class HapticsTest {
    @Test
    public void vibratesOnlyWhileEnabled() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        ShadowVibrator v = shadowOf((Vibrator) c.get().getSystemService(Context.VIBRATOR_SERVICE));
        Haptics.vibrate(30);
        assertTrue(v.isVibrating());
        assertEquals(30, v.getMilliseconds());
        c.get().setSoundEnabled(false);
        Haptics.vibrate(40);
        // The value is still 30, because the 40 ms request made while sound was off never reached
        // the vibrator.
        assertEquals(30, v.getMilliseconds());
        c.get().setSoundEnabled(true);
        Haptics.vibrate(50);
        // Turning sound back on restores vibration, so the new 50 ms request replaces the old
        // value.
        assertEquals(50, v.getMilliseconds());
        c.get().finish();
        c.pause().stop().destroy();
    }
}
