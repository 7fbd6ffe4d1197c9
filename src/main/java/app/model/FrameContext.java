/*
 * Reads nothing and never matches. readArray builds a byte-counted array of these, and since each
 * read consumes nothing, only the count byte is taken from the stream.
 */
package app.model;

import java.io.DataInputStream;

import app.skill.Actor;
import app.stream.ConditionNode;

/**
 * Condition 24 of ProviderFactory. Its data and its test are unknown, so it reads nothing
 * and never holds.
 */
public class FrameContext extends ConditionNode {
    /** An effect list of an ItemDefinition record: byte count, then each entry's block. */
    public static FrameContext[] readArray(DataInputStream in) throws Exception {
        // The signed byte count makes values above 127 negative, which throws
        // NegativeArraySizeException. Each element's read consumes no bytes.
        FrameContext[] list = new FrameContext[in.readByte()];
        for (int i = 0; i < list.length; i++) {
            list[i] = new FrameContext();
            list[i].read(in);
        }
        return list;
    }

    @Override
    public void read(DataInputStream in) throws Exception {
    }

    @Override
    public boolean matches(Actor player) {
        return false;
    }
}
