/*
 * Checks that a SessionListener made for one generation of a ServiceSession finishes it exactly
 * once, counted through the control's removePaintCallback, and that two further calls from the
 * same stale listener leave that count at 1. A GameActivity runs around the test so engine frames
 * can pass before and after the calls.
 */
package app.render;

import static app.label.LabelSourceTest.frames;
import static org.junit.Assert.assertEquals;

import com.game.core.main.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServiceSessionTest {
    @Test
    public void listenerLeftFromAFinishedRunDoesNotFinishTheSessionAgain() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        frames(10);
        // A one-element array lets the anonymous Control count its calls, since a captured local
        // must be effectively final.
        final int[] finished = new int[1];
        Control control = new Control() {
            @Override
            public void removePaintCallback(AbstractCountingSort cb) {
                finished[0]++;
            }
        };
        ServiceSession session = new ServiceSession();
        // Made for generation 1: the session's second call finishes it.
        SessionListener listener = new SessionListener(control, session, 1, null);
        listener.process(null, null);
        listener.process(null, null);
        assertEquals(1, finished[0]);
        // The session is used again while the old listener is still registered.
        listener.process(null, null);
        listener.process(null, null);
        // One more frame passes before the second check, so a finish made after the calls rather
        // than during them would still be counted.
        frames(1);
        assertEquals(1, finished[0]);
        c.get().finish();
        c.pause().stop().destroy();
    }
}
