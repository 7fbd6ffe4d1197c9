/*
 * Holds the owning GameData and an id read as one short. dispose does nothing, so a subclass adds
 * its own fields and cleanup on top of this.
 */
package app.model;

import java.io.DataInputStream;

/**
 * Base of the level-scaled definition records (ItemDefinition, SkillData).
 */
public class DataRecord implements Loadable {
    protected GameData owner;
    private int id;

    protected DataRecord(GameData owner) {
        this.owner = owner;
    }

    /** Layout: short id. */
    @Override
    public Loadable readFrom(DataInputStream dis) throws Exception {
        // readShort is signed, so ids above 32767 come back negative. Subclasses call this first,
        // so the id leads every record.
        id = dis.readShort();
        return this;
    }

    @Override
    public void dispose() {
    }

    @Override
    public int getId() {
        return id;
    }
}
