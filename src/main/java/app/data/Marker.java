/*
 * An AbstractConfig with no fields: read takes no bytes from the stream, and evaluate returns 0
 * whatever the request holds.
 */
package app.data;

import java.io.DataInputStream;

import app.engine2.AbstractConfig;
import app.engine2.RequestContext;

/**
 * Output 8 of ServiceFactory. Its data and effect are unknown, so it
 * reads nothing and lets the script go on.
 */
public class Marker extends AbstractConfig {
    @Override
    public void read(DataInputStream in) throws Exception {
    }

    @Override
    public byte evaluate(RequestContext request) {
        return 0;
    }
}
