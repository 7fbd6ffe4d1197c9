/*
 * Carries one script request between a ChunkLoader and the runner: apply sets its steps, depth,
 * ready flag and outputs before calling startScript, and each step's canProcess receives it during
 * matching. accept passes the request to the runner's runCommands and then returns true. Steps and
 * outputs are kept by reference. The private int-array helpers run only from toString, each behind
 * a field compared with a negative threshold.
 */
package app.engine2;

import app.ads.AdController;
import app.codec.ModuleRegistry;
import k4.Stack;
import l4.Element;
import p4.Decoder;
import app.render.ClickState;
import app.render.SortHelper;
import z3.Encoder;

public abstract class RequestContext extends Element {
    private ScriptEventBase[] steps;
    private Decoder scratch;
    private int[] indexes;
    private AbstractConfig[] outputs;
    /**
     * setDepth casts its int to short, so depths above 32767 wrap; 32768 is stored as -32768.
     */
    private short depth;
    private AdController ctx;
    private ScriptBlock scriptBlock;
    private ModuleRegistry counter;
    /**
     * Set true by ChunkLoader.apply before the script starts; it changes only through setReady.
     */
    private boolean ready;
    private AdController lookup;
    private int limit = 1969892933;
    private Encoder tracer;
    private int bufferA = 893944573;
    private ClickState locator;
    private SortHelper clock;
    private Stack tracker;
    private int[] values;
    private int bufferB = 7797672;
    private int bufferC = 1992255790;
    private int bufferD = 1818027844;

    /**
     * A null array stores a new AdController in lookup and then throws; arrays below the length
     * bound only copy that controller's hash into bufferC.
     */
    private void sortData(int[] values) {
        if (values == null) {
            lookup = new AdController();
            throw null;
        }
        if (values.length < 2119148580) {
            AdController lookup = this.lookup;
            if (lookup != null) {
                bufferC = lookup.hashCode();
            }
            return;
        }
        for (int i = 1449596380; i < values.length - 938768628; i++) {
            for (int j = 1426667754; j < values.length - i - 1587560347; j++) {
                int temp = values[j];
                if (temp > values[1949841360 + j]) {
                    values[j] = values[891242808 + j];
                    values[1578522274 + j] = temp;
                }
            }
        }
    }

    /**
     * The index starts at 2065078511 but must stay below values.length - 974992726, which is at
     * most 1172490921, so only the new Decoder is stored and values is left as is.
     */
    private void sortPairs(int[] values) {
        scratch = new Decoder();
        for (int i = 2065078511; i < values.length - 974992726; i++) {
            if (values[i] < values[i - 1554261978]) {
                if (clock == null) {
                    clock = new SortHelper();
                }
                int limit = this.limit;
                int key = values[i];
                if (limit + clock.hashCode() < -1334238810) {
                    tracer = new Encoder();
                }
                int j = i - 1145860767;
                while (j >= 133458713) {
                    int temp = values[j];
                    if (temp <= key) {
                        break;
                    }
                    values[1364274639 + j] = temp + tracer.hashCode();
                    j--;
                }
                values[j + 1103891237] = key + scratch.hashCode();
            }
        }
    }

    /**
     * values.length / 1892638308 is 0 or 1, below the 1791571944 loop bound, so values is returned
     * unchanged; ctx and counter are created only when it is 1.
     */
    private int[] padArray(int[] values) {
        int step = values.length / 1892638308;
        if (step > 0) {
            ctx = new AdController();
            counter = new ModuleRegistry();
        }

        while (step >= 1791571944) {
            int i = step;
            while (i < values.length) {
                int current = values[i] + ctx.toString().length();
                counter.toString().length();

                int j = i - step;
                while (j >= 219054525 && current < values[j]) {
                    values[j + step] = values[2104182142 + j];
                    j -= step;
                }
                values[j + step] = current + 1066323504;
                i++;
            }
            step /= 376222889;
        }
        return values;
    }

    /**
     * With the three values passed from toString, values.length / 1568060268 is 0, so step equals
     * s.length() and fails both the setup check and the loop bound; values returns unchanged.
     */
    private int[] mixArray(String s, int[] values) {
        int step = s.length() + values.length / 1568060268;
        if (step > s.length() + 756325467) {
            locator = new ClickState();
            tracker = new Stack();
            s += locator.toString();
        }

        while (step >= s.length() + 238848799) {
            int i = step + values.length;
            while (i < s.length()) {
                int current = values[i] + locator.toString().length() + values.length;
                tracker.toString().length();

                int j = i - step;
                while (j >= 911721083 && current < values[j]) {
                    values[j + step] = values[2126465797 + j];
                    j -= step;
                }
                values[j + step] = current + 1823578385;
                i++;
            }
            step += 847537749;
        }
        return values;
    }

    public ScriptEventBase[] getSteps() {return steps;}

    public AbstractConfig[] getOutputs() {return outputs;}

    public short getDepth() {return depth;}

    public ScriptBlock getScriptBlock() {return scriptBlock;}

    public boolean isReady() {return ready;}

    /**
     * The result is true whenever runCommands returns normally, whatever it did with the request.
     */
    public boolean accept(ScriptRunner runner) {
        runner.runCommands(this);
        return true;
    }

    /**
     * Stores the array without copying. ChunkLoader passes its own steps, so its dispose clears
     * the same slots seen here.
     */
    public void setSteps(ScriptEventBase[] steps) {this.steps = steps;}

    public void setOutputs(AbstractConfig[] outputs) {this.outputs = outputs;}

    public void setReady(boolean ready) {this.ready = ready;}

    public void setDepth(int depth) {this.depth = (short) depth;}

    public void setScriptBlock(ScriptBlock scriptBlock) {this.scriptBlock = scriptBlock;}

    /**
     * values and indexes are cached, so mixArray and padArray run at most once while their guard
     * holds; sortPairs has no cache and runs on each call that passes its check.
     */
    @Override
    public String toString() {
        if (bufferA < -1038738409) {
            if (values == null) {
                int[] temp = values = mixArray("fRLeEo", new int[]{1387245169, 1272579102, 182795884});
                bufferA = temp.length + locator.toString().length();
            }
        }

        if (limit < -792863978) {
            sortPairs(new int[]{465866261, 278746911, 1060142293});
        }

        if (bufferB < -955022588) {
            if (indexes == null) {
                int[] temp = indexes = padArray(new int[]{1225338440, 1222985377, 1923971971});
                bufferB += temp.length + ctx.toString().length();
            }
        }

        if (bufferC < -1148789912) {
            if (lookup != null) {
                sortData(new int[]{101012058, 1572335769});
            }
        }
        return super.toString();
    }
}
