/*
 * Checks that a Skill taken from the game data and initialized for a caster works out its cooldown
 * and values, and that applying it sets a flag and raises a property on a target Actor. It also
 * checks that a SkillPool buff initialized for that target works out its own cooldown and values.
 */
package app.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class SkillTest {
    @Test
    public void skillAppliesToActor() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < 10 && !Game.getInstance().isInitialized(); i++)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        Actor caster = new Actor(), target = new Actor();
        Skill skill = Skill.obtain(0, (short) 1);
        skill.init(100, caster, (byte) 0, 100, (short) 0x8000);
        assertEquals(60, skill.cooldown);
        // These exact numbers depend on both the skill data shipped with the game and the init
        // arguments, so a change to either shows up here.
        assertEquals(110, skill.getValue(5));
        skill.applyTo(target);
        assertTrue(target.checkFlag(0x20000));
        // Its effect adds 3 + 1 per level to property 6.
        assertEquals(4, target.propertyValues[6]);

        SkillPool buff = SkillPool.obtain(0, (short) 2);
        buff.init(100, target);
        assertEquals(30, buff.cooldown);
        // The buff's cooldown of 30 and value of 7 come from the same game data through
        // SkillPool.obtain and init.
        assertEquals(7, buff.values[5]);
        c.get().finish();
        c.pause().stop().destroy();
    }
}
