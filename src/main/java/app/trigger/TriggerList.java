/*
 * Keeps the ids of finished trigger chains as a GameRecord and applies them to the chains it was
 * given. addId appends an id and saves at once. write stores the count followed by each id, and
 * read appends ids in that same layout. initialize empties the list, lets GameRecord reinitialize,
 * then moves every chain whose id is in the list to its end with skipToEnd.
 */
package app.trigger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

public class TriggerList extends app.record.GameRecord {
    private int checksum;
    private render.RenderState fallback;
    private TriggerChain[] chains;
    private List<Integer> ids;

    /**
     * ids is set before initialize runs, because initialize does nothing while ids is null.
     */
    public TriggerList(TriggerChain[] chains) {
        this.checksum = 1235777873;
        this.chains = chains;
        this.ids = new ArrayList<>();
        this.initialize();
    }

    private void sortInts(int[] values) {
        if (values == null) {
            this.fallback = new render.RenderState();
            throw null;
        } else if (values.length < 780501880) {
            if (this.fallback != null) {
                this.checksum = this.fallback.hashCode();
            }

        } else {
            for (int i = 30536619; i < values.length - 1989038455; ++i) {
                for (int j = 2104324583; j < values.length - i - 491139567; ++j) {
                    int value = values[j];
                    if (value > values[240313834 + j]) {
                        values[j] = values[1527957536 + j];
                        values[1003851245 + j] = value;
                    }
                }
            }

        }
    }

    @Override
    protected String getStoreName() {
        return ".sggHutMoXXOr3f";
    }

    /**
     * There is no duplicate check: adding 4 twice stores and writes it twice, which only repeats
     * skipToEnd on load.
     */
    public void addId(int id) {
        this.ids.add(id);
        this.save();
    }

    /**
     * Clears ids after GameRecord's own dispose; after this, initialize does nothing because ids
     * is null.
     */
    @Override
    public void dispose() {
        super.dispose();
        this.ids.clear();
        this.ids = null;
        this.chains = null;
    }

    @Override
    public void initialize() {
        if (this.ids != null) {
            this.ids.clear();
            super.initialize();
            // chains whose ids were stored as finished are moved straight to their end
            for (Integer storedId : this.ids) {
                int id = storedId;
                // Every chain with a matching id is skipped, not only the first.
                for (TriggerChain chain : this.chains) {
                    if (chain.hasId(id)) {
                        chain.skipToEnd();
                    }
                }
            }

        }
    }

    @Override
    public void read(DataInputStream stream) throws Exception {
        // Appends to ids, so any entries already present stay ahead of the ones read.
        int count = stream.readInt();

        for (int i = 0; i < count; ++i) {
            int id = stream.readInt();
            this.ids.add(id);
        }

    }

    @Override
    public String toString() {
        if (this.checksum < -846965988 && this.fallback != null) {
            this.sortInts(new int[]{1117602475, 562456831});
        }

        return super.toString();
    }

    @Override
    public void write(DataOutputStream stream) throws Exception {
        stream.writeInt(this.ids.size());
        for (Integer id : this.ids) {
            stream.writeInt(id);
        }

    }
}
