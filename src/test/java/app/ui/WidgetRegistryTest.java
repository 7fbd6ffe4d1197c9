/*
 * Tests for binding Actor values to UI controls. Game's update handlers bind the values, and
 * painting uses a Graphics subclass that records clip widths and glyph regions instead of drawing.
 * The first test binds a label and a Slider to value 2 and a digit control and the bar's maximum
 * to value 3. It checks the text pushed to the label, the bar's filled width and the glyphs
 * painted. The second test patches the bar's stored start value in "1.u", then checks a paint of
 * the bar and of its clone after setValues moves them to 0.
 */
package app.ui;

import static app.label.LabelSourceTest.frames;
import static org.junit.Assert.assertEquals;

import com.game.core.main.GameActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.audio.Asset;
import app.audio.Graphics;
import app.audio.PlatformUtils;
import app.engine.Game;
import app.label.Slider;
import app.render.Control;
import app.render.Renderer;
import app.skill.Actor;

@RunWith(RobolectricTestRunner.class)
public class WidgetRegistryTest {
    @Test
    public void actorValueShowsInLabelAndProgressBar() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        frames(10);
        Game game = Game.getInstance();
        game.setJsNotifyUpdateUIEventHandler("onUpdateUI");
        Actor hero = new Actor((short) 1, (short) 7);
        // Value 3 at 80 later serves as both the bar's maximum and the digit control's text.
        hero.setValue((byte) 3, 80);
        final String[] shown = new String[1];
        Control label = new Control(0, 0, 100, 20) {
            @Override
            public void setText(String s) {
                super.setText(s);
                shown[0] = s;
            }
        };
        Slider bar = (Slider) game.getUIAddin().createDialog("1.u").getControl("progress");
        game.addUpdateUITextHandler(label, hero, (byte) 1, 2);
        game.addUpdateProgressBarHandler(bar, hero, (byte) 1, 2, hero, (byte) 1, 3);
        // Changing value 2 after the handlers are attached pushes 20 to the label's setText and to
        // the bar's current value.
        hero.setValue((byte) 2, 20);
        // Detaching stops further updates but leaves the text that was already pushed, which the
        // assert relies on.
        game.detachUpdateUIHandler(hero, (byte) 1, 2);
        assertEquals("20", shown[0]);

        Control digits = new Control(0, 0, 40, 12);
        // The digit control is detached immediately yet still paints "80", so attaching applies
        // the current value at once.
        game.addUpdateUIDigitalTextHandler(digits, hero, (byte) 1, 3, (short) 1);
        game.detachUpdateUIHandler(hero, (byte) 1, 3);

        final int[] clip = new int[1];
        final StringBuilder glyphs = new StringBuilder();
        Graphics g = new Graphics(game.getVirtualWidth(), game.getVirtualHeight()) {
            @Override
            public void applyClip(int x, int y, int width, int height) {
                // The clip width is the filled part of the bar, so the test records it on every
                // paint.
                clip[0] = width;
                super.applyClip(x, y, width, height);
            }

            /** Each glyph of the fonts is the 8-wide region at 8 * i of its image. */
            @Override
            public void drawSprite(Asset a, float x, float y, int srcX, int srcY, int w, int h, int anchor,
                    int transform, float sx, float sy, float angle, float px, float py, byte alpha) {
                // The glyph index is srcX / 8, because each region is 8 pixels wide.
                glyphs.append(srcX / 8);
            }
        };
        Renderer r = new Renderer();
        r.setGraphics(g);
        bar.paint(r);
        g.end();
        // A quarter of the 800-wide bar: 20 of 80, left to right.
        assertEquals(200, clip[0]);
        digits.paint(r);
        // In the digit font each digit's region equals its value: '8' gives 8 and '0' gives 0.
        assertEquals("80", glyphs.toString());
        glyphs.setLength(0);
        label.paint(r);
        // With the text font (font 0) a character is its region ASCII - 32: '2' 18, '0' 16.
        assertEquals("1816", glyphs.toString());
        c.get().finish();
        c.pause().stop().destroy();
    }

    @Test
    public void barLoadedAtAValueAnimatesToAnother() throws Exception {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        frames(10);
        Game game = Game.getInstance();
        // The form of "1.u" with its bar (0..100, horizontal, 800 wide) stored at 40 instead of 0.
        byte[] form = PlatformUtils.readBytes("1.u");
        form[0x52] = 40;
        // The patched bytes go to the file that createDialog reads next, so the bar starts at 40.
        // The file is removed at the end of the test.
        FileOutputStream out = new FileOutputStream(PlatformUtils.getFile("1.u"));
        out.write(form);
        out.close();
        Slider bar = (Slider) game.getUIAddin().createDialog("1.u").getControl("progress");
        // The clone is taken before any paint, so it also holds the loaded value of 40.
        Slider copy = (Slider) bar.clone();
        final int[] clip = new int[1];
        Graphics g = new Graphics(game.getVirtualWidth(), game.getVirtualHeight()) {
            @Override
            public void applyClip(int x, int y, int width, int height) {
                clip[0] = width;
                super.applyClip(x, y, width, height);
            }
        };
        Renderer r = new Renderer();
        r.setGraphics(g);
        bar.paint(r);
        // A value of 40 on the 0..100 range fills 40% of the 800-wide bar, which is 320.
        assertEquals(320, clip[0]);
        // Moved to 0 in one step, the loaded bar and its copy are empty after one paint.
        bar.setValues(0, 100, 0, 1);
        // With a last argument of 1 the move finishes within this single paint, so the width falls
        // straight to 0.
        bar.paint(r);
        assertEquals(0, clip[0]);
        copy.setValues(0, 100, 0, 1);
        // The clone is checked on its own after the original has finished its move, so it must
        // reach 0 by itself as well.
        copy.paint(r);
        assertEquals(0, clip[0]);
        g.end();
        PlatformUtils.removeFile("1.u");
        c.get().finish();
        c.pause().stop().destroy();
    }
}
