/*
 * load reads one slot file into the alt-index map, the placed frame triples, the animations and
 * the placed animations, then records the entry in a shared static list. releaseAll later disposes
 * the animations and instances of every recorded entry and empties the list, while release drops
 * only the map. The frames array belongs to the bank and is never disposed here.
 */
package app.pointer;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.slot.SpriteData;

/**
 * One scene slot read from its slot file (PathResolver.appendIndex): the sprite alt-index map, the
 * placed sprite frames as short triples (frame id or -1, x, y), the animations and the animations
 * placed in the scene. Layout: short m, m x (short key, short alt); short n, 3n shorts; short a,
 * a Animation records; short p, p SpriteInstance records.
 */
public class SlotEntry {
    /** Entries loaded and not yet released by releaseAll. */
    private static final List<SlotEntry> loaded = new ArrayList<SlotEntry>();

    /**
     * Passed to every Animation this entry reads.
     */
    private final SpriteData[] frames;
    private HashMap<Short, Short> map;
    private short[] placedFrames;
    private Animation[] animations;
    private SpriteInstance[] instances;

    public SlotEntry(SpriteData[] frames) {
        this.frames = frames;
    }

    public void load(String path) throws Exception {
        DataInputStream in = new DataInputStream(app.audio.PathResolver.open(path));
        try {
            int m = in.readShort();
            // A count of zero or less leaves the map null and skips the loop.
            map = m > 0 ? new HashMap<Short, Short>() : null;
            for (int i = 0; i < m; i++) {
                map.put(in.readShort(), in.readShort());
            }
            // Triples: a count of 4 gives 12 shorts; a negative count throws.
            placedFrames = new short[in.readShort() * 3];
            for (int i = 0; i < placedFrames.length; i++) {
                placedFrames[i] = in.readShort();
            }
            animations = new Animation[in.readShort()];
            for (int i = 0; i < animations.length; i++) {
                animations[i] = new Animation(frames);
                animations[i].read(in);
            }
            instances = new SpriteInstance[in.readShort()];
            for (int i = 0; i < instances.length; i++) {
                // Instances are given the animation array, so the animations must be read first,
                // as the layout also requires.
                instances[i] = new SpriteInstance(animations);
                instances[i].read(in);
            }
        } finally {
            // The stream is closed even when reading fails, and a failed load is never added to
            // the list.
            in.close();
        }
        loaded.add(this);
    }

    /** Frame ids to their alt index, or null when the slot has none. */
    public HashMap<Short, Short> getMap() {
        return map;
    }

    public short[] getPlacedFrames() {
        return placedFrames;
    }

    public Animation[] getAnimations() {
        return animations;
    }

    public SpriteInstance[] getInstances() {
        return instances;
    }

    /** The sprite bank's frames, shared with the bank. */
    public SpriteData[] getFrames() {
        return frames;
    }

    /** Drops what only loading needs (the alt-index map). */
    public void release() {
        // The parsed arrays stay until releaseAll.
        map = null;
    }

    /** Frees the animations and placed animations of every loaded slot. */
    public static void releaseAll() {
        for (SlotEntry entry : loaded) {
            for (SpriteInstance instance : entry.instances) {
                instance.dispose();
            }
            entry.instances = null;
            for (Animation animation : entry.animations) {
                animation.dispose();
            }
            entry.animations = null;
            entry.placedFrames = null;
        }
        // Clearing the list keeps a second releaseAll from touching these entries again.
        loaded.clear();
    }
}
