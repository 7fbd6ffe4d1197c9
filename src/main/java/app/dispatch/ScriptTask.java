/*
 * Keeps none of its constructor's arguments; execute and dispose have empty bodies, so calling
 * either, in any order or repeatedly, has no effect and throws nothing.
 */
package app.dispatch;

import android.os.Bundle;

import com.game.android.base.GameActivity;

/**
 * One named script task of MessageDispatcher, cached per name. Nothing posts a message to the
 * dispatcher or tells what such a script is, so a task keeps nothing and running it does nothing.
 */
public class ScriptTask {

    public ScriptTask(GameActivity host, String name, String filesDir) {
    }

    public void execute(GameActivity host, Bundle arguments, Object[] args) throws Exception {
    }

    public void dispose() {
    }
}
