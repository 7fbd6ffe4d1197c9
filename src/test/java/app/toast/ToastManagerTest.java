/*
 * Robolectric tests of the toast overlay, each starting GameActivity and waiting until a frame
 * rate has been measured, because a toast's lifetime is counted in draws against that rate. The
 * first test shows a toast through Game.showTips and checks two things: the GL calls that close
 * the next engine frame, and how many further ToastManager.draw calls still draw its text. The
 * second test calls ToastManager.show directly with a fake icon factory that records where and
 * with which flag it is asked to build. Each test ends by finishing the activity and taking its
 * controller through pause, stop and destroy.
 */
package app.toast;

import static app.draw.DrawAddinTest.recordGl;
import static app.label.LabelSourceTest.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.core.main.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.animation.AnimationFrame;
import app.animation.FontSettings;
import app.audio.Graphics;
import app.engine.Game;
import app.render.PageCache;
import app.render.RenderTargetFactory;

@RunWith(RobolectricTestRunner.class)
public class ToastManagerTest {
    @Test
    public void toastIsDrawnEachFrameAndExpiresAfterTwoSecondsOfFrames() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        // The frame rate is measured over the first second of paced frames.
        while (c.get().getFrameRate() == 0) frames(1);
        Game game = Game.getInstance();
        // The list fills with GL call names during the frames that follow, and is filtered and
        // checked after frames(1).
        List<String> gl = recordGl();
        // Text "Saved", font size 20, black shadow, white text, grey box, red border, 100 wide at least.
        game.showTips("Saved", 20, 0xff000000L, 0xffffffffL, 0xff404040L, 0xffff0000L, 100);
        frames(1);
        // Its frame ends with the box, the border and then its text (5 glyphs over their shadows).
        gl.removeIf(call -> call.startsWith("quad"));
        // The 60 is the index count: 5 glyphs plus 5 shadows make 10 quads, and each quad takes 6
        // indices (two triangles).
        assertTrue(gl.toString(), gl.toString().endsWith("glDrawArrays, glDrawArrays, glDrawElements 60]"));
        final StringBuilder seen = new StringBuilder();
        // Overriding drawString replaces rendering with a record of each drawn text, so the string
        // counts the draws in which the toast was still visible.
        Graphics g = new Graphics(game.getVirtualWidth(), game.getVirtualHeight()) {
            @Override
            public void drawString(String text, int x, int y, int anchor, int color, int shadowColor) {
                seen.append(text).append(' ');
            }
        };
        int fps = c.get().getFrameRate();
        assertTrue(fps > 1);
        // At 4 × rate + 4 draws the loop runs well past the lifetime, so any draw after expiry
        // would add an extra "Saved " and fail the comparison.
        for (int i = 0; i < 4 * fps + 4; i++) ToastManager.getInstance().draw(g);
        g.end();
        // The engine's frame drew it once; it is hidden on its draw number 2 x frame rate.
        StringBuilder expected = new StringBuilder();
        // Worked example: at 30 fps this expects 59 entries; with the engine frame's draw that
        // makes 60 visible draws, which is two seconds of frames.
        for (int i = 1; i < 2 * fps; i++) expected.append("Saved ");
        assertEquals(expected.toString(), seen.toString());
        c.get().finish();
        c.pause().stop().destroy();
    }

    /** An icon that is never ready; it records where and with which flag it is asked to build. */
    private static RenderTargetFactory icon(final FontSettings capabilities, final List<String> built) {
        return new RenderTargetFactory() {
            @Override
            public AnimationFrame createRenderTarget(Graphics g, PageCache cache, int x, int y, float sx, float sy) {
                // Each build request appends its x and the cache's flag. Returning null means no
                // render target is ever made.
                built.add(x + " flag " + cache.getFlag());
                return null;
            }

            @Override
            public FontSettings getCapabilities() {
                return capabilities;
            }

            @Override
            public boolean isReady() {
                return false;
            }
        };
    }

    @Test
    public void iconIsBuiltAtTheBoxCentreAndAReusedItemDropsTheOldOne() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        while (c.get().getFrameRate() == 0) frames(1);
        Game game = Game.getInstance();
        // A fresh pool, so the second toast reuses the first one's item.
        ToastManager.getInstance().dispose();
        ToastManager toasts = ToastManager.getInstance();
        Graphics g = new Graphics(game.getVirtualWidth(), game.getVirtualHeight());
        List<String> built = new ArrayList<String>();
        // A box 400 wide placed at left 100: its centre is at 300.
        toasts.show("Saved", (byte) 0, 20, 0xff000000, 0xffffffff, 0xff404040, 0xffff0000, 400, -1, 100, 100, 1,
                icon(new FontSettings(null, null), built), 7);
        toasts.draw(g);
        // The 300 is the box's left edge of 100 plus half its width of 400. The 7 is the last
        // argument of show, passed through as the cache flag.
        assertEquals("[300 flag 7]", built.toString());
        // These draws run past the first toast's two-second lifetime, so its pooled item is free
        // for the next show to reuse.
        for (int i = 0; i < 4 * c.get().getFrameRate(); i++) toasts.draw(g);
        // Clearing the list leaves only the second toast's build requests to check.
        built.clear();
        // An icon without capabilities gets no tween, so the plain box is drawn and nothing is built.
        toasts.show("Again", (byte) 0, 20, 0xff000000, 0xffffffff, 0xff404040, 0xffff0000, 400, -1, 100, 100, 1,
                icon(null, built), 3);
        toasts.draw(g);
        g.end();
        assertEquals("[]", built.toString());
        c.get().finish();
        c.pause().stop().destroy();
    }
}
