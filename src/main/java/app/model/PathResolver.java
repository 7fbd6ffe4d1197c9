/*
 * Reads a record's table of per-level growth rows and an optional flag mask from a stream, then
 * answers property lookups by evaluating a row at a level and clamping it to that row's bounds.
 * readFrom must run before getProperty, since rows stays null until then.
 */
package app.model;

import java.io.DataInputStream;

import app.skill.Actor;
import app.stream.ConditionNode;

/**
 * The level-scaled property table of an item or skill record. It is also condition 12 of
 * ProviderFactory; that data and test are unknown, so as a condition it reads nothing and never
 * holds.
 */
public class PathResolver extends ConditionNode {
    /** Growth rows of an item or skill record: 6 floats each (4 growth terms, min, max). */
    private float[][] rows;
    /** Bit i set: property i is a share of the caster's stat (SkillData.hasValue, isFlagSet). */
    private long flags;
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it false, so no
     * mask is read.
     */
    private boolean withFlags;

    public PathResolver() {
    }

    /** The property table of a record; withFlags: its block ends with a long flag mask. */
    public PathResolver(boolean withFlags) {
        this.withFlags = withFlags;
    }

    /** Layout: byte row count, rows of 6 floats, then a long flag mask when made withFlags. */
    public PathResolver readFrom(DataInputStream in) throws Exception {
        // The count is a signed byte: at most 127 rows, and a negative count throws
        // NegativeArraySizeException.
        rows = new float[in.readByte()][6];
        for (float[] row : rows)
            for (int i = 0; i < 6; i++)
                row[i] = in.readFloat();
        if (withFlags)
            flags = in.readLong();
        return this;
    }

    /** Property index at the given level, within its row's min and max; 0 for a missing row. */
    public int getProperty(int index, int level) {
        if (index < 0 || index >= rows.length || !isUsable(rows[index]))
            return 0;
        float[] row = rows[index];
        // Example: row {10, 2, 0, 0, 5, 30} at level 4 gives round(10 + 8) = 18, within 5..30, so
        // 18; at level 20 it gives 50, capped to 30.
        return Math.min((int) row[5], Math.max((int) row[4], compute(level, row)));
    }

    public boolean testFlag(int index) {
        // Indexes outside 0..63 give false instead of wrapping, as a plain long shift would.
        return index >= 0 && index < 64 && (flags >>> index & 1L) != 0;
    }

    /** A row takes part when it has its 6 columns and gives a value (a base or a growth). */
    public static boolean isUsable(float[] row) {
        return row != null && row.length >= 6 && (row[0] != 0 || row[1] != 0);
    }

    /**
     * The growth formula is unknown. Its callers only need a value per level
     * (ItemStats adds the change between two levels, then clamps), so this is the least of it:
     * row[0] at level 0 plus row[1] per level. Terms 2 and 3 are not read.
     */
    public static int compute(int level, float[] row) {
        // Math.round of a float gives an int, with halves rounded up.
        return Math.round(row[0] + row[1] * level);
    }

    @Override
    public void read(DataInputStream in) throws Exception {
    }

    @Override
    public boolean matches(Actor player) {
        return false;
    }
}
