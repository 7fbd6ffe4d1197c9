/*
 * Five mutable static state codes; each reads 0 until assigned, so they are indistinguishable
 * beforehand.
 */
package app.status;

public final class StateCodes {
    public static int idleState;
    public static int activeState;
    public static int pausedState;
    public static int stoppedState;
    public static int pendingState;
}
