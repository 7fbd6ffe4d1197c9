/*
 * A ConditionNode that also serves as a slot of a SlotTable record; either way it reads through
 * read, which consumes nothing, and it never keeps the GameData it is given.
 */
package app.model;

import java.io.DataInputStream;

import app.skill.Actor;
import app.stream.ConditionNode;

/**
 * Condition 13 of ProviderFactory. Its data and its test are unknown, so it reads nothing
 * and never holds.
 */
public class SlotEntry extends ConditionNode {
    public SlotEntry() {
    }

    /** A slot of a SlotTable record (game data). */
    public SlotEntry(GameData loader) {
    }

    /** The slot block of a SlotTable record is this node's own block. */
    public SlotEntry readFrom(DataInputStream in) throws Exception {
        read(in);
        return this;
    }

    @Override
    public void read(DataInputStream in) throws Exception {
    }

    @Override
    public boolean matches(Actor player) {
        return false;
    }
}
