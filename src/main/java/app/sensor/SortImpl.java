package app.sensor;

import app.charge.ChargeCallback;
import app.script.Context2;

/**
 * The script's purchase / rewarded-ad callback: the function named at creation.
 */
public class SortImpl extends AbstractRegistry implements ChargeCallback {
    public SortImpl(Context2 context, String name) {
        super(context, name);
    }
}
