/*
 * Exercises the process-wide InventoryManager against the game data of a started engine: stacking
 * and capacity limits, sorting through a script function, using goods on a character, equipping
 * and unequipping, composing and breaking down items, and round trips through the bag's write and
 * read format. reload gives the bag either a hand-built record or one it has just written itself,
 * so each test starts from a known state. Both tests wait for the Game to initialize first and
 * call dispose at the end.
 */
package app.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        // At most ten 16 ms frames, stopping as soon as the engine reports it is initialized, so
        // game data is loaded before getGoods is used.
        for (int i = 0; i < 10 && !Game.getInstance().isInitialized(); i++)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        Game game = Game.getInstance();
        GameData gd = game.getGameDataAddin();
        Goods potion = gd.getGoods(0), ether = gd.getGoods(1), ore = gd.getGoods(2);
        InventoryManager bag = InventoryManager.getInstance();
        // An empty bag of 2 goods stacks and 1 equipment.
        reload(bag, new byte[] {0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0});

        // addGoods returns 0 and 1 for the first two kinds, -1 for a third kind once both stacks
        // hold goods, and 0 again when ore joins its own stack, bringing ore to 3.
        assertEquals(0, bag.addGoods(ore, 2));
        assertEquals(1, bag.addGoods(potion, 1));
        assertEquals(-1, bag.addGoods(ether, 1));
        assertEquals(0, bag.addGoods(ore, 1));
        assertEquals(3, ore.getCount());
        // The script's order through its Matcher adapter: potion (order 10) before ore (30).
        Files.write(PlatformUtils.getFile("bag_order").toPath(),
                "function bag_order() {}\nfunction byOrder(a, b) { return a.getOrderId() > b.getOrderId(); }".getBytes());
        game.getFunctionBridge().load("bag_order");
        // The RadixSorter calls the script's byOrder by name; byOrder answers whether a's order id
        // is above b's, and with true the result puts potion (10) ahead of ore (30).
        bag.sortGoods(new RadixSorter(game.getFunctionBridge(), "byOrder"), true);
        assertSame(potion, bag.getGoodsList().get(0));

        AudioChannel hero = new AudioChannel((short) 0, (short) 0);
        hero.propertyValues[0] = 25;
        hero.propertyValues[1] = 100;
        hero.propertyValues[13] = 1;
        Label slot = new Label();
        // The first use of the single potion raises property 0 from 25 to 75; the second use fails
        // because none are left, and the value stays 75.
        assertTrue(bag.useGoodsOnControl(hero, potion, 1, slot, (short) -1));
        assertFalse(bag.useGoodsOnControl(hero, potion, 1, slot, (short) -1));
        assertEquals(75, hero.propertyValues[0]);
        // After two write-and-read rounds only the ore stack is left, so an emptied stack is not
        // saved, and the ether now fits where it did not before.
        reload(bag, null);
        reload(bag, null);
        assertEquals(1, bag.getGoodsCount());
        assertEquals(0, bag.addGoods(ether, 1));

        ItemStats sword = gd.getEquipment(0).create();
        assertEquals(0, bag.addEquipment(sword));
        assertEquals(-1, bag.addEquipment(gd.getEquipment(1).create()));
        // Equipping returns 0 and puts the sword in slot [0][0]; its bonuses raise property 1 from
        // 100 to 120, 0 from 75 to 90 and 5 from 0 to 10, and unequipping takes back exactly those
        // amounts.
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

    @Test
    public void fullBagLosesNothing() throws Exception {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < 10 && !Game.getInstance().isInitialized(); i++)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        GameData gd = Game.getInstance().getGameDataAddin();
        Goods ether = gd.getGoods(1), ore = gd.getGoods(2);
        InventoryManager bag = InventoryManager.getInstance();
        AudioChannel hero = new AudioChannel((short) 0, (short) 0);
        hero.propertyValues[13] = 1;
        hero.propertyValues[16] = 10;
        // 2 goods stacks, a potion and an ether, and 1 equipment.
        reload(bag, new byte[] {0, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0});
        ItemStats sword = gd.getEquipment(0).create();
        bag.addEquipment(sword);
        assertEquals(0, bag.equipItem(hero, sword));
        // Once the sword is worn the bag's single equipment slot is free again, so a second sword
        // fits there.
        assertEquals(0, bag.addEquipment(gd.getEquipment(0).create()));
        // No room in the bag: the sword stays on.
        assertEquals(-1, bag.unequipItem(hero, sword));
        assertSame(sword, hero.putOnEquipments[0][0]);
        // Equipment 1 breaks down into an ore for 10 money, which needs a third stack.
        assertNull(bag.decompose(hero, gd.getEquipment(1), 0));
        assertEquals(10, hero.propertyValues[16]);
        bag.setGoodsCapacity(3);
        assertNotNull(bag.decompose(hero, gd.getEquipment(1), 0));
        assertEquals(0, hero.propertyValues[16]);
        assertEquals(1, ore.getCount());

        // Ether made of 2 ores, into a bag of 2 stacks: a potion and 3 ores.
        ByteArrayOutputStream rec = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(rec);
        // These records replace the ore and ether definitions through Goods.readFrom, read from
        // one stream in that order.
        d.writeShort(2); d.writeInt(30); d.write(new byte[] {1, 1, 0, 1, 0, 0, 0});
        d.writeShort(1); d.writeInt(20); d.write(new byte[] {0, 1, 0, 0, 0, 0, 1, 1, 0, 2, 0, 0, 0, 2, 0, 0});
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(rec.toByteArray()));
        ore.readFrom(in);
        ether.readFrom(in);
        reload(bag, new byte[] {0, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, 0, 0, 1, 0, 2, 0, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0});
        // With only two stacks the new ether has no room, so composing fails and all 3 ores stay;
        // with a third stack one ether is made from 2 ores, leaving 1.
        assertNull(bag.composeItem(ore));
        assertEquals(3, ore.getCount());
        bag.setGoodsCapacity(3);
        assertSame(ether, bag.composeItem(ore));
        assertEquals(1, ore.getCount());
        assertEquals(1, ether.getCount());
        bag.dispose();
        c.get().finish();
        c.pause().stop().destroy();
    }
}
