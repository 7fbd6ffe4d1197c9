/*
 * A class in the time package that declares no members at all.
 */
package app.time;

public class Clock {
}
