/*
 * The constructor, read and dispose all do nothing, so calling read leaves the stream position
 * unchanged.
 */
package app.sprite;

import java.io.DataInputStream;

/**
 * One record of a SpriteBank. Its stream layout is not described, so read consumes nothing.
 */
public class SpriteEntry {
    public SpriteEntry(Accumulator loader) {
    }

    public void read(DataInputStream stream) throws Exception {
    }

    public void dispose() {
    }
}
