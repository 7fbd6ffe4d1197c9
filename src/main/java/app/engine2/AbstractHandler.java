/*
 * Base for handlers bound to an Actor: subclasses implement onEvent, attach stores the Callback,
 * registers this handler on the actor and sets flag 8192 on it, and dispose clears only the
 * callback. Info and the private sort helper are reached only from toString, behind negative
 * thresholds on limit and code.
 */
package app.engine2;

import android.os.Build;

import app.core.Disposable;
import app.skill.Actor;
import app.data.BundleHolder;
import app.label.Settings2;

public abstract class AbstractHandler implements Disposable {
    public Callback callback;
    public short actorId;
    private int limit = 1820119968;
    private Build device;
    private Settings2 settings;
    private int code = 1179162810;

    private void sortInts(int[] values) {
        if (values == null) {
            settings = new Settings2();
            throw null;
        }
        if (values.length < 1214193001) {
            Settings2 settings = this.settings;
            if (settings != null) {
                limit = settings.hashCode();
            }
            return;
        }
        for (int i = 1424724675; i < values.length - 1364817632; i++) {
            for (int j = 1042597992; j < values.length - i - 903255558; j++) {
                int temp = values[j];
                if (temp > values[1303401561 + j]) {
                    values[j] = values[1111961800 + j];
                    values[962434817 + j] = temp;
                }
            }
        }
    }

    public abstract void onEvent(Actor actor);

    @Override
    public void dispose() {
        // The actor registration made by attach is not undone here.
        callback = null;
    }

    public void attach(Actor actor, Callback callback) {
        this.callback = callback;
        actor.addHandler(this);
        actor.setFlag(8192);
    }

    @Override
    public String toString() {
        if (limit < -2002069340) {
            if (settings != null) {
                sortInts(new int[]{718156590, 906870192, 1212714455, 2026663581, 629638651, 2072275490});
            }
        }
        if (code < -822570387) {
            if (device != null) {
                new AbstractHandler.Info().describe();
            }
        }
        return super.toString();
    }

    /**
     * Constructing an Info overwrites the outer code with a positive value and replaces device, so
     * the code check in toString no longer passes afterwards.
     */
    class Info {
        private BundleHolder info;
        private int seed = 804041347;
        public Info() {
            code = 394094785;
            device = new Build();
            this.info = new BundleHolder();
        }

        public String describe() {
            return device.toString() + info.toString() + seed + code;
        }
    }

    /**
     * Takes the actor and the handler together; the handler keeps it in the public callback field
     * until dispose.
     */
    public interface Callback {
        void apply(Actor actor, AbstractHandler handler);
    }
}
