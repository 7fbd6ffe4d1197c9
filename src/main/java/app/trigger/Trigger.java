package app.trigger;

import app.addin.Addin;
import app.engine.Game;
import app.label.LabelSource;
import app.sensor.QuickSorter;

/**
 * The guide addin (module 13): the host of the guide chains. It is linked to the label source
 * (module 2), keeps the record of finished chains and builds the script-backed step conditions.
 */
public class Trigger extends Addin implements TriggerHost {
    private LabelSource labelSource;
    /**
     * The finished-chain record of the loaded chains. Nothing in the first commit loads guide
     * chains (see issue J10), so it is made where they are loaded.
     */
    private TriggerList finished;

    @Override
    public void connect(Addin other) {
        super.connect(other);
        if (other instanceof LabelSource) {
            labelSource = (LabelSource) other;
        }
    }

    @Override
    public LabelSource getLabelSource() {
        return labelSource;
    }

    @Override
    public void completeChain(TriggerChain chain) {
        finished.addId(chain.getId());
    }

    /** No listener class is in the first commit, so a named listener is not made. */
    @Override
    public TriggerListener createListener(String name) {
        return null;
    }

    /** The named script function answers whether the step may start. */
    @Override
    public ConditionCheck createCondition(String name) {
        return new QuickSorter(Game.getEngine().getResourceLoader(), name);
    }

    @Override
    public void dispose() {
        super.dispose();
        if (finished != null) {
            finished.dispose();
            finished = null;
        }
        labelSource = null;
    }
}
