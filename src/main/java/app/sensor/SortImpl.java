/*
 * A purchase callback that uses AbstractRegistry's invoke, and the dispose behaviour, of its named
 * function.
 */
package app.sensor;

import app.charge.ChargeCallback;
import app.script.ScriptHost;

/**
 * The script's purchase / rewarded-ad callback: the function named at creation.
 */
public class SortImpl extends AbstractRegistry implements ChargeCallback {
    public SortImpl(ScriptHost context, String name) {
        super(context, name);
    }
}
