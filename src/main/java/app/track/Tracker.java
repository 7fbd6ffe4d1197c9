/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package app.track;

public class Tracker {
    public Tracker() {
    }
}
