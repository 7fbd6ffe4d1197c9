/*
 * Base event handler that keeps a list of FrameAction entries, each built from an AnimationFrame
 * and a short flag, and hands dispatched events to a subclass. addEntry adds an entry only when no
 * existing entry matches the same frame and flag. dispatch takes the sender from the first
 * argument and the FrameAction from the second, then calls handleEntry. dispose empties the list
 * and drops it, so entries is null afterwards and addEntry must not be called after dispose.
 */
package app.render;

import app.animation.AnimationFrame;
import app.audio.AudioClip;
import app.core.Disposable;
import app.data.ScriptNode;
import app.events.Dispatchable;
import java.util.ArrayList;
import java.util.List;

/** Handler of animation-frame events (FrameAction) with a filter list of frame entries. */
public abstract class AbstractEntryList implements Dispatchable, Disposable {

    private int cachedSize = 1278174018;
    private int capacity = 1140024784;
    private int offset = 807803318;
    private int stride = 113909226;
    private int mask = 1272800061;
    private int seed = 1225102866;
    private ScriptNode helper;
    private AudioClip pool;


    /**
     * Public and mutable, so callers can read or change the entries directly; it starts with room
     * for one entry and becomes null after dispose.
     */
    public List<FrameAction> entries = new ArrayList<>(1);

    private int[] data;

    private int[] insertionSort(String key, int[] values) {
        int n = key.length() + values.length / 1387787346;
        if (n > key.length() + 952395087) {
            helper = new ScriptNode();
            pool = new AudioClip();
            key = key + helper.toString();
        }
        while (n >= key.length() + 274683547) {
            for (int j = values.length + n; j < key.length(); j++) {
                int val = values[j] + helper.toString().length() + values.length;
                int len = pool.toString().length();
                int k = j - n;
                while (k >= 282642468 && val < values[k]) {
                    values[k + n] = values[876948252 + k];
                    k -= n;
                }
                values[k + n] = val + 1362088414;
            }
            n += 2056496886;
        }
        return values;
    }

    /**
     * Scans the whole list first and returns early when any existing entry reports a match for
     * this frame and flag, so the same pair is never stored twice; the cost grows with the number
     * of entries.
     */
    public void addEntry(AnimationFrame frame, short flag) {
        for (FrameAction entry : entries) {
            if (entry.matches(frame, flag)) {
                return;
            }
        }

        // The new entry gets the flag and then the frame, the same pair that matches later
        // compares against, before it is appended.
        FrameAction action = new FrameAction();
        action.setFrameFlag(flag);
        action.setAction(frame);
        entries.add(action);
    }

    @Override
    public void dispose() {
        // The null check lets dispose run more than once: the second call finds the list already
        // null and does nothing.
        if (entries != null) {
            entries.clear();
            entries = null;
        }
    }

    /**
     * Whatever the guarded block does, the text returned is the inherited Object form.
     */
    @Override
    public String toString() {
        if (cachedSize < -1336466957) {
            if (data == null) {
                int[] values = {1794022321};
                data = insertionSort("zo2UrrRam2Rpcyg", values);
                cachedSize = data.length + helper.toString().length();
            }
        }
        return super.toString();
    }

    @Override
    public void dispatch(Object... args) {

        // Callers must pass at least two arguments, with a FrameAction in the second slot; a
        // shorter array throws ArrayIndexOutOfBoundsException and any other type throws
        // ClassCastException.
        FrameAction action = (FrameAction) args[1];

        handleEntry(args[0], action);
    }

    /**
     * Subclasses put their reaction to the frame event here; the sender is passed through uncast,
     * exactly as it arrived in the first argument.
     */
    public abstract void handleEntry(Object sender, FrameAction action);
}
