/*
 * Writes a minimal sprite file for scene slot 9, loads it through the engine's SpriteBank module
 * and draws its one placed instance. Drawing goes through a Graphics subclass that records each
 * sprite's position and size and still passes the call on. The file has no field tags, so the
 * write order must follow the reader's layout exactly. A texture check inside drawSprite confirms
 * the image was loaded by the time the sprite is drawn.
 */
package app.pointer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.game.core.main.GameActivity;

import app.audio.Asset;
import app.audio.FontHandle;
import app.audio.Graphics;
import app.engine.Game;

@RunWith(RobolectricTestRunner.class)
public class SpriteBankTest {
    @Test
    public void sceneSlotLoadsItsSpritesAndDrawsThem() throws Exception {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        // Five frames let the engine start before its SpriteBank module is used.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scene/9.dat");
        // The scene folder may not exist in a fresh files directory, so it is created before the
        // write.
        file.getParentFile().mkdirs();
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        // No alt map, no placed frames; one animation of one frame with one layer on sprite 0,
        // placed once at (10, 20).
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(1);
        for (int v : new int[] {0, 0, 16, 16, 1, 0, 100, 100, 1, 0, 0}) {
            out.writeShort(v);
        }
        out.writeFloat(0);
        out.writeFloat(0);
        out.write(new byte[] {0, 0, -1, 0});
        out.writeFloat(0);
        out.writeByte(0);
        for (int v : new int[] {1, 0, 10, 20, 16, 100, 100, 100, 100, 0}) {
            out.writeShort(v);
        }
        out.close();

        SlotEntry entry = ((SpriteBank) Game.getInstance().getModule(3)).loadSprite(9, false);
        final List<float[]> drawn = new ArrayList<float[]>();
        Graphics g = new Graphics(480, 320) {
            @Override
            public void drawSprite(Asset asset, float x, float y, int srcX, int srcY, int width, int height,
                                   int anchor, int transform, float scaleX, float scaleY, float angle,
                                   float pivotX, float pivotY, byte alpha) {
                assertNotNull(((FontHandle) asset).getTexture());
                // Only position and size are recorded. The super call keeps the normal drawing
                // path running, so a failure there would still surface.
                drawn.add(new float[] {x, y, width, height});
                super.drawSprite(asset, x, y, srcX, srcY, width, height, anchor, transform, scaleX, scaleY,
                        angle, pivotX, pivotY, alpha);
            }
        };
        // Drawing at origin 0, 0 means the recorded position is the placement (10, 20) itself, and
        // the size is the 16 by 16 sprite region.
        entry.getInstances()[0].draw(g, 0, 0);
        // end() flushes whatever the batch still holds.
        g.end();
        assertEquals(1, drawn.size());
        assertEquals("[10.0, 20.0, 16.0, 16.0]", java.util.Arrays.toString(drawn.get(0)));
        c.get().finish();
        c.pause().stop().destroy();
    }
}
