/*
 * Loads a dialog form from file, attaches a click listener to its slider control and an
 * outside-touch listener to the form, and taps the activity to see which listener each touch
 * reaches. frames and tap are shared helpers: other tests import them statically to advance the
 * looper and to send touches in design coordinates.
 */
package app.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.game.core.main.GameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.engine.Game;
import app.render.AbstractPainter;
import app.render.AbstractRadixTask;
import app.render.Control;
import app.render.MouseEvent;

@RunWith(RobolectricTestRunner.class)
public class LabelSourceTest {
    public static void frames(int n) {
        for (int i = 0; i < n; i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    /** A press and release at a point of the design size, sent as the activity gets them. */
    public static void tap(GameActivity a, int x, int y) {
        Game game = Game.getInstance();
        // Design coordinates are scaled to screen pixels in integer arithmetic, multiplying before
        // dividing so only the final division truncates. For example, with a 1280-wide design and
        // a 640-pixel screen, x 640 maps to 640 * 640 / 1280 = 320.
        int sx = x * Gdx.graphics.getWidth() / game.getVirtualWidth();
        int sy = y * Gdx.graphics.getHeight() / game.getVirtualHeight();
        // A down and an up at the same point with pointer 0 make one tap.
        a.onTouchDown(sx, sy, 0);
        a.onTouchUp(sx, sy, 0);
    }

    @Test
    public void formFromFileTakesTouchesOnItsControlAndOutside() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        frames(10);
        ManagedForm form = Game.getInstance().getUIAddin().createDialog("1.u");
        Control bar = form.getControl("progress");
        assertTrue(bar instanceof Slider);
        final List<String> events = new ArrayList<String>();
        bar.addClickListener(new AbstractRadixTask() {
            @Override
            public void onMouse(Object sender, MouseEvent e) {
                events.add("click");
            }
        });
        form.addFormOutsideMouseListener(new AbstractPainter() {
            @Override
            public void onMouse(Object sender, MouseEvent e) {
                events.add("outside " + e.getMouseType());
            }
        });
        form.showDialog();
        // One frame after showDialog lets the form take effect before the touches arrive.
        frames(1);
        tap(c.get(), 640, 620);
        tap(c.get(), 100, 100);
        // The tap on the control gives a single click. The tap away from the form gives two
        // outside events with mouse types 0 and 1, one from its down and one from its up.
        assertEquals("[click, outside 0, outside 1]", events.toString());
        c.get().finish();
        c.pause().stop().destroy();
    }
}
