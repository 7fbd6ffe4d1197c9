/*
 * A stateless entry point for child lists; readArray leaves the stream position unchanged.
 */
package app.node;

import java.io.DataInputStream;

/**
 * A child list of a SpriteLayer. Its stream layout is not known, so readArray consumes nothing
 * and gives an empty list.
 */
public class ChildNode {

    public static ChildNode[] readArray(DataInputStream stream) throws Exception {
        return new ChildNode[0];
    }
}
