/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package app.tracking;

public class Tracker {
    public Tracker() {
    }
}
