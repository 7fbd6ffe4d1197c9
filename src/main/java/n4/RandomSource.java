/*
 * A ScriptEventBase subclass that keeps no state of its own.
 */
package n4;

import java.io.DataInputStream;

import app.engine2.RequestContext;
import app.engine2.ScriptEventBase;

/**
 * Step 5 of ServiceFactory. Its data and its test are not described, so it
 * reads nothing and never holds.
 */
public class RandomSource extends ScriptEventBase {
    @Override
    public void read(DataInputStream in) throws Exception {
    }

    /**
     * Ignores the context entirely, so every context, null included, gets false.
     */
    @Override
    public boolean canProcess(RequestContext context) {
        return false;
    }
}
