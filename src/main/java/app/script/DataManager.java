/*
 * Holds one ScriptHost and makes callback objects that are each bound to that host and to a script
 * function name. Most factory methods pass the host and the name straight to an adapter
 * constructor. The input callback instead captures the host in a local variable. Because of this,
 * dispose only affects callbacks created afterwards, which then get a null host.
 */
package app.script;

import app.audio.InputEvent;
import app.audio.LogCallback;
import app.callback.ScriptCallback;
import app.charge.ChargeCallback;
import app.core.Disposable;
import app.net.UploadRequest;
import app.sensor.SensorHub;
import app.sensor.SortImpl;

/**
 * Makes the callbacks that GameEngine hands to the activity and the addins out of script function
 * names; each one calls its function in the script context.
 */
public class DataManager implements Disposable {
    /**
     * Set to null by dispose; every factory method reads this field at the moment it is called.
     */
    private ScriptHost context;

    public DataManager(ScriptHost context) {
        this.context = context;
    }

    public ScriptCallback createCallback(String name) {
        return new ScriptCallback(context, name);
    }

    public UploadRequest.Target createUploadTarget(String name) {
        return new UploadRequest.Target(context, name);
    }

    /**
     * The function gets whether the input was confirmed and the text entered.
     */
    public LogCallback createInputCallback(final String name) {
        // The host is captured now, so a later dispose that nulls the field does not reach this
        // callback.
        final ScriptHost context = this.context;
        return new LogCallback() {
            @Override
            public void onMessage(boolean confirmed, String text) {
                try {
                    context.invokeFunction(name, confirmed, text);
                } catch (Exception e) {
                    // A script error or missing function is printed and swallowed, so onMessage
                    // never throws.
                    e.printStackTrace();
                }
            }
        };
    }

    public InputEvent createSensorListener(String name) {
        return new SensorHub(context, name);
    }

    public ChargeCallback createChargeCallback(String name) {
        return new SortImpl(context, name);
    }

    @Override
    public void dispose() {
        // Callbacks already handed out keep their own reference to the host.
        context = null;
    }
}
