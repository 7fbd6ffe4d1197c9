package app.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.game.core.main.GameActivity;

import app.audio.PlatformUtils;
import app.engine.Game;
import app.label.Label;
import app.model.GameData;
import app.model.Goods;
import app.model.ItemStats;
import app.sensor.RadixSorter;

@RunWith(RobolectricTestRunner.class)
public class InventoryManagerTest {
    /** The bag goes through a save and a load, as a game slot does. */
    private static void reload(InventoryManager bag, byte[] record) throws Exception {
        if (record == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bag.write(new DataOutputStream(out));
            record = out.toByteArray();
        }
        bag.read(new DataInputStream(new ByteArrayInputStream(record)));
    }

    @Test
    public void bagRules() throws Exception {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < 10 && !Game.getInstance().isInitialized(); i++)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        Game game = Game.getInstance();
        GameData gd = game.getGameDataAddin();
        Goods potion = gd.getGoods(0), ether = gd.getGoods(1), ore = gd.getGoods(2);
        InventoryManager bag = InventoryManager.getInstance();
        // An empty bag of 2 goods stacks and 1 equipment.
        reload(bag, new byte[] {0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0});

        assertEquals(0, bag.addGoods(ore, 2));
        assertEquals(1, bag.addGoods(potion, 1));
        assertEquals(-1, bag.addGoods(ether, 1));
        assertEquals(0, bag.addGoods(ore, 1));
        assertEquals(3, ore.getCount());
        // The script's order through its Matcher adapter: potion (order 10) before ore (30).
        Files.write(PlatformUtils.getFile("bag_order").toPath(),
                "function bag_order() {}\nfunction byOrder(a, b) { return a.getOrderId() > b.getOrderId(); }".getBytes());
        game.getFunctionBridge().load("bag_order");
        bag.sortGoods(new RadixSorter(game.getFunctionBridge(), "byOrder"), true);
        assertSame(potion, bag.getGoodsList().get(0));

        AudioChannel hero = new AudioChannel((short) 0, (short) 0);
        hero.propertyValues[0] = 25;
        hero.propertyValues[1] = 100;
        hero.propertyValues[13] = 1;
        Label slot = new Label();
        assertTrue(bag.useGoodsOnControl(hero, potion, 1, slot, (short) -1));
        assertFalse(bag.useGoodsOnControl(hero, potion, 1, slot, (short) -1));
        assertEquals(75, hero.propertyValues[0]);
        reload(bag, null);
        reload(bag, null);
        assertEquals(1, bag.getGoodsCount());
        assertEquals(0, bag.addGoods(ether, 1));

        ItemStats sword = gd.getEquipment(0).create();
        assertEquals(0, bag.addEquipment(sword));
        assertEquals(-1, bag.addEquipment(gd.getEquipment(1).create()));
        assertEquals(0, bag.equipItem(hero, sword));
        assertSame(sword, hero.putOnEquipments[0][0]);
        assertEquals(120, hero.propertyValues[1]);
        assertEquals(90, hero.propertyValues[0]);
        assertEquals(10, hero.propertyValues[5]);
        assertEquals(0, bag.unequipItem(hero, sword));
        assertEquals(100, hero.propertyValues[1]);
        assertEquals(75, hero.propertyValues[0]);
        assertEquals(0, hero.propertyValues[5]);

        // Equipment 1 is made of equipment 0 and 2 ores.
        assertSame(gd.getEquipment(1), bag.composeItem(ore));
        assertEquals(1, ore.getCount());
        assertSame(gd.getEquipment(1), bag.getEquipmentList().get(0).getEquipment());
        // The bag is a static of the process: the next engine starts with an empty one.
        bag.dispose();
        c.get().finish();
        c.pause().stop().destroy();
    }
}
