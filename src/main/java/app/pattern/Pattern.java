package app.pattern;

/**
 * A step pattern: the x and y offsets of each step.
 */
public class Pattern {
    private short[] stepX;
    private short[] stepY;

    public Pattern() {
    }

    public short[] getStepX() {
        return stepX;
    }

    public short[] getStepY() {
        return stepY;
    }
}
