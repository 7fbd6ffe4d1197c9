/*
 * Because load consumes nothing, a caller that reads further from the same stream continues at the
 * position it had before load.
 */
package z3;

import java.io.DataInputStream;

import app.engine2.RequestContext;

/**
 * The nested script of output 37 (app.data.ScriptNode). Its data and what running it does are
 * not known, so it reads nothing and runs nothing.
 */
public class Encoder {
    public Encoder() {
    }

    public void load(DataInputStream in) throws Exception {
    }

    public void execute(RequestContext context) {
    }

    public void release() {
    }
}
