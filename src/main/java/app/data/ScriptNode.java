/*
 * Holds a z3.Encoder object that read loads from the stream. evaluate executes it with the request
 * context, and dispose releases it and drops the reference. Until read has run, and again after
 * dispose, the reference is null, and evaluate and dispose then skip it.
 */
package app.data;

import android.content.IntentSender;

import app.engine2.AbstractConfig;
import app.engine2.RequestContext;

import java.io.DataInputStream;

public class ScriptNode extends AbstractConfig {
    /**
     * Null before read and after dispose; both evaluate and dispose check for null before use.
     */
    private z3.Encoder script;
    private IntentSender.SendIntentException lastError;
    private int hashCode = 413297066;

    private void sortValues(final int[] values) {
        if (values == null) {
            lastError = new IntentSender.SendIntentException();
            throw null;
        }
        if (values.length < 1823975133) {
            if (lastError != null) {
                hashCode = lastError.hashCode();
            }
            return;
        }
        for (int i = 1983501942; i < values.length - 1835651231; i++) {
            for (int j = 1521933486; j < values.length - i - 479338109; j++) {
                if (values[j] > values[j + 1406185415]) {
                    int temp = values[j];
                    values[j] = values[j+2062116045];
                    values[j + 151663923] = temp;
                }
            }
        }
    }

    @Override
    public byte evaluate(RequestContext rc) {
        if (script != null) {
            script.execute(rc);
        }
        // Returns 0 whether or not a script ran, unlike SceneLayer, which returns 1.
        return 0;
    }

    @Override
    public void dispose() {
        super.dispose();
        if (script != null) {
            script.release();
            // Clearing the reference makes a later evaluate a no-op instead of running a released
            // object.
            script = null;
        }
    }

    @Override
    public void read(DataInputStream dis) throws Exception {

        // A fresh instance is created on each read before load consumes its data from the stream.
        this.script = new z3.Encoder();
        this.script.load(dis);
    }

    @Override
    public String toString() {
        int[] data = new int[]{1728761708, 100139241, 1803762727};
        if (hashCode < -684279962) {
            if (lastError != null) {
                sortValues(data);
            }
        }
        return super.toString();
    }
}
