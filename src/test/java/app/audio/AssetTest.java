/*
 * Runs the game activity under Robolectric and checks shared resources. FontHandle instances are
 * cached by path and counted per create, an AudioClip player starts and stops, and disposing
 * SpriteLayer copies does not free a texture that the original still holds. Each test gets a
 * freshly set-up activity, and the activity is torn down afterwards so no engine state carries
 * into the next test.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;
import com.game.core.main.GameActivity;

import app.session.Session;
import app.sprite2.SpriteLayer;

@RunWith(RobolectricTestRunner.class)
public class AssetTest {
    private ActivityController<GameActivity> c;

    @Before
    public void start() {
        c = Robolectric.buildActivity(GameActivity.class).setup();
        // Five idles of 16 ms let the engine's startup run on the main looper before a test
        // creates assets.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    @After
    public void stop() {
        // The activity is finished before the lifecycle teardown, because only a finishing
        // activity has its engine disposed on destroy.
        c.get().finish();
        c.pause().stop().destroy();
    }

    @Test
    public void textureIsSharedByPathAndReleasedWithItsLastHandle() {
        FontHandle a = FontHandle.create("sprite/1.png");
        FontHandle b = FontHandle.create("sprite/1.png");
        // Two creates with the same path give back one shared instance that now holds two
        // references.
        assertSame(a, b);
        assertEquals(16, a.getWidth());
        Texture texture = a.getTexture();
        // The first dispose only drops one reference, so the texture survives it. The second
        // dispose releases it: the handle's texture becomes null and the old texture's GL handle
        // reads 0.
        a.dispose();
        assertNotNull(a.getTexture());
        b.dispose();
        assertNull(a.getTexture());
        assertEquals(0, texture.getTextureObjectHandle());
        // Once released, the path is out of the cache, so a new instance is created.
        FontHandle again = FontHandle.create("sprite/1.png");
        assertNotSame(a, again);
        again.dispose();
    }

    @Test
    public void clipPlaysAndStops() {
        // Robolectric's media player needs media info for every source. Here each source reports a
        // 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        PlayerState clip = AudioClip.createPlayer(new StringBuilder("sound/0.wav"), (byte) 1);
        clip.start();
        assertTrue(clip.isPlaying());
        clip.stop();
        assertFalse(clip.isPlaying());
        clip.close();
    }

    @Test
    public void copyOfACopyLeavesTheSharedTextureToTheOriginal() throws Exception {
        // An effect file of one emitter drawn with "1.png".
        ParticleEmitter emitter = new ParticleEmitter();
        emitter.setImagePaths(Array.with("1.png"));
        FileWriter out = new FileWriter(PlatformUtils.getFile("fx.p"));
        emitter.save(out);
        out.close();
        // The layer loads fx.p with its images under sprite/, so it holds its own reference to
        // sprite/1.png.
        Session layer = SpriteLayer.create(new StringBuilder("fx.p"), "sprite/");
        FontHandle image = FontHandle.create("sprite/1.png");
        Session copy = SpriteLayer.copyOf(layer);
        // Disposing a copy of a copy must leave the texture that the original layer still uses;
        // the nonzero GL handle checks this.
        SpriteLayer.copyOf(copy).dispose();
        assertTrue(image.getTexture().getTextureObjectHandle() != 0);
        copy.dispose();
        layer.dispose();
        // The layer's reference to the image and this one, so the image leaves the shared cache.
        image.dispose();
        image.dispose();
    }
}
