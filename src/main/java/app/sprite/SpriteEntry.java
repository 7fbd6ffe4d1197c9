package app.sprite;

import java.io.DataInputStream;

/**
 * One record of a SpriteBank. Its stream layout is not known from the first commit, so read
 * consumes nothing.
 */
public class SpriteEntry {
    private Accumulator loader;

    public SpriteEntry(Accumulator loader) {
        this.loader = loader;
    }

    public void read(DataInputStream stream) throws Exception {
    }

    public void dispose() {
        loader = null;
    }
}
