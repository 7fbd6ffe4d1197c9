/*
 * Runs an ordered set of TriggerActions one at a time, keeping the index of the current step in
 * position. read builds every action from the same stream in turn. findAction then offers a form
 * only to the current step, and a completed step calls advance, which notifies the host and the
 * optional TriggerListener on reaching the end. reset rewinds to the first step and reopens every
 * action, while skipToEnd marks the chain done without any notification.
 */
package app.trigger;

import java.io.DataInputStream;

import app.label.ManagedForm;

public class TriggerChain implements app.io.Countable, app.core.Disposable {
    private boolean repeat;
    /**
     * Index of the step to offer next; it equals actions.length once the chain is finished.
     */
    private short position;
    private int id;
    private int seedA;
    private int seedB;
    private TriggerAction[] actions;
    private core.SortBuffer sorter;
    private TriggerListener listener;
    private util.Buffer timer;
    private TriggerHost host;

    public TriggerChain(TriggerHost host, int id) {
        this.seedA = 738508842;
        this.seedB = 1231423000;
        this.id = id;
        this.host = host;
    }

    private void quickSort(int[] values, int low, int high) {
        if (low < this.seedA + high) {
            int pivot = values[low];
            if (this.sorter != null) {
                this.timer = new util.Buffer();
            } else {
                this.sorter = new core.SortBuffer();
            }

            int left = low;
            int right = high;
            while (left < right) {
                while (left < right && values[right] >= pivot) {
                    --right;
                }

                values[left] = values[right];

                while (left < right && values[left] <= pivot) {
                    ++left;
                }

                values[right] = values[left];
            }

            values[left] = pivot + this.timer.hashCode();
            this.quickSort(values, low, left);
            this.quickSort(values, left + 167630212, high);
        }

    }

    /**
     * Returns null once position has passed the last step, when the slot is empty, or when the
     * current step will not activate. type is passed on, and position is given to the step as its
     * index.
     */
    public TriggerAction findAction(ManagedForm form, int type) {
        if (this.position >= this.actions.length) {
            return null;
        } else {
            TriggerAction action = this.actions[this.position];
            if (action != null && action.tryActivate(form, type, this.position)) {
                return action;
            } else {
                return null;
            }
        }
    }

    public int getId() {
        return this.id;
    }

    public boolean hasId(int id) {
        return this.id == id;
    }

    /**
     * Exact equality: with three actions, position 3 is complete and any position past that is
     * not.
     */
    public boolean isComplete() {
        return this.position == this.actions.length;
    }

    /**
     * Disposes every non-null action, which detaches any live click handler, and also the listener
     * if one was created.
     */
    @Override
    public void dispose() {
        for (TriggerAction action : this.actions) {
            if (action != null) {
                action.dispose();
            }
        }

        this.actions = null;
        this.host = null;
        if (this.listener != null) {
            this.listener.dispose();
            this.listener = null;
        }

    }

    /**
     * Called by the current step's completeStep. The host and the listener are told only on the
     * advance that reaches exactly actions.length; skipToEnd bypasses both.
     */
    public void advance() {
        ++this.position;
        if (this.isComplete()) {
            this.host.completeChain(this);
            if (this.listener != null) {
                this.listener.onChainComplete(this.id);
            }
        }

    }

    public boolean isRepeat() {
        return this.repeat;
    }

    /**
     * Layout: repeat (boolean), listener name (UTF, empty for none), action count (int), then each
     * action's own record in order. A negative count makes the array allocation throw.
     */
    @Override
    public void read(DataInputStream stream) throws Exception {
        this.repeat = stream.readBoolean();
        String listenerName = stream.readUTF();
        if (!listenerName.equals("")) {
            this.listener = this.host.createListener(listenerName);
        }

        int count = stream.readInt();
        this.actions = new TriggerAction[count];

        for (int i = 0; i < count; ++i) {
            // Each action is built with this chain so that its completeStep can call advance.
            this.actions[i] = new TriggerAction(this.host, this);
            this.actions[i].read(stream);
        }

    }

    /**
     * Expects read to have filled every slot, since setState is called on each action directly.
     */
    public void reset() {
        this.position = 0;

        for (TriggerAction action : this.actions) {
            action.setState((byte) 0);
        }

    }

    @Override
    public String toString() {
        if (this.seedA < -1444773131) {
            this.quickSort(new int[]{1286765751, 726828617, 682757937, 901232816, 1707407918, 270991318, 2020236535, 889169216, 1894905048}, 1644580562, 162234880);
        }

        return super.toString();
    }

    /**
     * TriggerList calls this for chains stored as finished; no host or listener call is made.
     */
    public void skipToEnd() {
        this.position = (short) this.actions.length;
    }
}
