/*
 * Starts the game activity, idling up to ten frames until the engine reports it is initialized,
 * then checks two pieces of game logic. One is how an equipment item's property scales with level
 * and is clamped. The other is how TextLayout draws mirrored text, checked through a Graphics
 * subclass that records glyph regions.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.game.core.main.GameActivity;

import app.audio.Asset;
import app.audio.Graphics;
import app.engine.Game;

@RunWith(RobolectricTestRunner.class)
public class ItemStatsTest {
    @Test
    public void equipmentScalesWithLevel() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < 10 && !Game.getInstance().isInitialized(); i++)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        // Property 1 of equipment 0: 20 + 5 per level, within 0..500.
        ItemStats sword = Game.getInstance().getGameDataAddin().getEquipment(0).create();
        // At the item's starting level the property is its base of 20.
        assertEquals(20, sword.getPropertyDatas()[1]);
        sword.setLevel((short) 3);
        // At level 3 it is 20 + 5 × 3 = 35.
        assertEquals(35, sword.getPropertyDatas()[1]);
        sword.addLevel((short) 100);
        // Adding 100 levels gives level 103, and 20 + 5 × 103 = 535 is clamped to the upper bound
        // of 500.
        assertEquals(500, sword.getPropertyDatas()[1]);
        // Asking for other levels leaves the item's level unchanged. Level 1000 clamps to 500, and
        // level −10 gives 20 − 50 = −30, clamped to 0.
        assertEquals(500, sword.getProperty(1, 1000));
        assertEquals(0, sword.getProperty(1, -10));
        assertEquals(14, sword.getProperty(5, 2));
        c.get().finish();
        c.pause().stop().destroy();
    }

    @Test
    public void mirroredTextDrawsItsCharactersAndEmptyTextNothing() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < 10 && !Game.getInstance().isInitialized(); i++)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        Game game = Game.getInstance();
        final StringBuilder glyphs = new StringBuilder();
        Graphics g = new Graphics(game.getVirtualWidth(), game.getVirtualHeight()) {
            /** Each glyph of the fonts is the 8-wide region at 8 * i of its image. */
            @Override
            public void drawSprite(Asset a, float x, float y, int srcX, int srcY, int w, int h, int anchor,
                    int transform, float sx, float sy, float angle, float px, float py, byte alpha) {
                // Each draw is reduced to its glyph index, srcX / 8.
                glyphs.append(srcX / 8).append(' ');
            }
        };
        TextLayout text = new TextLayout();
        // With the text font (font 0) a character is its region ASCII - 32: 'A' 33, '1' 17. Mirrored,
        // the last character is drawn first.
        text.setText("A1", (short) 0);
        text.layoutText(g, 100, 100, 20, true, 1, 1);
        assertEquals("17 33 ", glyphs.toString());
        glyphs.setLength(0);
        text.setText("", (short) 0);
        text.layoutText(g, 100, 100, 20, true, 1, 1);
        // Ending the graphics frame flushes anything pending, and the empty text still records no
        // glyph.
        g.end();
        assertEquals("", glyphs.toString());
        c.get().finish();
        c.pause().stop().destroy();
    }
}
