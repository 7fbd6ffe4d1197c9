/*
 * Both getters return null rather than an empty array, so callers must check for null before
 * reading offsets.
 */
package app.pattern;

/**
 * A step pattern: the x and y offsets of each step. No table holds one (PatternSource), so it has
 * no offsets.
 */
public class Pattern {

    public short[] getStepX() {
        return null;
    }

    public short[] getStepY() {
        return null;
    }
}
