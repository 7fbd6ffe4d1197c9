/*
 * Open, closed and reopened mode values held in mutable static ints that default to 0.
 */
package app.status;

public final class ViewModes {
    public static int openMode;
    public static int closedMode;
    public static int reopenedMode;
}
