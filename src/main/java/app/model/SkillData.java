/*
 * Reads a skill record field by field after the shared DataRecord block, then answers
 * level-property queries through its PathResolver, which is built to read a trailing flag mask.
 */
package app.model;

import java.io.DataInputStream;

/**
 * A skill definition: level-scaled properties, the cooldown cap, default flags and its effects.
 */
public class SkillData extends DataRecord {
    private short defaultFlags;
    private boolean capped;
    private int cap;
    /**
     * Built with flags, so its block ends with the mask that hasValue tests.
     */
    private PathResolver resolver = new PathResolver(true);
    private Effect[] effects;

    protected SkillData(GameData owner) {
        super(owner);
    }

    /**
     * Layout: the DataRecord block, short default flags, byte capped (0/1), int cap, the
     * PathResolver block, byte n + n effects.
     */
    @Override
    public Loadable readFrom(DataInputStream dis) throws Exception {
        super.readFrom(dis);
        defaultFlags = dis.readShort();
        // Any nonzero byte counts as capped.
        capped = dis.readByte() != 0;
        cap = dis.readInt();
        resolver.readFrom(dis);
        // Signed byte count: a negative value throws, so there are at most 127 effects.
        effects = new Effect[dis.readByte()];
        for (int i = 0; i < effects.length; i++)
            effects[i] = new Effect(dis);
        return this;
    }

    public int getProperty(int index, int level) {
        return resolver.getProperty(index, level);
    }

    /** Property index is a share (1/10000) of the caster's stat rather than a plain value. */
    public boolean hasValue(int index) {
        return resolver.testFlag(index);
    }

    public boolean isCapped() {
        return capped;
    }

    public int getCap() {
        return cap;
    }

    public short getDefaultFlags() {
        return defaultFlags;
    }

    public Effect[] getEffects() {
        return effects;
    }

    @Override
    public void dispose() {
        resolver.dispose();
        // After dispose, getEffects returns null.
        effects = null;
    }
}
