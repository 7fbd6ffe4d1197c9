/*
 * Mutable static start, finish and update event codes, each 0 until assigned.
 */
package app.status;

public final class EventCodes {
    public static int startEvent;
    public static int finishEvent;
    public static int updateEvent;
}
