/*
 * The constructor and read both do nothing, so reading a node leaves the stream exactly where it
 * was.
 */
package app.sprite;

import java.io.DataInputStream;

/**
 * A mask, clip or nested node of a SpriteLayer. Its stream layout is not described, so read
 * consumes nothing.
 */
public class SpriteNode {
    public SpriteNode(Accumulator loader) {
    }

    public void read(DataInputStream stream) throws Exception {
    }
}
