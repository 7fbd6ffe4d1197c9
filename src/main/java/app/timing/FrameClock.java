/*
 * Keeps process-wide timing state in static fields that are set through static calls. beginFrame
 * records the frame's start time and also marks timing as running, so a stopTiming is undone by
 * the next frame.
 */
package app.timing;

/**
 * The engine's frame timing: when timing started, whether it runs, when the current frame began,
 * and the trace and debug levels the script sets.
 */
public final class FrameClock {
    private static long startTime;
    private static long frameStart;
    private static boolean running;
    private static int traceLevel;
    private static int debugLevel;

    private FrameClock() {
    }

    public static void initTiming() {
        startTime = System.currentTimeMillis();
        running = true;
    }

    public static void resetTiming() {
        // Unlike initTiming, this restarts the clock without touching the running flag.
        startTime = System.currentTimeMillis();
    }

    public static void stopTiming() {
        running = false;
    }

    public static void beginFrame() {
        frameStart = System.currentTimeMillis();
        running = true;
    }

    public static void setTraceLevel(int level) {
        traceLevel = level;
    }

    /** A debug level above 0 also keeps copies of the record files (Flags.debug). */
    public static void setDebugLevel(int level) {
        debugLevel = level;
        // The flag follows the level: 0 or any negative level turns it off, and 1 or higher turns
        // it on.
        app.config.Flags.debug = level > 0;
    }
}
