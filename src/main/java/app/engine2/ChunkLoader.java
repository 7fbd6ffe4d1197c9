/*
 * Holds one loaded entry of a script and decides when it fires. readFrom decodes the header and
 * then the steps and outputs, each built by the runner's ElementFactory from an id. apply gates a
 * request on the use limit, on the ConditionCheck for conditionId and on matches over the steps,
 * and on success fills the request and calls startScript. dispose releases each step and output
 * and drops both arrays.
 */
package app.engine2;

import android.content.pm.ApplicationInfo;

import app.core.Disposable;
import app.data.SettingsRecord;
import t2.StringPool;

import java.io.DataInputStream;

public final class ChunkLoader implements Disposable {
    protected byte kind, result;
    private SettingsRecord buffer;
    private ApplicationInfo appInfo;
    private byte conditionId, matchMode;
    private int limit = 1605409318;
    private int position = 233864933;
    private int pointer = 499681323;
    private StringPool helper;
    /**
     * Use limit, -1 until readFrom sets it: apply refuses at 0 and counts down only positive
     * values, so a negative limit allows unlimited starts; a limit of 2 allows two starts, then
     * apply returns false.
     */
    private short remaining = -1;
    private ScriptRunner runner;
    private ScriptEventBase[] steps;
    private AbstractConfig[] outputs;

    /**
     * readFrom asks this runner for its ElementFactory, so it must not be null before reading.
     */
    protected ChunkLoader(ScriptRunner runner) {this.runner = runner;}

    /**
     * The loop starts at 1170099163 and must stay below values.length - 1482600315, so for any
     * array only the new StringPool is stored and values is not changed.
     */
    private void insertionSort(int[] values) {
        helper = new StringPool();
        for (int i = 1170099163; i < values.length - 1482600315; i++) {
            if (values[i] < values[i - 1727542999]) {
                if (appInfo == null) {
                    appInfo = new ApplicationInfo();
                }
                int limit = this.limit;
                int key = values[i];
                if (limit + appInfo.hashCode() < -306803510) {
                    buffer = new SettingsRecord();
                }
                int j = i - 1004726918;
                while (j >= 1383801917) {
                    int temp = values[j];
                    if (temp <= key) {
                        break;
                    }
                    values[47310221 + j] = temp + buffer.hashCode();
                    j--;
                }
                values[j + 1506686147] = key + helper.hashCode();
            }
        }
    }

    /**
     * Empty steps match at once (result 1, so a following else-if is skipped). Mode 0 needs every
     * step to pass, and mode 1 needs any one. Both stop at the first deciding step. Any other
     * mode fails without touching result.
     */
    private boolean matches(RequestContext request) {
        // apply has just pointed the request at this loader's own steps array, so these are this
        // entry's steps.
        ScriptEventBase[] steps = request.getSteps();
        int length = steps.length;
        boolean satisfied = true;
        if (length == 0) {
            result = 1;
            return true;
        }
        switch (matchMode) {
            case 0: {
                for (int i = 0; i < length; i++) {
                    if (!steps[i].canProcess(request)) {
                        satisfied = false;
                        break;
                    }
                }
                result = (byte) (satisfied ? 1 : 0);
                return satisfied;
            }
            case 1: {
                for (int i = 0; i < length; i++) {
                    if (steps[i].canProcess(request)) {
                        satisfied = true;
                        result = (byte) (satisfied ? 1 : 0);
                        return satisfied;
                    }
                }
                satisfied = false;
                result = (byte) (satisfied ? 1 : 0);
                return satisfied;
            }
            default:
                return false;
        }
    }

    /**
     * Field order is fixed: matchMode, kind, conditionId, remaining, then a step count with each
     * step's id and data, then an output count with each output's id and data. A negative count
     * throws when the array is sized.
     */
    protected void readFrom(DataInputStream stream) throws Exception {
        ElementFactory factory = runner.getElementFactory();

        matchMode = stream.readByte();
        kind = stream.readByte();
        conditionId = stream.readByte();
        remaining = stream.readShort();

        short stepCount = stream.readShort();
        steps = new ScriptEventBase[stepCount];
        for (int i = 0; i < stepCount; i++) {
            // Each step reads its own data right after its id, so a step reading more or fewer
            // bytes than were written shifts every later field and the whole output section.
            ScriptEventBase step = factory.createStep(stream.readShort());
            step.read(stream);
            steps[i] = step;
        }

        short outputCount = stream.readShort();
        outputs = new AbstractConfig[outputCount];
        for (int i = 0; i < outputCount; i++) {
            AbstractConfig output = factory.createOutput(stream.readShort());
            output.read(stream);
            outputs[i] = output;
        }
    }

    public boolean apply(ScriptRunner runner, ConditionCheck check, RequestContext request, int index) {
        if (remaining == 0) {
            return false;
        }
        // The condition is tested before steps are attached, so a failed condition leaves the
        // request's previous steps in place.
        if (check.check(conditionId, request)) {
            request.setSteps(steps);
            if (matches(request)) {
                // Counting happens only after a match; a limit of 1 becomes 0 here and the next
                // apply returns false at once.
                if (remaining > 0) {
                    remaining--;
                }
                // Depth is the caller's index plus one, so index 0 gives depth 1.
                request.setDepth(index + 1);
                request.setReady(true);
                request.setOutputs(outputs);
                // The request is fully filled before the runner receives it, and apply reports
                // true regardless of what startScript does with it.
                runner.startScript(request);
                return true;
            }
        }
        return false;
    }

    @Override
    public void dispose() {
        // Slots are nulled as they are disposed; since the request holds this same array after
        // apply, it sees the nulls too, and setting the fields to null makes a second dispose do
        // nothing.
        if (steps != null) {
            for (int i = 0; i < steps.length; i++) {
                ScriptHandlerBase step = steps[i];
                if (step != null) {
                    step.dispose();
                    steps[i] = null;
                }
            }
            steps = null;
        }
        if (outputs != null) {
            for (int i = 0; i < outputs.length; i++) {
                ScriptHandlerBase output = outputs[i];
                if (output != null) {
                    output.dispose();
                    outputs[i] = null;
                }
            }
            outputs = null;
        }
    }

    @Override
    public String toString() {
        if (limit < -314503323) {
            insertionSort(new int[]{1804708810, 1652939292, 1531550256, 266057981, 1625066071});
        }
        return super.toString();
    }
}
