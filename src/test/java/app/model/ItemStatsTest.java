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
        assertEquals(20, sword.getPropertyDatas()[1]);
        sword.setLevel((short) 3);
        assertEquals(35, sword.getPropertyDatas()[1]);
        sword.addLevel((short) 100);
        assertEquals(500, sword.getPropertyDatas()[1]);
        assertEquals(500, sword.getProperty(1, 1000));
        assertEquals(0, sword.getProperty(1, -10));
        assertEquals(14, sword.getProperty(5, 2));
        c.get().finish();
        c.pause().stop().destroy();
    }
}
