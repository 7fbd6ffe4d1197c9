/*
 * A stateless condition check that compares the condition id with one mode value and ignores the
 * request context.
 */
package app.decode;

import app.engine.Game;
import app.engine2.ConditionCheck;
import app.engine2.RequestContext;

/**
 * The script runner's condition handler: a trigger is checked only while its mode is the
 * runner's current mode (ScriptRunner.getMode/setMode; both are 0 unless set).
 */
public class Decoder implements ConditionCheck {
    public Decoder() {
    }

    @Override
    public boolean check(int condID, RequestContext context) {
        // The game and its script addin are looked up on every call, so a mode change counts from
        // the very next check.
        return condID == Game.current().getScriptAddin().getMode();
    }
}
