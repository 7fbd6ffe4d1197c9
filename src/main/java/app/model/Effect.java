/*
 * Reads a stat index, a byte value and six floats. valueAt turns a level into an int through
 * PathResolver.compute over that row, clamped by the row's last two entries.
 */
package app.model;

import java.io.DataInputStream;

/** One stat change of a skill: the stat, how it merges (DigitalEncoder.combine op), its growth row. */
public class Effect {
    public int statIndex;
    /**
     * Read as a signed byte, so it ranges from -128 to 127.
     */
    public byte amount;
    private float[] row = new float[6];

    /** Layout: byte stat index, byte op, 6 floats (growth terms, min, max). */
    Effect(DataInputStream dis) throws Exception {
        statIndex = dis.readByte();
        amount = dis.readByte();
        for (int i = 0; i < row.length; i++)
            row[i] = dis.readFloat();
    }

    public int valueAt(short level) {
        // The bounds are truncated to int before clamping. Example: row[4]=1.9, row[5]=10.2 and a
        // computed 15 give min(10, max(1, 15)) = 10. If row[4] exceeds row[5], the result is
        // always row[5].
        return Math.min((int) row[5], Math.max((int) row[4], PathResolver.compute(level, row)));
    }
}
