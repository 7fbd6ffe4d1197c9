/*
 * Runs the guide chains inside the addin graph: connect keeps the label source, the first render
 * loads the chains from the guide file, and each later render lets at most one step become active
 * and draws it. Chains call back through TriggerHost to report completion and to get script-backed
 * listeners and conditions. The shared state is the chain array, the finished record, the single
 * active step and a lazily built icon renderer; dispose releases them and nulls the fields, so a
 * later render would load the chains anew.
 */
package app.trigger;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.List;

import app.addin.Addin;
import app.animation.Renderer;
import app.audio.Graphics;
import app.audio.PlatformUtils;
import app.engine.Game;
import app.label.LabelSource;
import app.label.ManagedForm;
import app.sensor.AbstractRegistry;
import app.sensor.QuickSorter;

/**
 * The guide addin (module 13): the host of the guide chains. It is linked to the label source
 * (module 2), which hands it the shown forms and the graphics each frame: the current step of a
 * chain activates on its form, and the active step is drawn above the forms. It keeps the record
 * of finished chains and builds the script-backed step conditions and chain listeners.
 */
public class Trigger extends Addin implements TriggerHost {
    /**
     * The guide chains: int count, then each chain (TriggerChain.read); a chain's id is its index.
     * The shipped file holds one chain of one step: tap the "progress" bar of the "loading" form,
     * on the condition "Boolean", the script's standard function (true for the control), with the
     * pointer icon of frame 0 of UI animation sheet 0 ("ui/0.ani").
     */
    public static final String FILE = "data/guide.dat";

    /**
     * Set only in connect when the other addin is a LabelSource, so getLabelSource returns null
     * before that and after dispose.
     */
    private LabelSource labelSource;
    /**
     * Null means not loaded yet; after loading it is never null, only possibly empty.
     */
    private TriggerChain[] chains;
    /** The finished-chain record of the loaded chains. */
    private TriggerList finished;
    /**
     * The one step waiting for its click across all chains, or null when none is.
     */
    private TriggerAction active;
    /**
     * Built on the first draw and reused every frame until dispose.
     */
    private Renderer iconRenderer;

    @Override
    public void connect(Addin other) {
        super.connect(other);
        if (other instanceof LabelSource) {
            labelSource = (LabelSource) other;
        }
    }

    /**
     * Reads the chains once the engine and its script are up (their conditions call the script);
     * without a guide file there are none.
     */
    private void loadChains() {
        // Assigned before opening, so a missing file or a read error still leaves an empty array
        // and render does not retry every frame.
        chains = new TriggerChain[0];
        InputStream in = PlatformUtils.openStream(FILE);
        if (in == null) return;
        try {
            DataInputStream data = new DataInputStream(in);
            try {
                // The leading int is the chain count; a negative count throws
                // NegativeArraySizeException, caught below.
                TriggerChain[] read = new TriggerChain[data.readInt()];
                for (int i = 0; i < read.length; i++) {
                    // Each chain gets this host and its index as id, then reads its record from
                    // the same stream, so chains must follow one another in file order.
                    read[i] = new TriggerChain(this, i);
                    read[i].read(data);
                }
                // Assigned only after every chain read fully; a failure mid-way keeps the empty
                // array, not a partly filled one.
                chains = read;
            } finally {
                data.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built over whichever array survived, possibly empty; the early return on a missing file
        // skips it, leaving finished null.
        finished = new TriggerList(chains);
    }

    /**
     * Called each frame by the label source after it painted the shown forms (bottom to top):
     * while no step is waiting for its click, the current step of each chain may activate on a
     * shown form, top form first; the waiting step is then drawn (dimmed screen, its control, the
     * pointer icon).
     */
    public void render(Graphics g, List<ManagedForm> shown) {
        // Loaded here rather than in connect because the step conditions call the script.
        if (chains == null) loadChains();
        // A step's state goes from 0 to 1 when it is clicked (isActive then answers true): it is
        // done. A step whose form was closed unclicked may start again on another form; while its
        // form is hidden it is not drawn.
        if (active != null && (active.isActive() || active.getActiveForm().isDisposed())) active = null;
        // Forms are tried from the last in the list down, and each against every chain in id
        // order; both loops stop at the first hit. With forms [A, B] and chains 0 and 1, the order
        // is B with 0, B with 1, A with 0, A with 1.
        for (int i = shown.size() - 1; i >= 0 && active == null; i--) {
            for (int j = 0; j < chains.length && active == null; j++) {
                // A null result means that chain's current step did not start on this form, so the
                // search goes on.
                active = chains[j].findAction(shown.get(i), 0);
            }
        }
        // A step whose form is missing from this frame's list stays active but is not drawn.
        if (active != null && shown.contains(active.getActiveForm())) {
            if (iconRenderer == null) iconRenderer = new Renderer(Game.getEngine().getGameDataAddin().getFontSettings());
            active.render(g, iconRenderer);
        }
    }

    @Override
    public LabelSource getLabelSource() {
        return labelSource;
    }

    /** A repeat chain starts over (its current step is let go) and is not recorded as finished. */
    @Override
    public void completeChain(TriggerChain chain) {
        // Clearing active lets the next render search again at once, starting from the reset
        // chain's first step.
        if (chain.isRepeat()) {
            chain.reset();
            active = null;
        } else {
            // finished exists by now, since chains, and so their completions, only come from
            // loadChains.
            finished.addId(chain.getId());
        }
    }

    /** The named script function is called with the chain's id when the chain completes. */
    @Override
    public TriggerListener createListener(String name) {
        // A local class so it can capture name; each call makes a new registry bound to the
        // engine's resource loader and that function name.
        class ScriptListener extends AbstractRegistry implements TriggerListener {
            ScriptListener() {
                super(Game.getEngine().getResourceLoader(), name);
            }

            @Override
            public void onChainComplete(int id) {
                // The chain id is the single argument of the script call.
                invoke(id);
            }
        }
        return new ScriptListener();
    }

    /** The named script function answers whether the step may start. */
    @Override
    public ConditionCheck createCondition(String name) {
        // Each call makes a new QuickSorter over the engine's resource loader and the named
        // function.
        return new QuickSorter(Game.getEngine().getResourceLoader(), name);
    }

    @Override
    public void dispose() {
        // Each owned object is released and its field nulled, so repeated calls skip what is
        // already gone.
        super.dispose();
        if (chains != null) {
            for (TriggerChain chain : chains) chain.dispose();
            chains = null;
        }
        if (finished != null) {
            finished.dispose();
            finished = null;
        }
        if (iconRenderer != null) {
            iconRenderer.dispose();
            iconRenderer = null;
        }
        // Only dropped, not disposed: the step belongs to a chain, and the label source is another
        // addin.
        active = null;
        labelSource = null;
    }
}
