package app.dispatch;

import android.os.Bundle;

import com.game.android.base.GameActivity;

/**
 * One named script task of MessageDispatcher, cached per name. Nothing in the first commit posts
 * a message to the dispatcher or tells what such a script is, so a task only keeps where it came
 * from and running it does nothing.
 */
public class Task2 {
    private GameActivity host;
    private String name;
    private String filesDir;

    public Task2(GameActivity host, String name, String filesDir) {
        this.host = host;
        this.name = name;
        this.filesDir = filesDir;
    }

    public void execute(GameActivity host, Bundle arguments, Object[] args) throws Exception {
    }

    public void dispose() {
        host = null;
    }
}
