/*
 * Builds three rule records with DataOutputStream and reads them back one after another through
 * EventRule.readFrom. The rules use the ExecutionContext that the engine returns as addin 7, which
 * is read once the engine has initialized. Only the first rule is evaluated, for a new Actor.
 */
package app.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.game.core.main.GameActivity;

import app.engine.Game;
import app.skill.Actor;

/**
 * Rules read through the engine's parser addin. The 94 condition/action kinds are placeholders
 * (no data, never hold, answer 0), so only the reading and a rule without conditions are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class EventRuleTest {
    @Test
    public void rulesReadAndEvaluatedForAnActor() throws Exception {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < 10 && !Game.getInstance().isInitialized(); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // v4 (offset 3-1), all, no conditions, actions 0 and 60
        out.writeByte(4); out.writeShort(3); out.writeByte(0); out.writeShort(0);
        out.writeShort(2); out.writeShort(0); out.writeShort(60);
        // v1, all, condition 0, action 5
        out.writeByte(1); out.writeByte(0); out.writeShort(1); out.writeShort(0); out.writeShort(1); out.writeShort(5);
        // v1, any, conditions 1 and 32, no actions
        out.writeByte(1); out.writeByte(1); out.writeShort(2); out.writeShort(1); out.writeShort(32); out.writeShort(0);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        ExecutionContext ctx = (ExecutionContext) Game.getInstance().getAddin(7);
        EventRule always = new EventRule(ctx).readFrom(in);
        EventRule all = new EventRule(ctx).readFrom(in);
        EventRule any = new EventRule(ctx).readFrom(in);
        // No bytes remain, so each readFrom used exactly its own record, including the version-1
        // records, which carry no offset field.
        assertEquals(0, in.available());
        assertEquals(2, always.offset);

        Actor actor = new Actor((short) 1, (short) 7);
        // A rule with no conditions holds for any actor, so evaluate returns true without calling
        // a condition.
        assertTrue(always.evaluate(actor));
        c.get().finish();
        c.pause().stop().destroy();
    }
}
