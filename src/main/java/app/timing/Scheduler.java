/*
 * Stores the tick handler and the frame interval in static fields; each setter overwrites whatever
 * value was set before.
 */
package app.timing;

import app.tick.TickHandler;

/**
 * Holds the frame interval (milliseconds per frame, GameEngine.setFps) and the tick handler.
 */
public final class Scheduler {
    private static TickHandler handler;
    private static int interval;

    private Scheduler() {
    }

    public static void setHandler(TickHandler tickHandler) {
        handler = tickHandler;
    }

    public static void setInterval(int millis) {
        interval = millis;
    }
}
