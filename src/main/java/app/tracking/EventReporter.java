/*
 * Static-only reporter: the private constructor blocks instances, and both methods write one info
 * line.
 */
package app.tracking;

import android.util.Log;

/**
 * Reports events and ad revenue for attribution. The attribution service behind it is not known,
 * so the reports go to the Android log under the tag "EventReporter".
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void trackRevenue(RevenueEvent event) {
        // The event's toString supplies every field; a null event logs as "revenue null".
        Log.i("EventReporter", "revenue " + event);
    }

    public static void track(String event) {
        Log.i("EventReporter", "event " + event);
    }
}
