/*
 * Groups twenty-eight mutable static int status fields, none final or initialized, so each reads 0
 * until some code assigns it. Because every field starts at 0, comparing a value against any two
 * of them cannot tell those statuses apart before they are set.
 */
package app.status;

public final class SlotEntry {
    public static int readyStatus;
    public static int busyStatus;
    public static int offlineStatus;
    public static int loadingStatus;
    public static int syncingStatus;
    public static int openStatus;
    public static int queuedStatus;
    public static int runningStatus;
    public static int timedOutStatus;
    public static int waitingStatus;
    public static int blockedStatus;
    public static int cachedStatus;
    public static int draftStatus;
    public static int finalStatus;
    public static int garbageStatus;
    public static int hiddenStatus;
    public static int heldStatus;
    public static int joinedStatus;
    public static int obsoleteStatus;
    public static int pointerStatus;
    public static int stoppedStatus;
    public static int startingStatus;
    public static int tentativeStatus;
    public static int touchedStatus;
    public static int deniedStatus;
    public static int validStatus;
    public static int pendingStatus;
    public static int skippedStatus;
}
