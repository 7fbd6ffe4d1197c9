/*
 * An instance carries no data, and construction performs no work at all.
 */
package app.trace;

/**
 * Only ScriptBlock's unreachable sort branch makes one; it has no members of its own.
 */
public class Tracker {
    public Tracker() {
    }
}
