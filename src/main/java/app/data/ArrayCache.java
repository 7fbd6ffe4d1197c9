/*
 * Because read takes no bytes, the following record is parsed from the same stream position;
 * evaluate ignores the request and gives 0.
 */
package app.data;

import java.io.DataInputStream;

import app.engine2.AbstractConfig;
import app.engine2.RequestContext;

/**
 * Output 50 of ServiceFactory. Its data and effect are unknown, so it
 * reads nothing and lets the script go on.
 */
public class ArrayCache extends AbstractConfig {
    @Override
    public void read(DataInputStream in) throws Exception {
    }

    @Override
    public byte evaluate(RequestContext request) {
        return 0;
    }
}
